package com.fenvolin.buslive

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.buslive.db.SearchHistoryDatabase
import com.fenvolin.buslive.utils.RemindManager
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.shijiazhuang.AppTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Real-time bus tests: the location may be used, the bus tables start empty and nobody is logged
 * in; pages of the bus tab are hosted in a plain activity, as MainActivity will host them.
 */
abstract class BusLiveTest : AppTest() {

    @Before
    fun startClean() {
        // The event bus outlives a test; a post the last test left queued would swallow the next ones.
        listOf("SEARCH_HISTORY_UPDATE", "LINE_COLLECTION_UPDATE", "CLOSE_SEARCH").forEach { LiveDataBus.getInstance().remove(it) }
        // The location manager is a singleton too: each test starts with a fresh one, so no callback
        // of an earlier test's screen (a trip planner's, say) answers this test's fixes.
        LocationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as LocationManager?)?.release()
            it.set(null, null)
        }
        shadowOf(BaseApp.baseApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        offMain {
            CollectedLineDatabase.getInstance(BaseApp.appContext).collectedLineDao().deleteAll()
            SearchHistoryDatabase.getInstance(BaseApp.appContext).searchHistoryDao().deleteAllByAppKey(APP_KEY)
        }
    }

    @After
    fun logout() {
        if (UserInfoManager.isLogin()) UserInfoManager.logout()
        // The reminder poller is a singleton of the app process: each test starts without one.
        RemindManager::class.java.getDeclaredField("sRemindManager").apply { isAccessible = true }.let {
            (it.get(null) as RemindManager?)?.stop()
            it.set(null, null)
        }
        CacheDataUtil.setRemindAhead(AppConfig.USERCENTER_REMIND_AHEAD_0)
    }

    /** Room refuses the main thread: database reads and writes of a test run on another one. */
    fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    /** Runs the main looper until the condition holds, while answers come in on other threads. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent()
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Shows a page of the bus tab as the tab's pager does: added, then made visible. */
    override fun host(fragment: Fragment): AppCompatActivity = super.host(fragment).also {
        @Suppress("DEPRECATION")
        fragment.userVisibleHint = true
        idle()
    }

    /** Taps the row at the position, scrolled into view first. */
    fun RecyclerView.clickRow(position: Int) {
        scrollToPosition(position)
        idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The next screen started, from an activity or from ARouter through the application. */
    fun nextStarted(): Intent? = shadowOf(BaseApp.baseApp).nextStartedActivity

    fun texts(view: View) = visibleTexts(view)

    /** Taps what shows the text: the view itself, or the nearest clickable view around it. */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var target: View = find(root) ?: throw AssertionError("no \"$text\" in ${visibleTexts(root)}")
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    /** The paths ARouter is asked for and has no screen for yet. */
    fun recordLostRoutes(): MutableList<String> {
        val lost = ArrayList<String>()
        ARouter.setLogger(object : ILogger {
            override fun showLog(isShowLog: Boolean) {}
            override fun showStackTrace(isShowStackTrace: Boolean) {}
            override fun debug(tag: String?, message: String?) {}
            override fun info(tag: String?, message: String?) {}
            override fun error(tag: String?, message: String?) {}
            override fun error(tag: String?, message: String?, e: Throwable?) {}
            override fun monitor(message: String?) {}
            override fun isMonitorMode() = false
            override fun getDefaultTag() = "test"
            override fun warning(tag: String?, message: String?) {
                Regex("no route match the path \\[([^]]+)]").find(message ?: "")?.let { lost.add(it.groupValues[1]) }
            }
        })
        return lost
    }

    companion object {
        const val APP_KEY = "YOUR_APP_KEY"
    }
}
