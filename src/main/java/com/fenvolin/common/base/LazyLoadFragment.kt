package com.fenvolin.common.base

/**
 * Loads its data the first time it becomes visible, and tells subclasses each time it is shown or
 * hidden (a pager page resuming or pausing, or the fragment being shown or hidden).
 */
abstract class LazyLoadFragment : BaseFragment() {
    private var isFirstVisible = true
    private var isShowing = false

    abstract fun lazyLoad()

    open fun onVisible(isFirstVisible: Boolean) {}

    open fun onInvisible() {}

    override fun onResume() {
        super.onResume()
        // A hidden fragment still resumes, so it must not be reported as shown.
        if (!isHidden) dispatchVisible()
    }

    override fun onPause() {
        super.onPause()
        dispatchInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown while paused: onResume reports it later.
        if (hidden) dispatchInvisible() else if (isResumed) dispatchVisible()
    }

    private fun dispatchVisible() {
        // Resume and unhide can both arrive for one showing. This reports it once.
        if (isShowing) return
        isShowing = true
        val first = isFirstVisible
        isFirstVisible = false
        // lazyLoad runs once per fragment instance, and before onVisible.
        if (first) lazyLoad()
        onVisible(first)
    }

    private fun dispatchInvisible() {
        if (!isShowing) return
        isShowing = false
        onInvisible()
    }
}
