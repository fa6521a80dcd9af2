/*
 * Holds a nullable list of SearchCarModel entries, read and written by Moshi.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class SearchCarData(var lineBusDtoList: MutableList<SearchCarModel>? = null) : Serializable
