package com.fenvolin.common.widget.pagerlayoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max

/**
 * Snaps a paged grid to whole pages: a fling moves one page on or back, and a scroll that stops
 * between pages settles on the page whose start is nearest. A page is what the list shows at once.
 */
class PagerGridSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            // The distance from the item's left edge to the padding. A positive value scrolls
            // forward.
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val page = pageSize(layoutManager)
        var nearest: View? = null
        var nearestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // Only items that start a page are snap candidates.
            if (layoutManager.getPosition(child) % page != 0) continue
            val distance = calculateDistanceToFinalSnap(layoutManager, child).sumOf { abs(it) }
            if (distance < nearestDistance) {
                nearest = child
                nearestDistance = distance
            }
        }
        return nearest
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        // NO_POSITION when no page-start item is laid out, so no snap happens.
        val snap = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        // Only the velocity of the scrollable axis is used.
        val velocity = if (layoutManager.canScrollHorizontally()) velocityX else velocityY
        val page = pageSize(layoutManager)
        // With a page of 6 and the snap item at 12, a forward fling targets 18, a backward one 6,
        // and no velocity 12.
        val target = layoutManager.getPosition(snap) + if (velocity > 0) page else if (velocity < 0) -page else 0
        // Kept within the list. An empty list gives 0.
        return target.coerceIn(0, max(0, layoutManager.itemCount - 1))
    }

    /** The items of one page: those laid out at once. */
    private fun pageSize(layoutManager: RecyclerView.LayoutManager): Int = max(1, layoutManager.childCount)
}
