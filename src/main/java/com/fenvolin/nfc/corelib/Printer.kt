/*
 * The output contract that Logger forwards each log line to, optionally with an exception.
 */
package com.fenvolin.nfc.corelib

interface Printer {
    fun println(tag: String?, message: String?)
    fun println(tag: String?, message: String?, exception: Exception?)
}
