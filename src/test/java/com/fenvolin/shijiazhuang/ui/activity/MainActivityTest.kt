/*
 * Drives the main screen through Robolectric: the cached opening ad leading on to it, its tab bar,
 * route parameters that pick a tab or open a page, the mine tab's card entry that opens a mini
 * program, the double back press that exits, and the home tab's more entry and news list. Each
 * test reaches its state by taps and waits, then reads the page on screen through shownTab.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenvolin.buslineplan.fragment.TabBusFragment
import com.fenvolin.buslive.activity.LineCollectActivity
import com.fenvolin.code.ui.fragment.CodeFragment
import com.fenvolin.common.dialog.LoadingDialog
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.NewsBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.widget.TabBarView
import com.fenvolin.shijiazhuang.AppTest
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.core.PrivacyUtils
import com.fenvolin.shijiazhuang.ui.fragment.HomeFragment
import com.fenvolin.usercenter.ui.fragment.UserCenterFragment
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class MainActivityTest : AppTest() {

    /** The fragment of the tab the pager shows. */
    private fun shownTab(activity: MainActivity): Fragment {
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, which by default is
        // its position, so page 2 is found as "f2".
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
        // The !! fails the test when no fragment has that tag. The resumed check makes sure the
        // fragment found is the page on screen, not one the pager keeps off screen.
        return activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.also { assertTrue(it.isResumed) }
    }

    @Test
    fun theCachedAdLeadsOnToTheMainScreenWhoseTabBarOpensEachTab() {
        // The ad screen is prepared from the cache: a stored version code, the app's init after
        // privacy, and an open-ad entry whose banner path names a file that exists.
        CacheDataUtil.setVersionCode(223)
        PrivacyUtils.getInstance()?.appInit()
        CacheDataUtil.setOpenAdInfo(ConfigBlock(bannerImageUrl = File.createTempFile("splash", ".png").path))
        val ad = Robolectric.buildActivity(AdInfoActivity::class.java).setup().get()
        // Tapping the countdown leaves the ad and leads on to MainActivity.
        ad.findViewById<View>(R.id.ll_count_down).performClick()
        val main = next(MainActivity::class.java)

        val tabBar = main.findViewById<TabBarView>(R.id.tab_bar)
        assertEquals(listOf("首页", "实时公交", "乘车码", "我的"), visibleTexts(tabBar))
        assertTrue(shownTab(main) is HomeFragment)
        // The fragment types are listed in the order the tabs are clicked below.
        val tabs = listOf(TabBusFragment::class.java, CodeFragment::class.java, UserCenterFragment::class.java, HomeFragment::class.java)
        // Clicking 1, 2, 3, then 0 changes the page on every click and ends back on home. The zip
        // pairs each child index with the type it must show, for example child 2 with
        // CodeFragment.
        for ((index, type) in listOf(1, 2, 3, 0).zip(tabs)) {
            tabBar.getChildAt(index).performClick()
            // The pager switches pages only once the looper has run, so the shown tab is read
            // after idle.
            idle()
            assertEquals(type, shownTab(main).javaClass)
        }
    }

    @Test
    fun theRouteParametersPickATabOrOpenAPage() {
        // "index" picks the tab by its position, and navTabUrl carries the position as the index
        // query parameter of a tab path.
        assertTrue(shownTab(main("index" to 2)) is CodeFragment)
        assertTrue(shownTab(main("navTabUrl" to "/app/tab?index=3")) is UserCenterFragment)
        // an index that is no number opens the home tab, as none does
        assertTrue(shownTab(main("navTabUrl" to "/app/tab?index=x")) is HomeFragment)
        assertTrue(shownTab(main("index" to "")) is HomeFragment)

        // A navTabUrl that is a scheme link, not a tab path, keeps the home tab and opens the
        // linked page over it, here the news list.
        val withLink = main("navTabUrl" to "shijiazhuang://start/news")
        assertTrue(shownTab(withLink) is HomeFragment)
        next(NewsActivity::class.java)
    }

    @Test
    fun myCardsInTheMineTabOpensItsMiniProgramFromTheBackendsWgt() {
        login("13800000031")
        val main = main()
        // The card entry is tapped only once the mini program list is in the cache.
        waitFor { CacheDataUtil.getUniappList() != null }
        main.findViewById<TabBarView>(R.id.tab_bar).getChildAt(3).performClick()
        idle()
        shownTab(main).requireView().findViewById<View>(com.fenvolin.usercenter.R.id.ll_my_card).performClick()

        val sdk = DCUniMPSDK.getInstance()
        // The SDK opens the app asynchronously, so the test waits until it is recorded as opened,
        // then checks the page it was opened on and the version recorded for it.
        waitFor { sdk.getOpenedForTest("__UNI__PLACEHOLDER") != null }
        assertEquals("pages/card/index", sdk.getOpenedForTest("__UNI__PLACEHOLDER").redirectPath)
        assertEquals("1", sdk.getAppVersionInfo("__UNI__PLACEHOLDER")!!.getString("code"))
        // The SDK is a single shared instance, so the opened app is closed here rather than left
        // for later tests.
        sdk.closeForTest("__UNI__PLACEHOLDER")
    }

    @Test
    fun backShowsTheToastFirstAndASecondPressWithinTwoSecondsExits() {
        val activity = main()
        activity.onBackPressed()
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // after two seconds the first press is forgotten
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // Clearing the toast record makes the next check prove that a new toast was shown, not
        // that the first one was read again.
        ShadowToast.reset()
        activity.onBackPressed()
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // This press comes within two seconds of the last one, so the activity finishes.
        activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
        // The process is killed only after a delay, so the looper is moved on 300 ms before the
        // kill is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Clearing the recorded kills keeps them from showing up in later tests.
        ShadowProcess.clearKilledProcesses()
    }

    @Test
    fun moreOnTheHomeTabOpensTheMoreScreenWhichListsTheBackendsItemsAndOpensATappedOne() {
        login("13800138000")
        val grid = shownTab(main()).requireView().findViewById<RecyclerView>(R.id.rv_home_gridView)
        // Once logged in, the grid fills from the backend with four items, one of them the 更多
        // (more) entry.
        waitFor { grid.childCount == 4 }
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_fun_btn).text == "更多" }.performClick()
        val more = next(MoreBtnActivity::class.java)

        val list = more.findViewById<RecyclerView>(R.id.rv_more)
        waitFor { list.childCount == 3 }
        assertEquals(listOf("实时公交", "线路规划", "NFC充值"), visibleTexts(list))
        // No LoadingDialog may remain once the items are shown.
        assertTrue(more.supportFragmentManager.fragments.none { it is LoadingDialog })
        // Row 0, 实时公交, opens LineCollectActivity.
        list.getChildAt(0).performClick()
        next(LineCollectActivity::class.java)
    }

    @Test
    fun aNewsItemWithJumpType1OpensTheDetailScreenWithItsTitleTimeAndContent() {
        val news = shownTab(main()).requireView().findViewById<RecyclerView>(R.id.rv_news)
        waitFor { news.childCount == 3 }
        // Position 1 is the news item with jump type 1, which opens the in-app detail screen.
        news.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = next(NoticeDetailActivity::class.java)

        // The content arrives after the screen opens, so the texts are read only once it is filled
        // in. The title is expected twice on the screen.
        waitFor { detail.mBinding.tvContent.text.isNotEmpty() }
        assertEquals(listOf("乘车码支持余额充值", "乘车码支持余额充值", "2024-05-03 10:30:00", "乘车码账户可在线充值余额。"),
            visibleTexts(detail.window.decorView))
    }

    @Test
    fun theDetailScreenOfAnUnknownIdStaysWithoutContent() {
        // startPage with jump type 1 opens the detail screen directly, here for an id the backend
        // does not know.
        SchemeUtils.startPage(NewsBlock(id = 99, title = "已删除的资讯", jumpType = 1))
        val detail = next(NoticeDetailActivity::class.java)

        // The check waits for every request to finish, so it proves that no content ever arrives
        // and only the title passed in is shown.
        waitForRequests()
        assertEquals(listOf("已删除的资讯"), screenTexts(detail))
    }
}
