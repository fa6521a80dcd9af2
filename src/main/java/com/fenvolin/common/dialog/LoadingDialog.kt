/*
 * Shows a square loading dialog with a title line and an image that spins without end. The
 * Builder's create() sets the title before the dialog is shown, and onViewCreated copies it into
 * the view and starts the rotation. onDestroyView clears the animation so it stops with the view.
 */
package com.fenvolin.common.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.fenvolin.common.R
import com.fenvolin.common.databinding.DialogCommonLoadingBinding
import com.fenvolin.common.extension.getPx

class LoadingDialog internal constructor() :
    BaseDialog<DialogCommonLoadingBinding>() {

    /**
     * The default title, kept unless a title is set. It is read only in onViewCreated.
     */
    private var mTitle = "加载中"

    fun setTitle(title: String) {
        mTitle = title
    }

    override fun getLayout(): Int {
        return R.layout.dialog_common_loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width and height both come from getPx(140), so the dialog is square.
        setWidth(getPx(140))
        setHeight(getPx(140))
    }

    class Builder : BaseBuilder<LoadingDialog, Builder>() {
        private var mTitle: String? = null

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        override fun create(): LoadingDialog {
            val loadingDialog = LoadingDialog()
            // Only a non-null Builder title replaces the default, so a Builder without setTitle
            // keeps the default text.
            mTitle?.run {
                loadingDialog.setTitle(this)
            }
            return loadingDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.tvTitle.text = mTitle
        // Both pivots are at half the view's own size, so the image turns about its center: one
        // full turn each 1000 ms at linear speed, repeated forever.
        val rotateAnimation = RotateAnimation(
            0F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.duration = 1000
        rotateAnimation.fillAfter = true
        mBinding!!.loadingImage.startAnimation(rotateAnimation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding!!.loadingImage.clearAnimation()
    }

}
