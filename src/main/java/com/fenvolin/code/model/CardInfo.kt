/*
 * Holds three optional string fields, all defaulting to null.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardInfo(
    var cardBalance: String? = null,
    var cardNo: String? = null,
    var cardStatus: String? = null
)
