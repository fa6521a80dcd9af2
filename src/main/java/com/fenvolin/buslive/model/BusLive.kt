/*
 * Describes one live bus's plate, arrival status, stop distance, position and type, mapped to JSON
 * by Moshi.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BusLive(
    //车牌号
    var busNo: String?,
    //是否到站
    var arrived: Int,
    //公交车与站点的站数
    var busOrder: Int,
    var busId: String?,
    var longitude: Double,
    var latitude: Double,
    var gpsDirection: Int,
    var busType: String?,
) : Comparable<BusLive>, Serializable {
    fun asArrived(): Boolean {
        return this.arrived == 1
    }

    /**
     * Sorts by busOrder in descending order. When busOrder is equal, the bus with the larger
     * arrived value comes first. For example, busOrder 5 sorts before 3, and at equal order
     * arrived 1 sorts before 0.
     */
    override fun compareTo(other: BusLive): Int {
        return if (this.busOrder == other.busOrder) {
            if (this.arrived < other.arrived) {
                1
            } else if (this.arrived == other.arrived) {
                0
            } else {
                -1
            }
        } else if (this.busOrder < other.busOrder) {
            1
        } else {
            -1
        }
    }
}
