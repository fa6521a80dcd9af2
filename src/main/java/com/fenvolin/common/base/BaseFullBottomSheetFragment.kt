/*
 * Bottom-sheet dialog fragment that opens fully expanded at the display height minus topOffset, on
 * a transparent style, and routes the back key to an overridable onBackPressed. All sheet setup
 * runs in onStart, when the dialog and its design_bottom_sheet container exist, and is reapplied
 * each time the fragment starts. topOffset therefore has to be set before onStart to take effect.
 */
package com.fenvolin.common.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvolin.common.R

open class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {

    var topOffset: Int = 0
    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        } else {
            // When a context exists the dialog uses the TransparentBottomSheetStyle theme;
            // otherwise the default dialog is created.
            return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        val dialog : BottomSheetDialog = dialog as BottomSheetDialog
        dialog.setDismissWithAnimation(true)

        // Only the release of Back reaches onBackPressed; returning true consumes it, while false
        // lets the dialog handle Back itself.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            } else {
                false
            }
        })
        val sheetId = com.google.android.material.R.id.design_bottom_sheet
        val frameLayout = dialog.delegate.findViewById<FrameLayout>(sheetId)
        if (frameLayout != null) {
            val lp = frameLayout.layoutParams
            (lp as CoordinatorLayout.LayoutParams).height = height
            // Expanded with peekHeight 0 and fit-to-contents, so the sheet shows at its full set
            // height.
            behavior = BottomSheetBehavior.from(frameLayout)
            behavior?.isFitToContents = true
            behavior?.peekHeight = 0
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Example: a display 2000 px tall with topOffset 200 gives 1800; without a context a fixed
     * fallback is returned.
     */
    private val height: Int
        get() {
            if (context != null) {
                val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val point = Point()
                if (wm != null) {
                    wm.defaultDisplay.getSize(point)
                    return point.y - topOffset
                }
            }
            return 1920
        }

    protected open fun onBackPressed(): Boolean {
        return false
    }


}
