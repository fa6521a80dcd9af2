package com.fenvolin.common.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Offers a back press to the visible child fragments, newest first, before the host handles it.
 */
object BackHandlerHelper {
    fun handleBackPress(activity: FragmentActivity): Boolean {
        return handleBackPress(activity.supportFragmentManager)
    }

    fun handleBackPress(fragment: Fragment): Boolean {
        return handleBackPress(fragment.childFragmentManager)
    }

    private fun handleBackPress(fragmentManager: FragmentManager): Boolean {
        val fragments = fragmentManager.fragments
        // The newest fragment is last in the list, so reversed order asks the top one first.
        for (i in fragments.indices.reversed()) {
            val child = fragments[i]
            // Fragments that are not visible are skipped, even if they handle back.
            if (child.isVisible && child is BackHandler && child.onBackPressed()) return true
        }
        // A fragment back stack is popped before the activity itself goes back.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return true
        }
        // False leaves the back press to the caller.
        return false
    }
}
