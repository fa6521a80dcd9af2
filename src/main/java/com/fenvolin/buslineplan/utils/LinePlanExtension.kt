/*
 * Turns a distance into display text: values up to 999 are truncated to whole metres (523.7f gives
 * "523m"), and anything else, including 999.5f, is divided by 1000 and passed to decimalFormat(1)
 * with a "km" suffix.
 */
package com.fenvolin.buslineplan.utils

import com.fenvolin.common.extension.decimalFormat

/**
 *@description：距离扩展
 */
val Float.formatDistance: String
    get() = when {
        this == 0.0f -> "0m"
        this < 100 -> "${this.toInt()}m"
        this in 100.0f..999.0f -> "${this.toInt()}m"
        this in 1000.0f..9999.0f -> "${(this / 1000).decimalFormat(1)}km"
        this in 10000.0f..99999.0f -> "${(this / 1000).decimalFormat(1)}km"
        else -> "${(this / 1000).decimalFormat(1)}km"
    }
