/*
 * A Moshi model that maps the JSON keys lineDetailList and stopDetailList onto two nullable
 * mutable lists.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchResponse {

    @Json(name = "lineDetailList")
    var searchedLineList:MutableList<SearchedLine>?=null

    @Json(name = "stopDetailList")
    var searchedStationList:MutableList<SearchedStation>?=null

}
