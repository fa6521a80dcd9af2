package com.fenvolin.common.core

/**
 * A fragment that may consume the back press; true means it was handled.
 */
interface BackHandler {
    /**
     * False lets the next fragment or the host handle it.
     */
    fun onBackPressed(): Boolean
}
