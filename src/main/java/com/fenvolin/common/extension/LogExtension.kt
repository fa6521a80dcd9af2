/*
 * Extension functions on String and Any pass a level, a tag and the text to one private
 * dispatcher, which writes to Android's Log only while AppConfig.IS_DEBUG is true; in other builds
 * every call does nothing.
 */
package com.fenvolin.common.extension

import android.util.Log
import com.fenvolin.common.constants.AppConfig

fun String.v(tag: String = "jalrodex") {
    intervalLog(LogLevel.Verbose, tag, this)
}

fun String.d(tag: String = "jalrodex") {
    intervalLog(LogLevel.Debug, tag, this)
}

fun String.i(tag: String = "jalrodex") {
    intervalLog(LogLevel.Info, tag, this)
}

fun String.w(tag: String = "jalrodex") {
    intervalLog(LogLevel.Warn, tag, this)
}

fun String.e(tag: String = "jalrodex") {
    intervalLog(LogLevel.Error, tag, this)
}

/**
 * The Any overloads log toString(); a String receiver resolves to the more specific String
 * overloads instead.
 */
fun Any.d(tag: String = "jalrodex") {
    intervalLog(LogLevel.Debug, tag, this.toString())
}

fun Any.e(tag: String = "jalrodex") {
    intervalLog(LogLevel.Error, tag, this.toString())
}

/**
 * The when covers every level used above, so the else branch is never taken by these callers.
 */
private fun intervalLog(level: LogLevel, tag: String, msg: String) {
    if (AppConfig.IS_DEBUG) {
        when (level) {
            LogLevel.Verbose -> Log.v(tag, msg)
            LogLevel.Debug -> Log.d(tag, msg)
            LogLevel.Info -> Log.i(tag, msg)
            LogLevel.Warn -> Log.w(tag, msg)
            LogLevel.Error -> Log.e(tag, msg)
            else -> {}
        }
    }
}
