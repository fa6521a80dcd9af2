package com.fenvolin.buslive.utils

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.fenvolin.buslineplan.utils.formatDistance

/**
 * 地图距离工具
 */
object AMapUtil {

    /** The straight distance between two points in whole metres. */
    fun calculateLineDistance(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Int {
        // LatLng takes latitude first, so the arguments swap here. The float metres are truncated,
        // so 12.9 gives 12.
        return AMapUtils.calculateLineDistance(LatLng(lat1, lng1), LatLng(lat2, lng2)).toInt()
    }

    fun getFormatDistance(distance: Int): String {
        return distance.toFloat().formatDistance
    }

    /** Metres as "350米", or from one kilometre on as "1.2公里". */
    fun getFormatDistanceByMi(distance: Long): String {
        // 999 gives "999米" and 1234 gives "1.2公里". String.format uses the default locale, so the
        // decimal mark can vary.
        return if (distance < 1000) "${distance}米" else String.format("%.1f公里", distance / 1000.0)
    }
}
