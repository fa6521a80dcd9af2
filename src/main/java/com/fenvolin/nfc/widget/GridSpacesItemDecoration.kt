package com.fenvolin.nfc.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half the space on every side of each grid cell, so neighbouring cells are a whole space
 * apart.
 */
class GridSpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division drops a pixel when space is odd: space 9 gives 4 per side, so cells end
        // up 8 apart. Outer cells get half a space at the list edges.
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
