/*
 * Holds one nearby station's id, name, integer distance, lines text, line list and coordinates,
 * each mutable with a default, plus a formatted distance string.
 */
package com.fenvolin.buslive.model

import com.fenvolin.buslineplan.utils.formatDistance
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearStationData(

        var stationId: String? = null,
        var stationName: String? = null,
        var distance: Int = 0,
        var lines: String? = null,
        var stationLineInfoDataList: MutableList<StationLineInfo>? = null,
        var latitude: Double = 0.toDouble(),
        var longitude: Double = 0.toDouble()
) {
    val distanceText: String
        get() {
            return distance.toFloat().formatDistance
        }
}
