/*
 * Holds one bus line from a search. The @Json names map JSON keys onto properties with other
 * names, for example lineName fills lineNum and earlyHour fills startTime, and every field is a
 * nullable String.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchedLine {
    @Json(name = "lineId")
    var lineId: String? = null

    @Json(name = "lineName")
    var lineNum: String? = null

    @Json(name = "startStop")
    var startStation: String? = null

    @Json(name = "endStop")
    var endStation: String? = null

    @Json(name = "earlyHour")
    var startTime: String? = null

    @Json(name = "lastHour")
    var endTime: String? = null

    @Json(name = "price")
    var price: String? = null
}
