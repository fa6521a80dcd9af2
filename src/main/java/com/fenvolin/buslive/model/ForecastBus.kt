package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass

/**
 * A bus coming to the chosen station: preTime is the expected time in seconds and distance the
 * distance in metres; state 0 means it is at the station.
 */
@JsonClass(generateAdapter = true)
data class ForecastBus(
    var busId: String = "",
    var busType: String = "",
    var busOrder: String = "",
    var arrived: String = "",
    var longitude: String = "",
    var latitude: String = "",
    var preTime: String = "",
    var rate: String = "",
    var distance: String = "",
    var state: Int? = 0
)
