/*
 * Moshi JSON model holding a nullable TakeBusRecord list, a nullable result code, and a total that
 * defaults to zero.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TakeBusRecordData(
    val records: List<TakeBusRecord>? = null,
    val resultCode: String? = null,
    val total: Int = 0
)
