/*
 * Serializable holder for one nullable realLineId string, mapped to JSON by Moshi.
 */
package com.fenvolin.buslineplan.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class BusLineIdRes:Serializable {
    var realLineId:String?=null
}
