/*
 * Sends log lines to one shared Printer set through setUserPrinter. Until a printer is set, or
 * after null is passed, every println call is dropped without error.
 */
package com.fenvolin.nfc.corelib

class Logger private constructor() {
    companion object {
        fun get(): Logger = Inner.instance
    }

    /**
     * The holder object creates the single Logger the first time get() reads it.
     */
    private object Inner {
        val instance = Logger()
    }

    private var printer: Printer? = null

    fun println(tag: String, message: String) {
        printer?.println(tag, message)
    }

    fun println(tag: String, message: String, exception: Exception) {
        printer?.println(tag, message, exception)
    }

    fun setUserPrinter(output: Printer?) {
        printer = output
    }
}
