/*
 * Describes a stop with its name, coordinates, distance and the lines that serve it. Missing
 * numbers default to 0.0, and missing text or line lists default to null.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearByStation(
    @Json(name = "stopId") var stationId: String? = null,
    @Json(name = "stopName") var stationName: String? = null,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    @Json(name = "distance") var distance: Double = 0.0,
    @Json(name = "lineList") var stationLines: List<StationLineInfo>? = null
)
