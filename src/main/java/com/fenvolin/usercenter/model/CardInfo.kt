/*
 * Card balance, number and status, all nullable strings, parsed by a generated Moshi adapter.
 */
package com.fenvolin.usercenter.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardInfo(
        var cardBalance: String? = null,
        var cardNo: String? = null,
        var cardStatus: String? = null
)
