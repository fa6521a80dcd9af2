/*
 * Tests the home tab, hosted on its own, and the news and notice list screens against the test
 * backend. Each click is checked through started(), which reads the activity intent that
 * Robolectric recorded without launching it, so the same host activity stays in front for a chain
 * of clicks. clickItem clicks a row by its adapter position, and titles reads the text of the rows
 * now attached to a list.
 */
package com.fenvolin.shijiazhuang.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.buslive.activity.LineCollectActivity
import com.fenvolin.common.dialog.NewActivitiesAlertDialog
import com.fenvolin.common.model.HomeOperateSpace
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.shijiazhuang.AppTest
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.ui.activity.NewsActivity
import com.fenvolin.shijiazhuang.ui.activity.NoticeActivity
import com.fenvolin.usercenter.ui.activity.LoginActivity
import com.fenvolin.webview.WebViewActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeFragmentTest : AppTest() {

    /** The next screen asked for, without showing it. */
    private fun started(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent queued. nextStartedActivity then removes it,
        // so the next call sees only starts that come later.
        waitFor { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    private fun RecyclerView.clickItem(position: Int) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // turns that into a test failure.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Only the children attached to the list are read, so rows scrolled off screen are left out.
     */
    private fun titles(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun theHomeShowsTheBackendsContentAndTheWeatherAndItsItemsOpenTheirPages() {
        val home = HomeFragment()
        val activity = host(home)
        waitFor { screenTexts(activity).contains("夏季运营时间调整") }
        // the home's four requests are independent, so the others may still be on their way
        waitForRequests()

        val texts = screenTexts(activity)
        assertTrue(texts.containsAll(listOf("实时公交", "线路规划", "NFC充值", "公交线网优化完成", "乘车码支持余额充值", "6路临时绕行通知")))
        val weather = activity.findViewById<ViewFlipper>(R.id.vfl_weather)
        // Child 1 of the weather flipper holds the weather, with condition and temperature in one
        // text.
        assertEquals("晴 26℃", weather.getChildAt(1).findViewById<TextView>(R.id.tv_weather).text)
        // The backend's activities lead to exactly one alert dialog, which is added to the
        // fragment's child manager.
        assertEquals(1, home.childFragmentManager.fragments.filterIsInstance<NewActivitiesAlertDialog>().size)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.banner2).adapter!!.itemCount)

        // the function grid needs a login first, then opens its page by route
        val grid = activity.findViewById<RecyclerView>(R.id.rv_home_gridView)
        grid.clickItem(0)
        // started() removes this intent, so the check after login sees only the start that follows
        // it.
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        login("13800138000")
        grid.clickItem(0)
        assertEquals(LineCollectActivity::class.java.name, started().component!!.className)

        // a news item opens its page in the web view; the notice bar opens the notices
        activity.findViewById<RecyclerView>(R.id.rv_news).clickItem(0)
        val page = started()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // Only the end of the URL extra is checked, so the host in front of the path does not
        // matter.
        assertTrue(page.getStringExtra("web_view_url")!!.endsWith("/page/content/1"))
        activity.findViewById<ViewFlipper>(R.id.vf_notice).currentView.performClick()
        assertEquals(NoticeActivity::class.java.name, started().component!!.className)

        // blocks that come without an image are shown with an empty one
        home.mViewModel!!.operationData!!.value = HomeOperateSpace(
            nineLattices = listOf(OperateBlock(title = "乘车码")), marketingPositions = listOf(OperateBlock(title = "充值有礼")))
        idle()
        assertEquals(listOf("乘车码"), titles(grid, R.id.tv_fun_btn))
        // The single marketing block becomes a single banner child, even without an image.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.banner2).childCount)
    }

    @Test
    fun newsAndNoticesListTheirItemsWithRefreshAndLoadMore() {
        val news = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        val newsList = news.findViewById<RecyclerView>(R.id.rv_news)
        waitFor { newsList.childCount == 3 }
        assertEquals(listOf("公交线网优化完成", "乘车码支持余额充值", "夏季运营时间调整"), titles(newsList, R.id.tv_news_title))
        // autoLoadMore asks for the next page. The backend has no more, so a toast says so and the
        // adapter keeps its three items.
        news.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        waitFor { ShadowToast.getTextOfLatestToast() == "没有更多数据了" }
        assertEquals(3, newsList.adapter!!.itemCount)

        val notices = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val noticeList = notices.findViewById<RecyclerView>(R.id.rv_notice)
        waitFor { noticeList.childCount == 2 }
        assertEquals(listOf("6路临时绕行通知", "系统维护公告"), titles(noticeList, R.id.notice_title))
        // The notice date is shown as a day, with no time.
        assertEquals("2024-05-05", noticeList.getChildAt(0).findViewById<TextView>(R.id.notice_date).text)
        // opening a notice marks it read
        noticeList.clickItem(1)
        assertEquals(WebViewActivity::class.java.name, started().component!!.className)
        // Clicking row 1 stores its id, 5, as read.
        assertEquals(listOf(5), CacheDataUtil.getNoticeIDs())
        fun points() = (0 until noticeList.childCount).map { noticeList.getChildAt(it).findViewById<ImageView>(R.id.notice_point).visibility }
        // Row 0's dot stays visible because it is unread. Row 1's dot is hidden as INVISIBLE, not
        // GONE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), points())
        // "全部已读" marks the rest read too
        val readAll = notices.titleBar!!.touchables.filterIsInstance<TextView>().single { it.text == "全部已读" }
        readAll.performClick()
        idle()
        // Read ids are appended in order, so marking all adds 4 after 5 and does not repeat 5.
        assertEquals(listOf(5, 4), CacheDataUtil.getNoticeIDs())
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), points())
    }
}
