/*
 * Holds one bus entry: optional line and bus identifiers plus a required longitude and latitude.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class SearchCarModel(
        var lineId: String? = null,

        var lineName: String? = null,

        var busNo: String? = null,

        var busId: String? = null,

        var longitude: Double,

        var latitude: Double
) : Serializable
