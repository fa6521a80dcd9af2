/*
 * Turns a second count into a Chinese hour/minute/second label, and a Date into an HH:mm string
 * that is empty for null or on failure.
 */
package com.fenvolin.buslineplan.utils

import java.text.SimpleDateFormat
import java.util.Date

object UIUtil {

    fun getFriendlyTime(second: Long): String {
        // Exactly 3600 takes the minute branch and gives 60分钟.
        if (second > 3600) {
            //大于一小时
            val hour = second / 3600
            var minuteM = second % 3600 / 60
            // 7200 leaves 0 minutes, which is shown as 1: 2小时1分钟.
            if (minuteM <= 0) {
                minuteM = 1
            }
            return "${hour}小时${minuteM}分钟"
        }
        if (second >= 60) {
            var minuteM = second / 60
            if (minuteM <= 0) {
                minuteM = 1
            }
            return "${minuteM}分钟"
        }
        // Negative input also lands here.
        return "${second}秒"
    }

    fun getTime(date: Date?): String {
        if (date == null) {
            return ""
        }
        return try {
            SimpleDateFormat("HH:mm").format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
