/*
 * Extends Material's bottom sheet behaviour so that a layout can name this class.
 * setBottomSheetCallback wraps the caller's callback, records settled states and adds the sheet's
 * top to onSlide. from throws unless the view's CoordinatorLayout params hold this subclass.
 */
package com.fenvolin.buslive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The line map's bottom sheet: Material's behaviour (3 expanded, 4 collapsed, 6 half expanded),
 * remembering the last settled state, with a callback that also gets the sheet's top in pixels.
 */
class BottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    com.google.android.material.bottomsheet.BottomSheetBehavior<V>(context, attrs) {

    var lastStatus = STATE_COLLAPSED

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float, t: Float)
    }

    /**
     * Each call adds one more listener and leaves earlier ones in place.
     */
    fun setBottomSheetCallback(callback: BottomSheetCallback) {
        addBottomSheetCallback(object : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging and settling are passing states, so lastStatus holds only the state the
                // sheet came to rest in.
                if (newState != STATE_DRAGGING && newState != STATE_SETTLING) {
                    lastStatus = newState
                }
                callback.onStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The third argument is the sheet's top edge in its parent, in pixels.
                callback.onSlide(bottomSheet, slideOffset, bottomSheet.top.toFloat())
            }
        })
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V?): BottomSheetBehavior<V> {
            val behavior = (view?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            return behavior as? BottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }
}
