package com.fenvolin.buslive.utils

import com.fenvolin.buslive.model.StationLineInfo

/**
 * 公交线路工具
 */
object BusUtil {

    /** The names of the lines through a station, e.g. "1路、6路". */
    fun getBusLineNames(lines: List<StationLineInfo>): String {
        // Lines without a name are skipped. An empty list gives an empty string.
        return lines.mapNotNull { it.lineName }.joinToString("、")
    }
}
