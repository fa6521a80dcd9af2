/*
 * Holds one bus line's details as Moshi reads them: the line, its stops and its live buses, each
 * mapped from a differently named JSON key and null when absent.
 */
package com.fenvolin.buslineplan.model

import com.fenvolin.buslive.model.BusLine
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.buslive.model.BusStop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineDetailResponse(
    @Json(name = "lineDetailBaseDto")
    var line: BusLine? = null,
    @Json(name = "stopDetailList")
    var stations: List<BusStop>? = null,
    @Json(name = "lineBusDtoList")
    var busInfo: List<BusLive>? = null
)
