package com.fenvolin.buslive.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.fenvolin.buslive.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 我的收藏线路
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "collected_line_table")
class CollectedLine {

    /** The row's own key in the local table. */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /** The day (midnight, in milliseconds) the row was last recorded; today's rows are kept. */
    var lastRecordTime: Long = 0

    @Json(name = "appKey")
    var appKey: String? = null

    @Json(name = "busiType")
    var busiType: String? = null

    @Json(name = "collectionStation")
    var collectionStation: String? = null

    @Json(name = "createTime")
    var createTime: String? = null

    @Json(name = "departureInfo")
    var departureInfo: String? = null

    @Json(name = "endBusStation")
    var endBusStation: String? = null

    @Json(name = "latitudeInfo")
    var latitudeInfo: String? = null

    var lineName: String? = null

    @Json(name = "loginAccountId")
    var loginAccountId: String? = null

    @Json(name = "loginName")
    var loginName: String? = null

    @Json(name = "longitudeInfo")
    var longitudeInfo: String? = null

    var price: String? = null

    @Json(name = "remind")
    @ColumnInfo(name = "isRemind")
    var remind: Int = 0

    @Json(name = "id")
    var remoteId: Int = 0

    @Json(name = "startBusStation")
    var startBusStation: String? = null

    @Expose
    @Json(name = "status")
    var status: Int = 0

    @Json(name = "topStatus")
    @ColumnInfo(name = "isTop")
    var topStatus: Int = 0

    @Json(name = "updateTime")
    var updateTime: String? = null

    /**
     * Unlike the other text fields, this one is non-null and defaults to empty.
     */
    @Json(name = "lineNo")
    var lineId: String = ""

    @Json(name = "collectionStationId")
    var collectionStationId: String = ""

    /**
     * These are the codes read by the getters below: null means no data, 0 arrived, -1 arriving
     * soon, -2 not yet departed, -3 no data, and a positive value is the number of stops still to
     * go.
     */
    var stopsFromCurrentStation: Int? = null

    /**
     * Returns a colour resource id: red at 0, yellow at -1, and green for any positive count.
     * Null, -2, -3 and all other negatives fall back to common_text_black_50.
     */
    val busStatus: Int
        get() {
            return when {
                stopsFromCurrentStation == null -> {
                    R.color.common_text_black_50
                }
                stopsFromCurrentStation == 0 -> {
                    R.color.app_red
                }
                stopsFromCurrentStation == -1 -> {
                    R.color.app_yellow
                }
                stopsFromCurrentStation in 1..Int.MAX_VALUE -> {
                    R.color.app_green
                }
                else -> {
                    R.color.common_text_black_50
                }
            }
        }

    /**
     * A positive count n becomes n followed by 站, so 3 gives 3站. Null, -3 and any negative not
     * listed share the no-vehicle-data label.
     */
    val stopsFromCurrentStationText: String
        get() {
            return when {
                stopsFromCurrentStation == null -> {
                    "暂无车辆数据"
                }
                stopsFromCurrentStation == 0 -> {
                    "到站"
                }
                stopsFromCurrentStation == -1 -> {
                    "即将到站"
                }
                stopsFromCurrentStation == -2 -> {
                    "暂未发车"
                }
                stopsFromCurrentStation == -3 -> {
                    "暂无车辆数据"
                }
                stopsFromCurrentStation in 1..Int.MAX_VALUE -> {
                    stopsFromCurrentStation.toString() + "站"
                }
                else -> {
                    "暂无车辆数据"
                }
            }
        }
}
