package com.fenvolin.nfc.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each call builds its own SimpleDateFormat, so no instance is shared between threads. Output
 * follows the device's time zone.
 */
object TimeUtils {
    /** Epoch milliseconds as local date and time, e.g. "2024-05-06 09:00:00". */
    fun formatTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
}
