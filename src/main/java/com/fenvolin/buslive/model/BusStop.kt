/*
 * Holds one bus stop read from JSON with Moshi, where stopNo fills order, together with display
 * state such as the nearest, passed, collected and remind flags and counts of arriving and leaving
 * buses. Coordinates are kept as strings. jingdu and weidu read and write them as Doubles, and
 * itemType picks the row kind from mAsLast.
 */
package com.fenvolin.buslive.model

import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```
 *
 * @desc : 公交站点
 * ```
 */
@JsonClass(generateAdapter = true)
class BusStop {

    @Json(name="stopNo")
    var order = 0

    var stopName: String? = null
        get() = field?.replace("·".toRegex(), "•")

    var stopId: String? = null

    /**
     * 来向方向即将要来的公交车辆数
     */
    var arrivedBusNum = 0

    /**
     * 去向方向正在离开该站点的公交车辆数
     */
    var leavedBusNum = 0

    /**
     * 是否离用户最近
     */
    var isNearest = false

    /**
     * 是否为经过的站点
     */
    var isPassed = false

    var isCollected = false

    // 经纬度
    var longitude = "0"
    var latitude = "0"
    var jingdu: Double
        get() = if (TextUtils.isEmpty(this.longitude)) 0.0 else this.longitude.toDouble()
        set(longitude) {
            this.longitude = longitude.toString()
        }

    var weidu: Double
        get() = if (TextUtils.isEmpty(this.latitude)) 0.0 else this.latitude.toDouble()
        set(latitude) {
            this.latitude = latitude.toString()
        }

    // 是否显示即将进站或已经离站的公交车辆
    var showArrivedBus = false
    var showLeavedBus = false
    var isRemind = false

    // 第一辆公交车距离
    var firstBusDistance: String? = null

    // 第二辆公交车距离
    var secondBusDistance: String? = null

    var busTypeArrived: String? = null
    var busTypeLeaved: String? = null
    var isRealyNearest = false

    // 站点描述
    @Json(name="stopDesc")
    var stopDesc: String? = null
        private set

    fun setAsLast(asLast: Boolean) {
        mAsLast = asLast
    }

    var mAsLast = false

    /**
     * Gives LAST_BUS_STATION after setAsLast(true) or a direct write of mAsLast, and BUS_STATION
     * otherwise.
     */
    val itemType: Int
        get() = if (mAsLast) BusQueryMultipleItem.LAST_BUS_STATION else BusQueryMultipleItem.BUS_STATION
}
