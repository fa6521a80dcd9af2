package com.fenvolin.shijiazhuang

import android.app.Activity
import com.fenvolin.shijiazhuang.ui.activity.LauncherActivity
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The README's start command, not a test: starts the app under Robolectric from LauncherActivity,
 * with the backend stand-in on 127.0.0.1, and prints what the screen shows.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        idle()
        show(launcher)
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        screenTexts(activity).forEach { println(it) }
    }
}
