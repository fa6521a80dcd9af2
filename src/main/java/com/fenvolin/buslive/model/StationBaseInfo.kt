/*
 * Moshi fills these fields from JSON, reading the keys stopId and stopName into stationId and
 * stationName. The class is open so other types can extend it.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A station: its id, name and position.
 */
@JsonClass(generateAdapter = true)
open class StationBaseInfo {
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    @Json(name = "stopId")
    var stationId: String? = null

    @Json(name = "stopName")
    var stationName: String? = null
}
