/*
 * Pairs a station's base info with its lines; JSON keys stopDto and lineList map onto these
 * nullable properties.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StationDetail(
    @Json(name="stopDto") var station: StationBaseInfo? = null,
    @Json(name="lineList") var lines: List<StationLineInfo>? = null
) {

}
