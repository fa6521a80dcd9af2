package com.fenvolin.common.widget

/**
 * Result of an asynchronous step: the data, or an error code and message.
 */
interface CommonCallBack<in T> {
    fun onSuccess(data: T?)

    /**
     * Failures are ignored unless this is overridden.
     */
    fun onFailure(errorCode: String?, errorMsg: String?) {}
}
