/*
 * Formats a Date as a string and parses one back, creating a new SimpleDateFormat on each call
 * with the default locale and time zone. firstDay and lastDay move a Calendar set to the date to
 * the first or last day of its month.
 */
package com.fenvolin.common.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// Date
// yyyy-MM-dd
val Date.ymd: String
    get() {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(this)
    }

// yyyy-MM
val Date.ym: String
    get() {
        val sdf = SimpleDateFormat("yyyy-MM")
        return sdf.format(this)
    }

// yyyy-MM-dd HH:mm:ss
val Date.fullTime: String
    get() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(this)
    }

val Date.firstDay: String
    get() {
        //获取当前日期
        val cal = Calendar.getInstance()
        cal.time = this
        //当前月的第一天
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.time.ymd
        return cal.time.ymd
    }

val Date.lastDay: String
    get() {
        //获取当前日期
        val cal = Calendar.getInstance()
        cal.time = this
        //当前月的最后一天
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal.time.ymd
        return cal.time.ymd
    }

val String.parseToDate: Date
    get() {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The default format is lenient, so "2024-13-01" rolls over to 2025-01-01; text that does
        // not start with the pattern throws ParseException.
        return sdf.parse(this)
    }
