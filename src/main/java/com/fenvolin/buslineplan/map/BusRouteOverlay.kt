package com.fenvolin.buslineplan.map

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.fenvolin.buslineplan.R

/**
 * A bus plan on the map: a marker at its start and its end, each walk as a grey line, each ride as
 * a line in the theme colour from the station where it is boarded, marked with the line's name, to
 * the station where it is left.
 */
class BusRouteOverlay(
    private val context: Context,
    private val aMap: AMap,
    private val busPath: BusPath,
    private val start: LatLonPoint,
    private val end: LatLonPoint,
) {
    /**
     * Every coordinate handed to the map, kept so bounds covers them; only addToMap fills it.
     */
    private val points = ArrayList<LatLng>()

    /** The smallest box around everything the overlay put on the map. */
    val bounds: LatLngBounds
        get() = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()

    /**
     * Call once: a second call adds every marker and line again and doubles points. Read bounds
     * only after this.
     */
    fun addToMap() {
        marker(start, "起点", R.drawable.icon_start_station)
        // A walk is drawn as one straight segment from its origin to its destination.
        busPath.steps.forEach { step ->
            step.walk?.let { line(listOf(it.origin, it.destination), Color.GRAY) }
            // Only the first bus line of a step is drawn; a step with none adds no ride.
            step.busLines.firstOrNull()?.let { bus ->
                marker(bus.departureBusStation.latLonPoint, bus.busLineName, R.drawable.icon_bus_dep)
                line(bus.polyline, context.resources.getColor(R.color.theme))
                marker(bus.arrivalBusStation.latLonPoint, bus.arrivalBusStation.busStationName, R.drawable.icon_dot)
            }
        }
        marker(end, "终点", R.drawable.icon_end_station)
    }

    private fun marker(at: LatLonPoint, title: String, icon: Int) {
        val latLng = LatLng(at.latitude, at.longitude)
        points.add(latLng)
        aMap.addMarker(MarkerOptions().position(latLng).title(title).icon(BitmapDescriptorFactory.fromResource(icon)))
    }

    private fun line(course: List<LatLonPoint>, color: Int) {
        val latLngs = course.map { LatLng(it.latitude, it.longitude) }
        points.addAll(latLngs)
        aMap.addPolyline(PolylineOptions().addAll(latLngs).color(color).width(12f))
    }
}
