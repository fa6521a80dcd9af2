/*
 * Holds one page of NewsBlock items with its paging counters; every property is nullable and
 * defaults to null, and HomeNewsListJsonAdapter maps the JSON names given in @Json.
 */
package com.fenvolin.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeNewsList(@Json(name = "currPage") val currPage: Int? = null,
    @Json(name = "currSize") val currSize: Int? = null,
    @Json(name = "list") val list: MutableList<NewsBlock>? = null,
    @Json(name = "pageSize") val pageSize: Int? = null,
    @Json(name = "totalCount") val totalCount: Int? = null,
    @Json(name = "totalPage") val totalPage: Int? = null)
