/*
 * Declares six nullable properties that all default to null, and asks Moshi to generate the JSON
 * adapter for them.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperateBlock(
        val operateId: String? = null,
        val operateType: Int? = null,
        val title: String? = null,
        val jumpType: Int? = null,
        val imgUrl: String? = null,
        val jumpUrl: String? = null
)
