package com.fenvolin.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 首页配置
 */
@JsonClass(generateAdapter = true)
data class HomeOperateSpace(
    /**
     * 首页运营推送弹窗配置
     */
    @Json(name = "1")
    val homePopData: List<OperateBlock>? = null,
    /**
     * 首页运营推送
     */
    @Json(name = "0")
    val bannerDate: List<OperateBlock>? = null,
    /**
     * 首页九宫格配置
     */
    @Json(name = "11")
    val nineLattices: List<OperateBlock>? = null,
    /**
     * 首页营销位
     */
    @Json(name = "12")
    val marketingPositions: List<OperateBlock>? = null,
    /**
     * 首页权益
     */
    @Json(name = "13")
    val equityDate: List<OperateBlock>? = null
)
