package com.fenvolin.common.core

import android.app.Activity

/**
 * Told by BaseApp when the app is about to exit or moves between foreground and background.
 */
interface AppStateListener {
    fun onAppPreExit()

    fun onAppForeground(activity: Activity)

    fun onAppBackground(activity: Activity)
}
