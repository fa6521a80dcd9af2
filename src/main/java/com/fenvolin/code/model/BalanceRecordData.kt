package com.fenvolin.code.model

import com.squareup.moshi.JsonClass

/**
 * A page of recharge orders (recharge/orderList), newest first.
 */
@JsonClass(generateAdapter = true)
class BalanceRecordData {
    var errorCode: String? = null
    var errorMsg: String? = null
    /**
     * Stays null when the response has no records.
     */
    var records: MutableList<BalanceRecord>? = null
    var resultCode: String? = null
}
