package com.fenvolin.buslive

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenvolin.buslive.activity.LineDetailActivity
import com.fenvolin.buslive.activity.LineMapDetailActivity
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.usercenter.ui.activity.LoginActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class LineMapDetailActivityTest : BusLiveTest() {

    /**
     * A getter rather than a stored value, so the DAO is fetched from
     * CollectedLineDatabase.getInstance again on every access.
     */
    private val dao get() = CollectedLineDatabase.getInstance(BaseApp.appContext).collectedLineDao()

    private fun openLine1(): LineMapDetailActivity {
        // The app has the user's position from its start; the line page uses the last one known.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Location must be started before the wait below, and the screen must open only after a
        // position exists, or the nearest station could not be marked.
        LocationManager.getInstance()!!.startLocation()
        waitUntil("a location") { LocationManager.hasLocation() }
        val activity = open(LineMapDetailActivity::class.java, "line_id" to "101", "line_name" to "1路")
        // A polyline on the map shows that the line's data has loaded and been drawn, so later
        // text checks do not run ahead of the load.
        waitUntil("the map route") { activity.findViewById<MapView>(R.id.mapView).map.polylines.isNotEmpty() }
        return activity
    }

    /**
     * Converts the TextView's CharSequence to a String so it compares equal to the String literals
     * in assertEquals.
     */
    private fun LineMapDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheStationsAndBusesOfTheLineAndMarksTheStationNearestTheUser() {
        val activity = openLine1()

        assertEquals("1路", activity.text(R.id.tv_line_name))
        assertEquals("火车站", activity.text(R.id.tv_depart_name))
        assertEquals("北站", activity.text(R.id.tv_arrive_name))
        // The user stands at 38.0428,114.5149, next to 新百广场; bus 冀A·B1001 waits at 新华路口.
        assertEquals("新百广场", activity.text(R.id.tv_current_stop))
        // The bus waits at 新华路口 (row 1) and the user's station 新百广场 is row 3, so 3 − 1 gives "2站".
        assertEquals("2站", activity.text(R.id.tv_first_distance))
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(8, list.adapter!!.itemCount)
        // Scrolling binds row 3 first, because findViewHolderForAdapterPosition returns null for a
        // position that has no bound view.
        list.scrollToPosition(3)
        idle()
        val nearest = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("新百广场", nearest.findViewById<TextView>(R.id.tv_station_name).text)
        assertEquals(View.VISIBLE, nearest.findViewById<View>(R.id.iv_tag_nearest).visibility)
        // The map draws the line's route through its eight stations, with the buses on it; a refresh
        // puts them on again.
        val map = activity.findViewById<MapView>(R.id.mapView).map
        // One polyline with a point for each of the eight stations.
        assertEquals(8, map.polylines.single().points.size)
        assertTrue(map.mapScreenMarkers.map { it.title }.containsAll(listOf("火车站", "新百广场", "北站", "冀A·B1001")))
        activity.findViewById<View>(R.id.ll_refresh).performClick()
        // The refresh redraws the map, so the test waits until the bus marker is back.
        waitUntil("the bus on the map") { map.mapScreenMarkers.any { it.title == "冀A·B1001" } }

        // Choosing another station makes it the one the card reports on.
        list.clickRow(1)
        waitUntil("the chosen station") { activity.text(R.id.tv_current_stop) == "新华路口" }
        // Row 1 is the station the bus waits at, so no stations remain and the card reads "车已到站".
        assertEquals("车已到站", activity.text(R.id.tv_first_distance))
    }

    @Test
    fun switchesToTheOtherDirection() {
        val activity = openLine1()

        // Switching swaps the depart and arrive names: 北站 becomes the start and 火车站 the end.
        activity.findViewById<View>(R.id.ll_switch).performClick()

        waitUntil("the other direction") { activity.text(R.id.tv_depart_name) == "北站" }
        assertEquals("火车站", activity.text(R.id.tv_arrive_name))

        // Its route is drawn anew, and choosing its first station opens that station's marker.
        waitUntil("the other direction's route") { activity.stationMarkerList.first().title == "火车站" }
        activity.findViewById<RecyclerView>(R.id.rv_list).clickRow(0)
        // In the reverse direction row 0 is 北站, the start of that direction.
        waitUntil("the chosen station") { activity.text(R.id.tv_current_stop) == "北站" }
        val map = activity.findViewById<MapView>(R.id.mapView).map
        assertTrue(map.mapScreenMarkers.any { it.title == "北站" && it.isInfoWindowShown })
    }

    @Test
    fun collectingNeedsALoginThenKeepsTheLineAtTheStationUntilUncollected() {
        val activity = openLine1()

        activity.findViewById<View>(R.id.ll_collect).performClick()
        // Without a login, collecting opens LoginActivity and stores nothing.
        next(LoginActivity::class.java)
        assertTrue(offMain { dao.getCollectedLinesSimple(APP_KEY) }.isEmpty())

        login("13812345678")
        activity.findViewById<View>(R.id.ll_collect).performClick()
        waitUntil("collected") { activity.text(R.id.tv_collect) == "已收藏" }
        // Exactly one row must exist after collecting; single fails on none or more.
        val stored = offMain { dao.getCollectedLinesSimple(APP_KEY) }.single()
        // Collected with its reminder off.
        assertEquals(Triple("101", "S02", 0), Triple(stored.lineId, stored.collectionStationId, stored.remind))

        // A second click on the collected line removes its row again.
        activity.findViewById<View>(R.id.ll_collect).performClick()
        waitUntil("uncollected") { activity.text(R.id.tv_collect) == "收藏" }
        assertTrue(offMain { dao.getCollectedLinesSimple(APP_KEY) }.isEmpty())
    }

    @Test
    fun setsAndClearsAnArrivalReminderForTheStation() {
        val activity = openLine1()
        login("13812345678")

        activity.findViewById<View>(R.id.ll_remind).performClick()
        waitUntil("reminder on") { activity.text(R.id.tv_remind) == "开启" }
        assertEquals(1, offMain { dao.getRemindLine("101", "S02", APP_KEY).blockingGet() }.size)
        assertEquals("已收藏", activity.text(R.id.tv_collect))

        // Loaded again, the station knows its reminder, and the same button switches it off.
        activity.findViewById<View>(R.id.ll_refresh).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        // After the reload, the reminded station at row 3 shows its name in the colour the test
        // expects.
        waitUntil("the reminded station") {
            list.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<TextView>(R.id.tv_station_name)
                ?.currentTextColor == Color.parseColor("#FE6D12")
        }
        activity.findViewById<View>(R.id.ll_remind).performClick()
        waitUntil("reminder off") { activity.text(R.id.tv_remind) == "提醒" }
        // The line stays collected, its reminder switched off.
        assertEquals(0, offMain { dao.getCollectedLinesSimple(APP_KEY) }.single().remind)
    }

    @Test
    fun aLineScreenLinkedWithoutALineIdClosesWithItsToast() {
        SchemeUtils.startCommonJump("shijiazhuang://start/bus_live/LineMapDetailActivity")
        assertTrue(next(LineMapDetailActivity::class.java).isFinishing)
        assertEquals("站点Id为空", ShadowToast.getTextOfLatestToast())

        // Clears the first toast so the next check cannot pass on the toast already shown.
        ShadowToast.reset()
        SchemeUtils.startCommonJump(RouteConfig.LineDetailActivity)
        assertTrue(next(LineDetailActivity::class.java).isFinishing)
        assertEquals("站点Id为空", ShadowToast.getTextOfLatestToast())

        // With a line id the same route loads the line.
        ARouter.getInstance().build(RouteConfig.LineDetailActivity).withString("line_id", "101").navigation()
        val detail = next(LineDetailActivity::class.java)
        waitUntil("the line") { detail.findViewById<TextView>(R.id.tv_line_name).text == "1路" }
    }
}
