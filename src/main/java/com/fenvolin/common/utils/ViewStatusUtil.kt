package com.fenvolin.common.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives a clickable view visible press feedback by dimming it while it is touched.
 */
object ViewStatusUtil {
    @SuppressLint("ClickableViewAccessibility")
    fun setViewFocusChanged(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
                // CANCEL restores the alpha too, so a press that turns into a scroll does not stay
                // dimmed.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            false
        }
    }
}
