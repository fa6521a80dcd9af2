/*
 * Holds one bus line's details as nullable strings for Moshi JSON mapping. The JSON key
 * "direction" fills reverseId.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BusLine(
    var lineId: String? = null,
    @Json(name = "direction")
    var reverseId: String? = null,
    var endStop: String? = null,
    var startStop: String? = null,
    var earlyHour: String? = null,
    var lastHour: String? = null,
    var price: String? = null,
    var lineName: String? = null,
    var startStationName: String? = null,
    //当前时间
    @Json(name = "currentTime")
    var currentTime: String? = null,
    var mAsLast: Boolean = false
) : Serializable {
    /**
     * Returns 4 when mAsLast is set and 1 otherwise.
     */
    fun getItemType(): Int {
        return if (mAsLast) {
            4
        } else {
            1
        }
    }
}
