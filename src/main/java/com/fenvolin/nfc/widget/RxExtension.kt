/*
 * Adds a subscribeData extension that splits XmApiResponse streams into success and error
 * callbacks.
 */
package com.fenvolin.nfc.widget

import com.fenvolin.common.network.XmApiResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Success happens only when resultCode equals "00000". Any other code passes resultCode and
 * resultMsg to error, while a stream failure passes an empty code and the throwable's message.
 */
fun <T> Observable<XmApiResponse<T>>.subscribeData(
    success: ((T) -> Unit)? = null,
    error: ((String, String) -> Unit)? = null
): Disposable {
    return subscribe({ response ->
        if (response.resultCode != null && response.resultCode == "00000") {
            success?.invoke(response.body as T)
        } else {
            error?.invoke(response.resultCode ?: "", response.resultMsg ?: "")
        }
    }, {
        error?.invoke("", it.message ?: "")
    })
}
