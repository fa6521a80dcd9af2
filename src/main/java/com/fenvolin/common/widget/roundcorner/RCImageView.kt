/*
 * Reads the corner radius from the layout attribute once, at construction, defaulting to 0 for
 * square corners. The view then clips its drawing to a rounded outline sized to the view.
 */
package com.fenvolin.common.widget.roundcorner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.fenvolin.common.R

/**
 * An ImageView whose picture is clipped to rounded corners of the radius the layout gives in
 * app:round_corner.
 */
open class RCImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mRadius: Float

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RCImageView)
        mRadius = array.getDimension(R.styleable.RCImageView_round_corner, 0f)
        array.recycle()
        // The outline is built from the view's current width and height each time it is asked for,
        // so a resized view keeps its rounded corners.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, mRadius)
            }
        }
        clipToOutline = true
    }
}
