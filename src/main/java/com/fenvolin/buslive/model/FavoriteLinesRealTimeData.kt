/*
 * Holds the live data shown for one favourite line at one stop. Moshi maps JSON keys that differ
 * from the property names, such as "startStop" to startStation, "lastHour" to endTime and
 * "nearBus" to stopsFromCurrentStation. Strings stay null and numbers stay zero until a value is
 * assigned.
 */
package com.fenvolin.buslive.model

import com.google.gson.annotations.Expose
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavoriteLinesRealTimeData {
    @Json(name = "endStop")
    var endStation: String? = null
    @Json(name = "lastHour")
    var endTime: String? = null
    @Json(name = "latitude")
    var latitude = 0.0
    @Json(name = "lineId")
    var lineId: String? = null
    @Json(name = "lineName")
    var lineName: String? = null
    @Json(name = "longitude")
    var longitude = 0.0
    @Json(name = "preTime")
    var preTime = 0
    @Json(name = "price")
    var price: String? = null
    @Json(name = "rate")
    var rate: String? = null
    @Json(name = "startStop")
    var startStation: String? = null
    @Json(name = "earlyHour")
    var startTime: String? = null
    @Json(name = "stopId")
    var stationId: String? = null
    @Json(name = "stopName")
    var stationName: String? = null
    @Expose
    @Json(name = "nearBus")
    var stopsFromCurrentStation = 0
}
