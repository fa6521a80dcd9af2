/*
 * News item that Moshi fills from JSON. Every field is nullable, only pointFlag can be changed
 * later, and pointFlag starts as true unless a value is supplied.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsBlock(
        val addTime: String? = null,
        val addTimeStr: String? = null,
        val banner: String? = null,
        val businessType: String? = null,
        val content: String? = null,
        val id: Int? = null,
        val jumpType: Int? = null,
        val title: String? = null,
        var pointFlag : Boolean? = true
)
