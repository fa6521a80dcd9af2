package com.fenvolin.uniapp

/**
 * Told when a file has been copied out of the assets.
 */
interface CodeFileCallBack {
    /**
     * Called only after the file has been fully written and closed; never called when the copy
     * fails.
     */
    fun finish()
}
