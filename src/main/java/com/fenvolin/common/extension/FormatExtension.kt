/*
 * Formats a nullable number with count decimal places, treating null as zero; for example,
 * 3.decimalFormat() gives "3.00".
 */
package com.fenvolin.common.extension

fun Int?.decimalFormat(count: Int? = 2): String {
    return String.format("%.${count}f", this?.toFloat() ?: 0F)
}

fun Float?.decimalFormat(count: Int? = 2): String {
    return String.format("%.${count}f", this ?: 0F)
}
