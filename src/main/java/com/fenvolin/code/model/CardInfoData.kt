/*
 * Holds a nullable list of CardInfo entries, which may themselves be null, plus errorCode,
 * errorMsg and resultCode strings, all defaulting to null.
 */
package com.fenvolin.code.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardInfoData(
    @Json(name="list")
    val list: List<CardInfo?>? = null,
    @Json(name="errorCode")
    val errorCode: String? = null,
    @Json(name="errorMsg")
    val errorMsg: String? = null,
    @Json(name="resultCode")
    val resultCode: String? = null
)
