/*
 * checkPermissionStatus first runs the block on a new Builder to collect callbacks. It then
 * invokes at most one of them: granted if the permission is held, denied if a rationale would be
 * shown, and otherwise foreverDenied. A callback that was never set is skipped.
 */
package com.fenvolin.common.core

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Tells, without asking, whether a permission is granted, denied, or denied for good.
 */
object PermissionManager {
    fun checkPermissionStatus(activity: FragmentActivity, permission: String, block: Builder.() -> Unit) {
        val builder = Builder().apply(block)
        when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> builder.granted?.invoke()
            // The rationale check is also false for a permission that has never been requested, so
            // that case ends up in foreverDenied as well.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> builder.denied?.invoke()
            else -> builder.foreverDenied?.invoke()
        }
    }

    class Builder {
        internal var granted: (() -> Unit)? = null
        internal var denied: (() -> Unit)? = null
        internal var foreverDenied: (() -> Unit)? = null

        fun permissionGranted(block: () -> Unit) {
            granted = block
        }

        fun permissionDENIED(block: () -> Unit) {
            denied = block
        }

        fun permissionForeverDENIED(block: () -> Unit) {
            foreverDenied = block
        }
    }
}
