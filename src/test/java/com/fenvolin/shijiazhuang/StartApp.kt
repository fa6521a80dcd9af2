package com.fenvolin.shijiazhuang

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.fenvolin.common.widget.TabBarView
import com.fenvolin.shijiazhuang.ui.activity.LauncherActivity
import com.fenvolin.shijiazhuang.ui.activity.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command, not a test: starts the app under Robolectric from LauncherActivity,
 * with the backend stand-in on 127.0.0.1, accepts the agreement, pages through the guide to the
 * main screen and prints what each of its tabs shows first.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Idles so the agreement dialog, which is posted, is showing before it is read.
        idle()
        show(launcher)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        val guide = launcher.findViewById<ViewPager>(R.id.vp_images)
        // Jumps straight to the guide's last page. ViewPager keeps neighbouring pages attached
        // too, so the confirm button is picked as the single visible one among them.
        guide.currentItem = guide.adapter!!.count - 1
        idle()
        (0 until guide.childCount).map { guide.getChildAt(it).findViewById<View>(R.id.iv_confirm) }
            .single { it.visibility == View.VISIBLE }.performClick()

        val main = next(MainActivity::class.java)
        val tabBar = main.findViewById<TabBarView>(R.id.tab_bar)
        val pager = main.findViewById<ViewPager2>(R.id.viewpager)
        for (index in 0 until tabBar.childCount) {
            tabBar.getChildAt(index).performClick()
            // Tab content arrives from the backend, so one idle is not enough.
            settle()
            // FragmentStateAdapter tags its fragments "f" plus the item id, which equals the
            // position while default ids are kept.
            val tab = main.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
            println("== MainActivity: ${visibleTexts(tabBar.getChildAt(index)).first()} (${tab.javaClass.simpleName})")
            tabTexts(tab).forEach { println(it) }
        }
    }

    /** Lets the answers of the backend stand-in come in. */
    private fun settle() = repeat(25) {
        // 25 rounds of idling with 40 ms sleeps give the backend about a second. Answers reach the
        // main looper only once they arrive, so idling alone would miss them.
        idle()
        Thread.sleep(40)
    }

    /** What the tab shows: its page, then the dialogs open over it. */
    private fun tabTexts(tab: Fragment): List<String> {
        // Shown dialogs stay listed after dismissal, so only those still showing count.
        val dialogs = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
        return visibleTexts(tab.requireView()) + dialogs.flatMap { visibleTexts(it.window!!.decorView) }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        screenTexts(activity).forEach { println(it) }
    }
}
