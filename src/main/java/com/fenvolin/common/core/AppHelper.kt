package com.fenvolin.common.core

import android.app.Activity
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Activity housekeeping for BaseApp: keeps the soft keyboard from flashing up again while an
 * activity leaves, and releases the input method's references to a destroyed activity.
 */
object AppHelper {
    /**
     * setTag(int, …) throws for keys whose top byte is below 2. This negative value has top byte
     * 0xFF, so it passes.
     */
    private const val KEY_SOFT_INPUT_MODE = -123

    /**
     * On stop the window's soft input mode is saved and the keyboard forced hidden; on resume the
     * saved mode is put back.
     */
    fun processHideSoftInputOnActivityDestroy(activity: Activity, isSave: Boolean) {
        val window = activity.window ?: return
        val decorView = window.decorView
        if (isSave) {
            val attrs = window.attributes
            decorView.setTag(KEY_SOFT_INPUT_MODE, attrs.softInputMode)
            // Keeps the keyboard from coming back up while the activity leaves.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        } else {
            // With no saved mode, such as a resume before any stop, the window keeps its current
            // mode.
            val saved = decorView.getTag(KEY_SOFT_INPUT_MODE) as? Int ?: return
            window.setSoftInputMode(saved)
        }
    }

    fun fixSoftInputLeaks(activity: Activity) {
        KeyboardUtils.fixSoftInputLeaks(activity)
    }

    /** The live activities as the framework holds them, for when BaseApp's own list is empty. */
    fun getActivitiesByReflect(): List<Activity> = ActivityUtils.getActivityList()
}
