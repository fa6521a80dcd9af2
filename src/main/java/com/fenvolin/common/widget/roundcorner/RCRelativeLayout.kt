/*
 * Clips to a rounded outline whose radius starts at 0 and is set in code. setRadius stores the
 * radius and calls invalidateOutline so the provider is asked again. Clipping applies only after
 * setClipBackground(true) turns clipToOutline on.
 */
package com.fenvolin.common.widget.roundcorner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout

/**
 * A RelativeLayout whose background and children are clipped to rounded corners of the given radius
 * in px.
 */
open class RCRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mRadius = 0f

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, mRadius)
            }
        }
    }

    fun setRadius(radius: Int) {
        // The radius is taken as pixels: setRadius(12) rounds the corners by 12 px, not 12 dp.
        mRadius = radius.toFloat()
        invalidateOutline()
    }

    fun setClipBackground(clipBackground: Boolean) {
        clipToOutline = clipBackground
    }
}
