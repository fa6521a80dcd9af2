/*
 * Drives the search dialog fragment inside a bare AppCompatActivity under Robolectric. It types a
 * keyword into the search field, reads the rows of the result list's SearchResultAdapter, and
 * clicks them to check which screen each kind of row starts. All helpers read the lateinit search
 * field, so openSearch must run before type, results or resultRow. The stored history is read
 * straight from SearchHistoryDatabase by APP_KEY. The second test checks that tapping a line
 * stores it, that reopening the search lists it, and that the delete icon clears it.
 */
package com.fenvolin.buslive

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.activity.LinePlanActivity
import com.fenvolin.buslive.activity.LineMapDetailActivity
import com.fenvolin.buslive.activity.StationDetailActivity
import com.fenvolin.buslive.adapter.SearchResultAdapter
import com.fenvolin.buslive.db.SearchHistoryDatabase
import com.fenvolin.buslive.fragment.SearchFragment
import com.fenvolin.buslive.model.SearchedLine
import com.fenvolin.buslive.model.SearchedStation
import com.fenvolin.common.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SearchFragmentTest : BusLiveTest() {

    /**
     * Set by openSearch. After a dismiss and a second openSearch, every helper follows the newly
     * shown instance.
     */
    private lateinit var search: SearchFragment

    /** The search as the bus tab's search bar opens it. */
    private fun openSearch(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        search = SearchFragment()
        // show only schedules the fragment transaction, so idle must run before requireView can
        // find the view.
        search.show(activity.supportFragmentManager, "SearchFragment")
        idle()
        return activity
    }

    private fun type(keyword: String) = search.requireView().findViewById<EditText>(R.id.et_search).setText(keyword)

    /**
     * A getter rather than a stored value, so each read looks the list up in the current
     * fragment's view.
     */
    private val results get() = search.requireView().findViewById<RecyclerView>(R.id.rv_result)

    /**
     * Gives the adapter index of the first row whose data matches, or -1 when none does. The
     * history test waits on this staying -1 until a line row appears.
     */
    private fun resultRow(predicate: (Any?) -> Boolean) =
        (results.adapter as SearchResultAdapter).data.indexOfFirst { predicate(it.data) }

    /**
     * Blocks on the DAO's Rx result and returns every stored history row for APP_KEY.
     */
    private fun history() = offMain {
        SearchHistoryDatabase.getInstance(BaseApp.appContext).searchHistoryDao().getSearchHistoryByAppKey(APP_KEY).blockingGet()
    }

    @Test
    fun aKeywordFindsLinesStationsAndPlacesAndEachOpensItsScreen() {
        openSearch()
        // Collected here and checked to be empty only after all three clicks.
        val lost = recordLostRoutes()

        type("北国")
        // The adapter fills asynchronously, so nothing is read until at least one row exists.
        waitUntil("results") { (results.adapter as SearchResultAdapter).data.isNotEmpty() }

        val data = (results.adapter as SearchResultAdapter).data.map { it.data }
        // Two "1路" rows are expected, so line rows with the same number are kept apart rather than
        // merged.
        assertEquals(listOf("1路", "1路", "6路"), data.filterIsInstance<SearchedLine>().map { it.lineNum })
        assertEquals(listOf("北国商城"), data.filterIsInstance<SearchedStation>().map { it.stationName })
        assertEquals(listOf("北国商城", "北国商城(公交站)"), data.filterIsInstance<PoiItem>().map { it.title })
        assertTrue(texts(results).containsAll(listOf("线路", "1路", "火车站 - 北站")))

        // Each click is expected to start exactly one activity, and nextStarted reads them in
        // click order.
        results.clickRow(resultRow { it is SearchedLine })
        val line = nextStarted()!!
        assertEquals(LineMapDetailActivity::class.java.name, line.component!!.className)
        assertEquals("101", line.getStringExtra("line_id"))

        results.clickRow(resultRow { it is SearchedStation })
        val station = nextStarted()!!
        assertEquals(StationDetailActivity::class.java.name, station.component!!.className)
        assertEquals("S03", station.getStringExtra("station_id"))

        // A place asks for a trip there: the route planner opens with it as the end.
        results.clickRow(resultRow { it is PoiItem })
        val plan = nextStarted()!!
        assertEquals(LinePlanActivity::class.java.name, plan.component!!.className)
        val params = plan.getSerializableExtra("route_params_map") as Map<*, *>
        assertEquals("北国商城", (params["extra_line_plan_end"] as PoiItem).title)
        assertEquals(emptyList<String>(), lost)
    }

    @Test
    fun theSearchHistoryIsKeptAndCanBeCleared() {
        openSearch()
        type("6路")
        // Waits until resultRow stops returning -1, that is, until a line row exists.
        waitUntil("results") { resultRow { it is SearchedLine } >= 0 }
        results.clickRow(resultRow { it is SearchedLine })
        // The history row is written after the click returns, so the test polls the database.
        waitUntil("the stored search") { history().isNotEmpty() }
        // single() fails on zero or several rows, so one tap must store exactly one entry, titled
        // "6路" with id "601".
        assertEquals("6路" to "601", history().single().let { it.title to it.id })

        // Opened again, the search shows the history while no keyword is typed.
        search.dismiss()
        openSearch()
        // With no keyword typed, the history block must become visible once the stored rows load.
        waitUntil("the history") { search.requireView().findViewById<View>(R.id.ll_history).visibility == View.VISIBLE }
        assertTrue(texts(search.requireView().findViewById(R.id.rv_history)).contains("6路"))

        // Clearing removes the stored rows first; hiding the history block is waited for
        // separately afterwards.
        search.requireView().findViewById<View>(R.id.iv_delete).performClick()
        waitUntil("an empty history") { history().isEmpty() }
        waitUntil("the history hidden") { search.requireView().findViewById<View>(R.id.ll_history).visibility == View.GONE }
    }
}
