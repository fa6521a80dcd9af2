package com.fenvolin.buslive

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.buslive.activity.LineMapDetailActivity
import com.fenvolin.buslive.activity.SearchCarNoActivity
import com.fenvolin.buslive.activity.StationDetailActivity
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.buslive.db.SearchHistoryDatabase
import com.fenvolin.buslive.fragment.BusRoutesFragment
import com.fenvolin.buslive.fragment.LineCollectFragment
import com.fenvolin.buslive.fragment.NearByStationFragment
import com.fenvolin.buslive.fragment.SearchFragment
import com.fenvolin.buslive.fragment.SearchHistoryFragment
import com.fenvolin.buslive.model.CollectedLine
import com.fenvolin.buslive.model.SearchHistory
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.widget.TabBarView
import com.fenvolin.usercenter.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The four pages of the bus tab, and the station and vehicle screens they lead to. */
class BusTabPagesTest : BusLiveTest() {

    private val dao get() = CollectedLineDatabase.getInstance(BaseApp.appContext).collectedLineDao()

    /** Stores a favourite as the line screens do: remind 1 with its reminder on, 0 with it off. */
    private fun collect(lineId: String, lineName: String, end: String, stationId: String, remind: Int) = offMain {
        dao.insert(listOf(CollectedLine().apply {
            appKey = APP_KEY
            this.lineId = lineId
            this.lineName = lineName
            endBusStation = end
            collectionStationId = stationId
            this.remind = remind
        }))
    }

    private fun assertOpensLine(lineId: String) {
        val next = nextStarted()!!
        assertEquals(LineMapDetailActivity::class.java.name, next.component!!.className)
        assertEquals(lineId, next.getStringExtra("line_id"))
    }

    @Test
    fun nearbyStationsComeNearestFirstWithTheirLinesAndALineOpensItsDetail() {
        val activity = host(NearByStationFragment())
        val list = activity.findViewById<RecyclerView>(R.id.rv_stations)
        waitUntil("nearby stations") { list.adapter!!.itemCount > 1 }

        // The user stands at 38.0428,114.5149: 新百广场 is 400 m away, 北国商城 next.
        val first = texts(list.getChildAt(0))
        assertEquals(listOf("新百广场", "距您约400米"), first.take(2))
        assertTrue(first.containsAll(listOf("1路", "开往  北站", "开往  火车站")))
        assertEquals("北国商城", texts(list.getChildAt(1)).first())

        clickText(list.getChildAt(0), "1路")
        val next = nextStarted()!!
        assertEquals(LineMapDetailActivity::class.java.name, next.component!!.className)
        assertEquals("101" to "S02", next.getStringExtra("line_id") to next.getStringExtra("station_id"))
    }

    @Test
    fun aStationShowsTheLinesThroughItWithTheirNextBusesAndAnUnknownOneSaysSo() {
        val activity = open(StationDetailActivity::class.java, "station_id" to "S03", "station_name" to "北国商城")
        val list = activity.findViewById<RecyclerView>(R.id.rv_station)
        waitUntil("the lines") { list.adapter!!.itemCount > 2 }

        assertTrue(screenTexts(activity).containsAll(listOf("北国商城", "1路", "开往  北站", "还有3站", "开往  火车站",
            "暂未发车", "6路", "开往  世纪公园", "还有2站")))

        open(StationDetailActivity::class.java, "station_id" to "S99")
        waitUntil("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("站点不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCollectedLineShowsLiveDataAndItsReminderCanBeSwitchedOn() {
        collect("101", "1路", "北站", "S05", 0)
        val activity = host(LineCollectFragment())
        val list = activity.findViewById<RecyclerView>(R.id.rv_collected)
        waitUntil("the collected line") { list.childCount == 1 && texts(list).contains("1站") }

        // Bus 冀A·B1001 waits at 新华路口, one stop before 中山广场.
        assertEquals(listOf("1路", "开往  北站", "1站"), texts(list))
        // The list is posted again once the stored reminders are checked; the row is taken after.
        repeat(50) { idle(); Thread.sleep(20) }
        list.getChildAt(0).findViewById<ImageView>(R.id.iv_remind).performClick()
        waitUntil("the reminder") { offMain { dao.getCollectedLinesSimple(APP_KEY) }.single().remind == 1 }

        list.getChildAt(0).performClick()
        assertOpensLine("101")
    }

    @Test
    fun onlyRemindersThatAreOnNotifyOnceABusIsWithinTheRangeSet() {
        val notifications = shadowOf(BaseApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun notified() = notifications.allNotifications.map { it.extras.getString("android.text") }
        // Four favourites, 6路's reminder on; the others off, though 1路's bus is one stop away and 9路's to 植物园 is arriving.
        collect("601", "6路", "世纪公园", "S04", 1)
        collect("101", "1路", "北站", "S05", 0)
        collect("901", "9路", "世纪公园", "S02", 0)
        collect("902", "9路", "植物园", "S13", 0)

        // The main screen starts the poller for the stored reminder: a bus about to arrive counts at any range.
        val main = main()
        waitUntil("the first reminder") { notified().isNotEmpty() }
        assertEquals(listOf("6路即将到达省博物院站"), notified())

        // One stop ahead, set in the settings; then 9路's reminder is switched on in 我的收藏.
        open(SettingActivity::class.java).findViewById<View>(R.id.ll_bus_remind).performClick()
        pick(1)
        main.findViewById<TabBarView>(R.id.tab_bar).getChildAt(1).performClick()
        idle()
        clickText(main.findViewById(R.id.mg_indicator), "我的收藏")
        val list = main.findViewById<RecyclerView>(R.id.rv_collected)
        waitUntil("the favourites") { list.adapter!!.itemCount == 4 && texts(list).contains("1站") }
        repeat(50) { idle(); Thread.sleep(20) }
        assertEquals(listOf("9路", "开往  世纪公园"), texts(list.getChildAt(2)).take(2))
        list.getChildAt(2).findViewById<ImageView>(R.id.iv_remind).performClick()
        waitUntil("the second reminder") { notified().size > 1 }
        assertEquals(listOf("6路即将到达省博物院站", "9路离新百广场还有1站"), notified())
        // each opens its own line
        assertEquals(listOf("601", "901"), notifications.allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("line_id") })
        waitUntil("the spent reminders") { offMain { dao.getRemindCountValue(APP_KEY) } == 0 }
    }

    @Test
    fun theHistoryPageListsSearchedLinesAndOpensThem() {
        offMain {
            SearchHistoryDatabase.getInstance(BaseApp.appContext).searchHistoryDao().insert(SearchHistory().apply {
                id = "601"; type = 1; appKey = APP_KEY; title = "6路"; desc = "北站 - 世纪公园"; searchTime = 1
            })
        }
        val activity = host(SearchHistoryFragment())
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        waitUntil("the history") { texts(list).contains("6路") }
        assertEquals(listOf("历史记录", "6路", "开往 世纪公园"), texts(list))

        clickText(list, "6路")
        assertOpensLine("601")

        // Clearing the history in the search over the page empties the page too.
        val history = SearchHistoryDatabase.getInstance(BaseApp.appContext).searchHistoryDao()
        waitUntil("the opened line searched again") { offMain { history.getSearchHistoryByAppKey(APP_KEY).blockingGet() }.single().searchTime > 1 }
        val search = SearchFragment().also { it.show(activity.supportFragmentManager, "SearchFragment") }
        idle()
        search.requireView().findViewById<View>(R.id.iv_delete).performClick()
        waitUntil("the history emptied") { !texts(list).contains("6路") }
    }

    @Test
    fun theLineListGroupsLinesByTheirFirstCharacter() {
        val activity = host(BusRoutesFragment())
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        waitUntil("the 1 lines") { texts(list).contains("1路") }
        assertEquals(listOf("1路", "开往 北站", "1路", "开往 火车站"), texts(list))

        clickText(activity.findViewById(R.id.tab), "6字头")
        waitUntil("the 6 lines") { texts(list).contains("6路") }
        clickText(list, "开往 世纪公园")
        assertOpensLine("601")
    }

    @Test
    fun aVehicleNumberFindsTheBusesAndOpensTheLineAtTheBus() {
        val activity = open(SearchCarNoActivity::class.java)
        activity.findViewById<EditText>(R.id.et_search).setText("B6")
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        waitUntil("the buses") { list.childCount == 2 }
        assertEquals(listOf("冀A·B6001", "6路", "冀A·B6002", "6路"), texts(list))

        list.getChildAt(1).performClick()
        val next = nextStarted()!!
        assertEquals("602", next.getStringExtra("line_id"))
        assertEquals("60002", next.getStringExtra("bus_id"))
    }
}
