package com.fenvolin.buslineplan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvolin.buslineplan.activity.CommonlyAddressActivity
import com.fenvolin.buslineplan.activity.CommonlyAddressEditActivity
import com.fenvolin.buslineplan.activity.LinePlanActivity
import com.fenvolin.buslineplan.activity.LinePlanDetailActivity
import com.fenvolin.buslineplan.activity.MapLocationPickActivity
import com.fenvolin.buslineplan.db.PlanHistoryDatabase
import com.fenvolin.buslineplan.utils.LinePlanUtil
import com.fenvolin.buslive.BusLiveTest
import com.fenvolin.buslive.activity.LineMapDetailActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.manager.LocationManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Route planning from the planner's own screens: the trip from my location (the AMap location
 * stand-in's fix, by 新百广场) to a place, the saved addresses kept by the backend stand-in, and a
 * point picked on the map.
 */
class LinePlanTest : BusLiveTest() {

    @Before
    fun noTripsYet() {
        listOf("PICK_LOCATION", "HISTORY_PLAN").forEach { LiveDataBus.getInstance().remove(it) }
        val db = PlanHistoryDatabase.getInstance(BaseApp.appContext)
        runBlocking {
            db.travelHistoryDao().deleteAllTravelHistory()
            db.searchPoiHistoryDao().deleteAllSearchPoiHistory()
        }
    }

    /** The planner as the route opens it; the start is my location once the fix comes. */
    private fun openPlanner(): LinePlanActivity {
        val plan = Robolectric.buildActivity(LinePlanActivity::class.java).setup().get()
        waitUntil("my location as the start") { screenTexts(plan).contains("从出发") }
        return plan
    }

    private fun plans(plan: Activity) = plan.findViewById<RecyclerView>(R.id.rv_plan_list).adapter!!.itemCount

    /** Types the keyword into the field and taps the found place of that name. */
    private fun pickPlace(field: EditText, list: RecyclerView, name: String) {
        field.requestFocus()
        idle()
        field.setText(name)
        val row = { (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as PoiItem).title == name } }
        waitUntil("the place $name") { row() >= 0 }
        list.clickRow(row())
    }

    /** The next screen started, with the intent that started it. */
    private fun started(type: Class<out Activity>): Intent {
        waitUntil("the next screen") { shadowOf(BaseApp.baseApp).peekNextStartedActivity() != null }
        return nextStarted()!!.also { assertEquals(type.name, it.component!!.className) }
    }

    @Test
    fun aTripToASearchedPlaceListsPlansAndStepsOpensTheLineAndIsKeptAsARecentTrip() {
        val plan = openPlanner()
        pickPlace(plan.findViewById(R.id.et_end), plan.findViewById(R.id.history_recycler_view), "长安公园")
        waitUntil("the plans") { plans(plan) > 0 }
        assertTrue(screenTexts(plan).containsAll(listOf("到长安公园去", "推荐", "时间短", "步行少", "换乘少", "不坐地铁", "1路", "9路")))

        plan.findViewById<RecyclerView>(R.id.rv_plan_list).clickRow(0)
        // AMap lists every line of a ride in its step: 9路 runs from 新百广场 to 长安公园 too.
        val rides = LinePlanUtil.mCurrentData!!.paths.map { it.steps[0].busLines }
        rides[0].add(rides.single { it[0].busLineName.startsWith("9路") }[0])
        val detail = next(LinePlanDetailActivity::class.java)
        val steps = detail.findViewById<RecyclerView>(R.id.rv_plan_step_list)
        waitUntil("the steps") { texts(steps).contains("长安公园 公交站") }
        assertTrue(texts(steps).containsAll(listOf("新百广场 公交站", "1路", "首06:00 末22:00")))
        assertTrue(texts(steps).any { it.matches(Regex("步行\\d+米\\(\\d+分钟\\)")) })

        // The bus step opens that line's detail, by the line id the backend gives for AMap's.
        steps.findViewById<View>(R.id.ll_line_info).performClick()
        assertEquals("101", started(LineMapDetailActivity::class.java).getStringExtra("line_id"))

        // The other line picked, the step lists that line's stops.
        clickText(steps, "或 9路")
        pick(1)
        waitUntil("9路 in the step") { texts(steps).contains("或 1路") }
        steps.findViewById<View>(R.id.tv_total_stop_desc).performClick()
        idle()
        assertEquals(listOf("市政府"), texts(steps.findViewById(R.id.ll_stop_container)))

        // The trip is kept and shown again; tapping it plans it once more.
        val again = openPlanner()
        val recent = again.findViewById<RecyclerView>(R.id.line_plan_recycler_view)
        waitUntil("the recent trip") { texts(recent).contains("长安公园") }
        recent.clickRow(0)
        waitUntil("the plans again") { plans(again) > 0 && screenTexts(again).contains("到长安公园去") }
    }

    @Test
    fun savedAddressesAreSetEditedAndDeletedOnTheBackendAndOneIsATripsEnd() {
        login("13800000005")
        val list = Robolectric.buildActivity(CommonlyAddressActivity::class.java).setup()
        val addresses = list.get()
        fun reload() = list.pause().resume().also { idle() }
        fun edit(name: String) = next(CommonlyAddressEditActivity::class.java).let {
            pickPlace(it.findViewById(R.id.et_address), it.findViewById(R.id.history_recycler_view), name)
            waitUntil("the address saved") { it.isFinishing }
        }
        fun home() = addresses.findViewById<TextView>(R.id.tv_home_address).text.toString()

        addresses.findViewById<View>(R.id.home_wrapper).performClick()
        edit("植物园")
        reload()
        waitUntil("home set") { home() == "植物园" }

        addresses.findViewById<View>(R.id.iv_home_right).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_address_edit).performClick()
        edit("世纪公园")
        reload()
        waitUntil("home edited") { home() == "世纪公园" }

        addresses.findViewById<View>(R.id.tv_add).performClick()
        edit("北国商城")
        reload()
        val others = addresses.findViewById<RecyclerView>(R.id.rv_other)
        waitUntil("another address") { texts(others).contains("北国商城") }
        others.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_item_right).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_address_delete).performClick()
        waitUntil("the address deleted") { !texts(others).contains("北国商城") }
        reload()
        assertFalse(texts(others).contains("北国商城"))
        assertEquals("世纪公园", home())

        // In the planner the home address is a trip's end at one tap.
        val plan = openPlanner()
        val home = plan.findViewById<View>(R.id.address1)
        waitUntil("the saved address") { texts(home).contains("裕华区东岗路") }
        home.performClick()
        waitUntil("the trip home") { plans(plan) > 0 && screenTexts(plan).contains("到世纪公园去") }
        assertTrue(screenTexts(plan).contains("9路"))
    }

    @Test
    fun aPointPickedOnTheMapIsNamedByItsPlaceAndBecomesTheTripsEnd() {
        val plan = openPlanner()
        plan.findViewById<View>(R.id.ll_map_location).performClick()
        val request = started(MapLocationPickActivity::class.java)
        val pick = Robolectric.buildActivity(MapLocationPickActivity::class.java, request).setup().get()
        waitUntil("my location picked") { screenTexts(pick).contains("设为终点") }

        pick.findViewById<MapView>(R.id.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(38.0603, 114.5246), 16f))
        waitUntil("the place at the centre") { screenTexts(pick).contains("长安公园") }
        pick.findViewById<View>(R.id.button).performClick()
        assertTrue(pick.isFinishing)

        shadowOf(plan).receiveResult(request, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        waitUntil("the trip there") { plans(plan) > 0 && screenTexts(plan).contains("到长安公园去") }
    }

    @Test
    fun withTheLocationRefusedAPanOfTheMapNamesThePlace() {
        shadowOf(BaseApp.baseApp).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocationManager.mLatitude = 0.0
        LocationManager.mLongitude = 0.0
        val pick = Robolectric.buildActivity(MapLocationPickActivity::class.java).setup().get()
        idle()
        // The user refuses the location, so no fix and no marker come before the pan.
        clickText(dialogView(), "取消")

        pick.findViewById<MapView>(R.id.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(38.0603, 114.5246), 16f))
        waitUntil("the place at the centre") { screenTexts(pick).contains("长安公园") }
    }
}
