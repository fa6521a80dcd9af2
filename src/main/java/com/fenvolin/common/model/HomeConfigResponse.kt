/*
 * Models the home-screen configuration that Moshi decodes from JSON. Banners, popups, messages,
 * news, grid entries and marketing spots are each a list of ConfigBlock, alongside date, week and
 * weather fields.
 */
package com.fenvolin.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time. Every property defaults to null, so missing JSON keys
 * decode without error. The var lists can be replaced after decoding, and the MutableList fields
 * can be edited in place.
 */
@JsonClass(generateAdapter = true)
data class HomeConfigResponse(
    @Json(name = "bannerList") val bannerList: MutableList<ConfigBlock>? = null,
    @Json(name = "currentDate") val currentDate: String? = null,
    @Json(name = "currentDay") val currentDay: String? = null,
    @Json(name = "heFeiFirstNewsTime") val heFeiFirstNewsTime: String? = null,
    @Json(name = "popupInfoList") val popupInfoList: List<ConfigBlock>? = null,
    @Json(name = "messageList") val messageList: List<ConfigBlock>? = null,
    @Json(name = "newsInfoList") var newsInfoList: List<ConfigBlock>? = null,
    @Json(name = "nineLattices") var nineLattices: List<ConfigBlock>? = null,
    @Json(name = "marketingPositions") val marketingPositions: MutableList<ConfigBlock>? = null,
    @Json(name = "secondBannerList") val secondBannerList: MutableList<ConfigBlock>? = null,
    @Json(name = "weather") val weather: WeatherInfo? = null,
    @Json(name = "week") val week: String? = null
)
