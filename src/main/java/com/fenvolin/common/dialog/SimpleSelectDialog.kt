/*
 * Shows a list of text actions with an optional title and a cancel button, and reports the
 * position of the tapped row to a listener. The Builder gathers the actions, warning actions,
 * color, title and listener. create() passes them to the dialog's chained setters, and bindView
 * hands the lists and color to SimpleSelectDialogAdapter. Tapping a row calls onItemSelected and
 * then dismisses. Every dismissal, whether from a row, the cancel button or another route, ends in
 * the listener's dismiss().
 */
package com.fenvolin.common.dialog

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvolin.common.R
import com.fenvolin.common.adapter.SimpleSelectDialogAdapter
import com.fenvolin.common.databinding.DialogSimpleSelectBinding

class SimpleSelectDialog internal constructor() :
    BaseDialog<DialogSimpleSelectBinding>() {

    /**
     * The row texts. bindView copies them into a mutable list for the adapter, and a null list is
     * passed on as null.
     */
    private var mActions: List<String>? = null

    fun setActions(actions: List<String>?): SimpleSelectDialog {
        mActions = actions
        return this
    }

    // 危险操作的action项
    private var mWarningActions: List<String>? = null

    fun setWarningActions(warningActions: List<String>?): SimpleSelectDialog {
        mWarningActions = warningActions
        return this
    }

    private var mOnSelectItemListener: OnSelectItemListener? = null

    fun setOnSelectItemClickListener(onSelectItemListener: OnSelectItemListener?): SimpleSelectDialog {
        mOnSelectItemListener = onSelectItemListener
        return this
    }

    private var mTitle: String? = null

    override fun getLayout(): Int {
        return R.layout.dialog_simple_select
    }

    fun setTitle(title: String?): SimpleSelectDialog {
        mTitle = title
        return this
    }

    class Builder : BaseBuilder<SimpleSelectDialog, Builder>() {
        private var mColor: Int?=null

        override fun setDefaultAttrs() {
            // These are the defaults for every dialog built here: position 3 and full window
            // width.
            setPosition(3)
                ?.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        }

        private var mTitle: String? = null

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        private var mActions: List<String>? = null

        fun setActions(actions: List<String>?): Builder {
            mActions = actions
            return this
        }

        private var mWarningActions: List<String>? = null

        fun setWarningActions(warningActions: List<String>?): Builder {
            mWarningActions = warningActions
            return this
        }

        fun setColor(color:Int?):Builder{
            mColor = color
            return this
        }

        private var mOnSelectItemListener: OnSelectItemListener? = null
        fun setOnSelectItemListener(onSelectItemListener: OnSelectItemListener?): Builder {
            mOnSelectItemListener = onSelectItemListener
            return this
        }

        override fun create(): SimpleSelectDialog {
            val simpleSelectDialog = SimpleSelectDialog()
            // All five Builder values are copied across, even when null, so unset values reach the
            // adapter as null.
            simpleSelectDialog.setActions(mActions)
                .setTitle(mTitle)
                .setWarningActions(mWarningActions)
                .setColor(mColor)
                .setOnSelectItemClickListener(mOnSelectItemListener)
            return simpleSelectDialog
        }
    }

    private var mAdapter: SimpleSelectDialogAdapter? = null
    private var mColor: Int?=null
    fun setColor(color:Int?):SimpleSelectDialog{
        mColor = color
        return this
    }
    override fun bindView(view: View) {
        super.bindView(view)
        mBinding!!.rvItems.layoutManager = LinearLayoutManager(requireContext())
        // toMutableList gives the adapter new lists, so later changes to the caller's lists do not
        // reach the adapter.
        mAdapter = SimpleSelectDialogAdapter(
            mActions?.toMutableList(),
            mWarningActions?.toMutableList(),
            mColor
        )
        mBinding!!.rvItems.adapter = mAdapter
        // onItemSelected is called before dismiss() is requested, so the listener gets the
        // position before its own dismiss() callback.
        mAdapter!!.setOnItemClickListener { _, position ->
            mOnSelectItemListener?.onItemSelected(position)
            dismiss()
        }
        // TextUtils.isEmpty treats a null title and an empty one alike. Either hides both the
        // title and its divider.
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding!!.tvTitle.text = mTitle
            mBinding!!.tvTitle.visibility = View.VISIBLE
            mBinding!!.vDivider.visibility = View.VISIBLE
        } else {
            mBinding!!.tvTitle.visibility = View.GONE
            mBinding!!.vDivider.visibility = View.GONE
        }
        mBinding!!.tvCancel.setOnClickListener {
            dismiss()
        }
        // Runs on every close, so dismiss() on the listener also follows a row tap or the cancel
        // button.
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                mOnSelectItemListener?.dismiss()
            }
        })
    }

    /**
     * A fixed tag, shared by every instance of this dialog.
     */
    override fun getFragmentTag(): String {
        return "SimpleSelectDialog"
    }

    /**
     * dismiss() is the listener's own callback. The dialog calls it from its dismiss listener
     * after each close; it does not close the dialog itself.
     */
    interface OnSelectItemListener {
        fun onItemSelected(position:Int)
        fun dismiss()
    }
}
