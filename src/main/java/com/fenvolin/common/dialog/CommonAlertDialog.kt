/*
 * Builds and binds a general alert dialog with an optional icon, title, content, custom view and
 * up to two buttons. Callers either chain the with/set methods on a CommonAlertDialog directly, or
 * fill a Builder whose create copies its values onto a new dialog. When the layout is bound,
 * bindView reads those fields once. It sets each part's visibility and text, counts the non-empty
 * button texts to choose the button layout, and wires both buttons to run an optional dismissal,
 * then the lambda callback, then the OnButtonClickListener. Display fields therefore need to be
 * set before the dialog binds its view.
 */
package com.fenvolin.common.dialog

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import coil.load
import com.fenvolin.common.R
import com.fenvolin.common.databinding.DialogCommonAlertBinding

class CommonAlertDialog : BaseDialog<DialogCommonAlertBinding>() {

    /**
     * Holds the chosen values until create. Each create call makes a fresh dialog from the values
     * held at that moment.
     */
    class Builder : BaseBuilder<CommonAlertDialog, Builder>() {
        private var mIconUrl: String? = null
        private var mIconDrawableRes: Drawable? = null
        private var mTitle: String? = null
        private var mContent: String? = null
        private var mClickButtonDismiss = true
        private var mCustomView: View? = null
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var mButtonClick: OnButtonClickListener? = null
        /**
         * setPosition returns a nullable builder, hence the safe call. The width is set to wrap
         * the content.
         */
        override fun setDefaultAttrs() {
            setPosition(1)?.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun setIconUrl(iconUrl: String?): Builder {
            mIconUrl = iconUrl
            return this
        }

        fun setIconDrawableRes(iconDrawableRes: Drawable?): Builder {
            mIconDrawableRes = iconDrawableRes
            return this
        }

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        fun setContent(content: String?): Builder {
            mContent = content
            return this
        }

        fun setClickButtonDismiss(clickButtonDismiss: Boolean): Builder {
            mClickButtonDismiss = clickButtonDismiss
            return this
        }

        fun setCustomView(customView: View?): Builder {
            mCustomView = customView
            return this
        }

        fun setPositiveBtn(positiveBtn: String?): Builder {
            confirmText = positiveBtn
            return this
        }

        fun setNegativeBtn(negativeBtn: String?): Builder {
            cancelText = negativeBtn
            return this
        }

        fun setButtonClick(buttonClick: OnButtonClickListener?): Builder {
            mButtonClick = buttonClick
            return this
        }

        /**
         * Title, content and both button texts that were left unset are passed on as empty
         * strings, so the matching part is hidden.
         */
        override fun create(): CommonAlertDialog {
            return CommonAlertDialog().let {
                it.withTitle(mTitle ?: "").withContent(mContent ?: "").withIconUrl(mIconUrl)
                    .withIconDrawableRes(mIconDrawableRes).withCustomView(mCustomView)
                    .withClickButtonDismiss(mClickButtonDismiss)
                    .setNegativeBtn(cancelText ?: "")
                    .setPositiveBtn(confirmText ?: "").setButtonClick(mButtonClick)
                it
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_common_alert
    }

    var title: String? = null
    var content: String? = null
    var iconUrl: String? = null

    var iconDrawableRes: Drawable? = null

    var clickButtonDismiss: Boolean = true

    var customView: View? = null

    /**
     * Defaults to a non-empty text, so a dialog configured directly shows a positive button.
     * Builder.create replaces it with an empty string when no positive text was given, which hides
     * that button.
     */
    var confirmText: String? = "确定"

    var cancelText: String? = null

    /**
     * Receiver-style callbacks that run with the clicked button view as this. They are set through
     * confirmCallBack and cancelCallBack and run before the OnButtonClickListener.
     */
    var mConfirmCallBack: (View.() -> Unit)? = null
    var mCancelCallBack: (View.() -> Unit)? = null

    private var mButtonClick: OnButtonClickListener? = null

    override fun bindView(view: View) {
        super.bindView(view)
        // A non-empty URL takes priority over a drawable, and it is loaded through Coil's load
        // extension. With neither set, the icon is hidden.
        when {
            !TextUtils.isEmpty(iconUrl) -> {
                mBinding!!.ivIcon.visibility = View.VISIBLE
                mBinding!!.ivIcon.load(iconUrl)
            }
            iconDrawableRes != null -> {
                mBinding!!.ivIcon.visibility = View.VISIBLE
                mBinding!!.ivIcon.setImageDrawable(iconDrawableRes)
            }
            else -> {
                mBinding!!.ivIcon.visibility = View.GONE
            }
        }
        when {
            // An empty or null title hides the title view instead of showing blank text; content
            // follows the same rule below.
            !TextUtils.isEmpty(title) -> {
                mBinding!!.tvTitle.visibility = View.VISIBLE
                mBinding!!.tvTitle.text = title
            }
            else -> {
                mBinding!!.tvTitle.visibility = View.GONE
            }
        }
        when {
            !TextUtils.isEmpty(content) -> {
                mBinding!!.tvContent.visibility = View.VISIBLE
                mBinding!!.tvContent.text = content
            }
            else -> {
                mBinding!!.tvContent.visibility = View.GONE
            }
        }
        when {
            // The custom view is added each time bindView runs. It is first detached from any
            // parent left over from an earlier binding.
            customView != null -> {
                mBinding!!.frCustomContainer.visibility = View.VISIBLE
                (customView?.parent as? ViewGroup)?.removeView(customView)
                mBinding!!.frCustomContainer.addView(
                    customView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            else -> {
                mBinding!!.frCustomContainer.visibility = View.GONE
            }
        }
        // Only texts that are neither null nor empty count. For example, cancelText "" with
        // confirmText "OK" gives 1, so the line shows, the divider between buttons hides and the
        // negative button hides. A count of 0 hides the whole button row.
        when (getBtnCount()) {
            2 -> {
                mBinding!!.vBtnDivider.visibility = View.VISIBLE
                mBinding!!.vBtnLine.visibility = View.VISIBLE
                mBinding!!.llBtnContainer.visibility = View.VISIBLE
            }
            1 -> {
                mBinding!!.vBtnLine.visibility = View.VISIBLE
                mBinding!!.vBtnDivider.visibility = View.GONE
                mBinding!!.llBtnContainer.visibility = View.VISIBLE
                if (TextUtils.isEmpty(confirmText)) {
                    mBinding!!.tvPositive.visibility = View.GONE
                }
                if (TextUtils.isEmpty(cancelText)) {
                    mBinding!!.tvNegative.visibility = View.GONE
                }
            }
            else -> {
                mBinding!!.vBtnLine.visibility = View.GONE
                mBinding!!.llBtnContainer.visibility = View.GONE
            }
        }
        // getBtnText turns a null text into an empty string, so the text views never receive null.
        mBinding!!.tvNegative.text = getBtnText(cancelText)
        mBinding!!.tvPositive.text = getBtnText(confirmText)
        // dismiss() is called before the callbacks when clickButtonDismiss is true. The lambda
        // callback runs before the listener, and both receive the clicked view.
        mBinding!!.tvNegative.setOnClickListener {
            if (clickButtonDismiss) {
                dismiss()
            }
            mCancelCallBack?.invoke(it)
            mButtonClick?.onNegativeClick(it)
        }
        mBinding!!.tvPositive.setOnClickListener {
            if (clickButtonDismiss) {
                dismiss()
            }
            mConfirmCallBack?.invoke(it)
            mButtonClick?.onPositiveClick(it)
        }
    }

    /**
     * Only stores the callback. The click listeners read the field at click time, so setting it
     * after binding still takes effect on the next click.
     */
    fun confirmCallBack(callback: View.() -> Unit) {
        mConfirmCallBack = callback
    }

    fun cancelCallBack(callback: View.() -> Unit) {
        mCancelCallBack = callback
    }


    /**
     * Maps null to an empty string; any non-empty text is returned unchanged.
     */
    private fun getBtnText(text: String?): String {
        return if (TextUtils.isEmpty(text)) {
            ""
        } else {
            text!!
        }
    }

    /**
     * Gives 0, 1 or 2, one for each button text that is neither null nor empty.
     */
    private fun getBtnCount(): Int {
        var count = 0
        if (!TextUtils.isEmpty(cancelText)) {
            count += 1
        }
        if (!TextUtils.isEmpty(confirmText)) {
            count += 1
        }
        return count
    }

    override fun getFragmentTag(): String {
        return "CommonAlertDialog"
    }

    fun withIconUrl(iconUrl: String?): CommonAlertDialog {
        this.iconUrl = iconUrl
        return this
    }

    fun withIconDrawableRes(iconDrawableRes: Drawable?): CommonAlertDialog {
        this.iconDrawableRes = iconDrawableRes
        return this
    }

    /**
     * Takes non-null text. Passing an empty string hides the title when the view is bound.
     */
    fun withTitle(title: String): CommonAlertDialog {
        this.title = title
        return this
    }

    fun withContent(content: String): CommonAlertDialog {
        this.content = content
        return this
    }

    fun withClickButtonDismiss(clickButtonDismiss: Boolean): CommonAlertDialog {
        this.clickButtonDismiss = clickButtonDismiss
        return this
    }

    fun withCustomView(customView: View?): CommonAlertDialog {
        this.customView = customView
        return this
    }

    /**
     * Passing an empty string hides this button, and the count drops so the layout switches to the
     * single-button or no-button case.
     */
    fun setPositiveBtn(positiveBtn: String): CommonAlertDialog {
        this.confirmText = positiveBtn
        return this
    }

    fun setNegativeBtn(negativeBtn: String): CommonAlertDialog {
        this.cancelText = negativeBtn
        return this
    }

    fun setButtonClick(buttonClick: OnButtonClickListener?): CommonAlertDialog {
        this.mButtonClick = buttonClick
        return this
    }

    /**
     * Notified after the matching lambda callback on every button click, whether or not the dialog
     * dismisses.
     */
    interface OnButtonClickListener {

        fun onNegativeClick(view: View?)

        fun onPositiveClick(view: View?)
    }
}
