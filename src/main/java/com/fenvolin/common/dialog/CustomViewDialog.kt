/*
 * Shows a caller-supplied view inside a dialog container. The Builder only carries that view over
 * to a new dialog. bindView detaches the view from any former parent and adds it to the container
 * before handing over to the base binding.
 */
package com.fenvolin.common.dialog

import android.view.View
import android.view.ViewGroup
import com.fenvolin.common.R
import com.fenvolin.common.databinding.DialogCommonCustomBinding

class CustomViewDialog : BaseDialog<DialogCommonCustomBinding>() {


    override fun getLayout(): Int = R.layout.dialog_common_custom
    private var mContentView: View? = null
    fun setContentView(contentView: View?) {
        mContentView = contentView
    }

    /**
     * The view is added before super.bindView runs. With no content view, the container stays
     * empty.
     */
    override fun bindView(view: View) {
        if (mContentView != null) {
            val parent = mContentView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(mContentView)
            }
            mBinding!!.frContainer.addView(mContentView)
        }
        super.bindView(view)
    }

    class Builder : BaseBuilder<CustomViewDialog, Builder>() {
        private var mContentView: View? = null
        override fun create(): CustomViewDialog {
            val dialog = CustomViewDialog()
            dialog.setContentView(mContentView)
            return dialog
        }

        fun setContentView(contentView: View?): Builder {
            mContentView = contentView
            return this
        }
    }
}
