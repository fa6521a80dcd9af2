/*
 * Carries a single nullable realLineId that Moshi maps to and from JSON.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class BusLineIdRes : Serializable {
    var realLineId: String? = null
}
