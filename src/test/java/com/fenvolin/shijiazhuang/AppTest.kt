package com.fenvolin.shijiazhuang

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Base of the app's Robolectric tests: the backend stand-in runs and the app's address settings
 * point at it, the app starts as the manifest says (App, ARouter and its route tables), and
 * ARouter's static state is dropped after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    init {
        Backend.start()
    }

    @After
    fun destroyRouter() {
        // Posts still queued would be dropped with the looper, and a LiveData with a dropped post
        // never posts again; the app's singletons outlive the test.
        idle()
        ARouter.getInstance().destroy()
    }

    /** Runs what the main looper has queued, frames included. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Idles until the condition holds, for answers that come back from other threads. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    companion object {
        /** The texts a user sees in the view tree, in drawing order. */
        fun visibleTexts(root: View): List<String> {
            val texts = ArrayList<String>()
            fun walk(view: View) {
                if (view.visibility != View.VISIBLE) return
                if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            return texts
        }

        /** What the screen shows: the activity's window, then the dialogs still open over it. */
        fun screenTexts(activity: Activity): List<String> {
            val dialogs = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
            return visibleTexts(activity.window.decorView) + dialogs.flatMap { visibleTexts(it.window!!.decorView) }
        }
    }
}
