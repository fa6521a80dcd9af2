/*
 * Holds one bus's arrival details as nullable fields defaulting to null, with a Moshi adapter
 * generated from the annotation.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusTime(
    var arrived: String? = null,
    var busId: String? = null,
    var busOrder: String? = null,
    var busType: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var preTime: Int? = null,
    var rate: String? = null
)
