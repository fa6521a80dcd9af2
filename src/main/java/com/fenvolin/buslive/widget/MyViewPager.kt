/*
 * Makes a ViewPager as tall as its tallest child instead of taking the height it is given. Each
 * child is measured with the incoming specs and its own layout params. The largest measured height
 * becomes an EXACTLY height spec, and that spec is also passed to ViewPager's own measurement.
 */
package com.fenvolin.buslive.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        var heights = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val layoutParams = child.layoutParams
            // Padding is passed as 0, so each child is measured against the parent's full spec.
            child.measure(getChildMeasureSpec(width, 0, layoutParams.width),
                    getChildMeasureSpec(height, 0, layoutParams.height))
            var h = child.measuredHeight
            if (h > heights) {
                heights = h
            }
            Log.d(TAG, "onMeasure: $h height: $heights")
        }
        // For example, children that measure 200 and 350 px give an exact height of 350. With no
        // children the height is 0.
        height = MeasureSpec.makeMeasureSpec(heights, MeasureSpec.EXACTLY)
        setMeasuredDimension(width, height)
        super.onMeasure(width, height)
    }

    companion object {

        private val TAG = "MyViewPager"
    }
}
