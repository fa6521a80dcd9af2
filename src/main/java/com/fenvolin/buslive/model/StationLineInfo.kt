/*
 * Holds one bus line as seen from a single station, split into an up (positive) direction and a
 * down (negative) direction, and turns each direction's stop count into labels, colours,
 * backgrounds and a parameter map for display. The stop counts drive the status helpers: 0, -1, -2
 * and -3 are distinct states, and 1 or more means buses are that many stops away. Null and other
 * negatives fall back to the no-data look. The hasXDir checks use the line IDs to tell whether a
 * direction exists at all.
 */
package com.fenvolin.buslive.model

import android.text.TextUtils
import com.fenvolin.buslive.R
import com.fenvolin.common.base.BaseApp
import com.squareup.moshi.JsonClass

/**
 * Moshi builds the adapter from this constructor. Because every property has a default, missing
 * JSON keys leave fields null or false.
 */
@JsonClass(generateAdapter = true)
data class StationLineInfo(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var earlyHour : String? = null, //最早首班车
    var lastHour : String? = null, //最晚末班车
    var lineName: String? = null, //线路名称
    var positiveLineId: String? = null, //上行方向ID
    var positiveNextStationName: String? = null, //上行方向下一站
    var positiveEndStationName: String? = null, //上行方向末站
    var positiveStopsFromCurrentStation: Int? = null, //上行站内距离
    var negativeLineId: String? = null, //下行方向ID
    var negativeNextStationName: String? = null, //下行方向下一站
    var negativeEndStationName: String? = null,//下行方向末站
    var negativeStopsFromCurrentStation: Int? = null,//下行站内距离
    var negativeBusList: List<BusTime>? = null, //下行方向班次列表
    var positiveBusList: List<BusTime>? = null, //上行方向班次列表
    var isPositiveCollect :Boolean=false,//收藏上行
    var isNegativeCollect :Boolean=false //收藏下行
) {
    /**
     * Null keeps the default no-data label. For example, a count of 3 gives 还有3站. Both -3 and any
     * negative below -3 also give the no-data label.
     */
    fun getPositiveStopsFromCurrentStationText(): String {
        var text:String = "暂无实时数据"

        positiveStopsFromCurrentStation?.let {
            // The range 1..Int.MAX_VALUE covers every positive count, so only negatives below -3
            // reach the else branch.
            text = when (positiveStopsFromCurrentStation) {
                0 -> "已到站"
                -1-> "即将到站"
                -2-> "暂未发车"
                -3-> "暂无实时数据"
                in 1..Int.MAX_VALUE -> "还有${positiveStopsFromCurrentStation}站"
                else -> "暂无实时数据"
            }
        }

        return text
    }

    /**
     * Returns true only for a positive up count, which matches the cases where the label shows a
     * number. Null and every special code give false.
     */
    fun getPositiveStopsFromCurrentStationIsV(): Boolean {
        var text:Boolean = false

        positiveStopsFromCurrentStation?.let {
            text = when (positiveStopsFromCurrentStation) {
                0 -> false
                -1-> false
                -2-> false
                -3-> false
                in 1..Int.MAX_VALUE -> true
                else -> false
            }
        }

        return text
    }

    /**
     * Mirrors the up-direction label, but reads negativeStopsFromCurrentStation.
     */
    fun getNegativeStopsFromCurrentStationText(): String {
        var text:String = "暂无实时数据"

        negativeStopsFromCurrentStation?.let {
            text = when (negativeStopsFromCurrentStation) {
                0 -> "已到站"
                -1-> "即将到站"
                -2-> "暂未发车"
                -3-> "暂无实时数据"
                in 1..Int.MAX_VALUE -> "还有${negativeStopsFromCurrentStation}站"
                else -> "暂无实时数据"
            }
        }

        return text
    }
    /**
     * Mirrors the up-direction check: true only for a positive down count.
     */
    fun getNegativeStopsFromCurrentStationIsV(): Boolean {
        var text:Boolean = false

        negativeStopsFromCurrentStation?.let {
            text = when (negativeStopsFromCurrentStation) {
                0 -> false
                -1-> false
                -2-> false
                -3-> false
                in 1..Int.MAX_VALUE -> true
                else -> false
            }
        }

        return text
    }

    /**
     * Gives only the number plus 站 for a positive up count, so 5 gives "5站". Every other value,
     * including null, gives an empty string.
     */
    fun getPositiveCurrentTime(): String {
        var text:String = ""

        positiveStopsFromCurrentStation?.let {
            text = when (positiveStopsFromCurrentStation) {
                in 1..Int.MAX_VALUE -> "${positiveStopsFromCurrentStation}站"
                else -> ""
            }
        }

        return text
    }

    /**
     * Returns a colour resource ID, not a colour value, so callers must resolve it. The mapping is
     * orange for 0, green for -1 and positive counts, and grey for -2, -3, null and all other
     * values.
     */
    fun getBusStatus(): Int {
        return when (positiveStopsFromCurrentStation) {
            0 -> {
                R.color.app_trade_orange
            }
            -1-> {
                R.color.app_green
            }
            -2->{
                R.color.common_text_black_50
            }
            -3->{
                R.color.common_text_black_50
            }
            in 1..Int.MAX_VALUE -> {
                R.color.app_green
            }
            else ->{
                R.color.common_text_black_50
            }
        }
    }

    /**
     * Uses the same colour mapping as getBusStatus, applied to the down-direction count.
     */
    fun getBusStatusNegative(): Int {
        return when (negativeStopsFromCurrentStation) {
            0 -> {
                R.color.app_trade_orange

            }
            -1-> {
                R.color.app_green
            }
            -2->{
                R.color.common_text_black_50
            }
            -3->{
                R.color.common_text_black_50
            }
            in 1..Int.MAX_VALUE -> {
                R.color.app_green
            }
            else ->{
                R.color.common_text_black_50
            }
        }
    }

    /**
     * Picks a rounded-top background drawable using the same grouping: orange for arrived, green
     * for arriving or counting, grey otherwise.
     */
    fun getBusStatusBackground(): Int{
        return when (positiveStopsFromCurrentStation) {
            0 -> {
                R.drawable.top_radius12_orange_bg

            }
            -1-> {
                R.drawable.top_radius12_green_bg
            }
            -2->{
                R.drawable.top_radius12_gray_bg
            }
            -3->{
                R.drawable.top_radius12_gray_bg
            }
            in 1..Int.MAX_VALUE -> {
                R.drawable.top_radius12_green_bg
            }
            else ->{
                R.drawable.top_radius12_gray_bg
            }
        }
    }

    /**
     * Gives the down-direction version of the background choice.
     */
    fun getBusStatusNegativeBackground(): Int{
        return when (negativeStopsFromCurrentStation) {
            0 -> {
                R.drawable.top_radius12_orange_bg
            }
            -1-> {
                R.drawable.top_radius12_green_bg
            }
            -2->{
                R.drawable.top_radius12_gray_bg
            }
            -3->{
                R.drawable.top_radius12_gray_bg
            }
            in 1..Int.MAX_VALUE -> {
                R.drawable.top_radius12_green_bg
            }
            else ->{
                R.drawable.top_radius12_gray_bg
            }
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a direction counts only when its line
     * ID has text.
     */
    fun hasNegativeDir(): Boolean {
        return !TextUtils.isEmpty(negativeLineId)
    }

    fun hasPositiveDir(): Boolean {
        return !TextUtils.isEmpty(positiveLineId)
    }

    /**
     * Reads only its argument, not the instance's fields, so callers pass either direction's
     * count. Text comes from BaseApp.appContext, which must be ready before this runs. Colours are
     * returned as hex strings, not resource IDs.
     */
    fun getInternalStationsParams(stopsFromCurrentStation: Int): Map<String, String> {
        val map = HashMap<String, String>()
        val appContext = BaseApp.appContext
        val info: String
        val color: String
        val isShow : String
        // Each branch assigns all three vals, which the compiler needs before they are written
        // into the map.
        when (stopsFromCurrentStation) {
            0 -> {
                info = appContext.getString(R.string.arrived)
                color = "#FE6D12"
                // show_signal is "1" only for arrived (0) or a positive count; every other case
                // sets "0".
                isShow = "1"
            }
            -1 -> {
                info = appContext.getString(R.string.arriving)
                color = "#32CAA6"
                isShow = "0"
            }
            -2 -> {
                info = appContext.getString(R.string.not_send_up)
                color = "#C9CFDB"
                isShow = "0"
            }
            -3 ->{
                info = appContext.getString(R.string.no_internal_stations_data)
                color = "#C9CFDB"
                isShow = "0"
            }
            else -> {
                // A count of 4 formats R.string.internal_station with 4. A count of -7 gives empty
                // info, grey text and "0".
                if (stopsFromCurrentStation > 0) {
                    info = appContext.getString(
                        R.string.internal_station,
                        stopsFromCurrentStation
                    )
                    color = "#32CAA6"
                    isShow = "1"
                } else {
                    info = ""
                    color = "#C9CFDB"
                    isShow = "0"
                }
            }
        }
        // The keys internal_stations_info, text_color and show_signal are always all present in
        // the returned map.
        map["internal_stations_info"] = info
        map["text_color"] = color
        map["show_signal"] = isShow
        return map
    }
}
