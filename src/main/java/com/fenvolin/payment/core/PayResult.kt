/*
 * Copies the resultStatus, result and memo entries of an SDK result map into nullable fields.
 * Other keys are ignored, and missing keys leave their field null.
 */
package com.fenvolin.payment.core

import android.text.TextUtils

class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        // A null map throws here.
        for (key in rawResult!!.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }

    /**
     * Braces are kept literally, for example resultStatus={9000};memo={};result={...}.
     */
    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
