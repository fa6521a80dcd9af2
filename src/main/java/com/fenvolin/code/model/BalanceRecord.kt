/*
 * Holds one balance-recharge record as Moshi decodes it. Every field is nullable with a default,
 * so absent keys keep those defaults.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceRecord(
        var amt:String? = null,
        var bizParams: String? = null,
        var bizStatus: String? = null,
        var bizTime: Long? = 0,
        var bizType: String? = null,
        var createTime: Long? = 0,
        var orderNo: String? = null,
        var payStatus: String? = null,
        var payType: String? = null
)
