/*
 * Watches layout passes of the activity's content child and reports through an optional callback
 * whether the soft keyboard seems visible. On each pass whose visible bottom edge differs from
 * usableHeightPrevious, which starts at 0, it compares that edge with the parent's height. A gap
 * larger than a quarter of that height counts as a visible keyboard. assistActivity must run after
 * setContentView, because the constructor reads child 0 of android.R.id.content.
 */
package com.fenvolin.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout

class AndroidBug5497Workaround private constructor(activity: Activity, private val keyboardVisible: ((isVisible :Boolean) -> Unit)?) {

    //To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private val mChildOfContent = (activity.findViewById(android.R.id.content) as FrameLayout).getChildAt(0)
    private var usableHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    /**
     * The listener lambda holds this instance, so the view tree observer keeps it alive after
     * assistActivity drops its reference.
     */
    init {
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            // The parent's height is the room available with no keyboard covering it.
            val usableHeightSansKeyboard = mChildOfContent.parent.let { parent -> (parent as ViewGroup).height }
            val heightDifference = usableHeightSansKeyboard - usableHeightNow

            // With a parent 2000 pixels high, a bottom edge at 1200 gives a gap of 800, above 500,
            // so true; a bottom edge at 1950 gives 50, so false.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                keyboardVisible?.invoke(true)
            } else {
                // keyboard probably just became hidden
                keyboardVisible?.invoke(false)
            }
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        // The bottom edge of the visible frame moves up when the keyboard covers the lower part of
        // the window.
        return r.bottom
    }

   companion object{
       fun assistActivity(activity: Activity,keyboardVisible: ((isVisible :Boolean) -> Unit)? = null) {
            AndroidBug5497Workaround(activity,keyboardVisible)
        }
    }

}
