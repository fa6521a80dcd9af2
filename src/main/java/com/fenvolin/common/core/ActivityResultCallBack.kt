package com.fenvolin.common.core

import android.content.Intent

/**
 * Receives the result of one activity started for a result.
 */
interface ActivityResultCallBack {
    /**
     * data is null when the started activity set no result intent.
     */
    fun onActivityResult(resultCode: Int, data: Intent?)
}
