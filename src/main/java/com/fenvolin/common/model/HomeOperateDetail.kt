package com.fenvolin.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 主页推送信息
 */
@JsonClass(generateAdapter = true)
data class HomeOperateDetail(
    /**
     * 添加时间
     */
    @Json(name = "addTime")
    val addTime: String? = null,
    /**
     * 发布人
     */
    @Json(name = "addUser")
    val addUser: String? = null,
    /**
     * 资源图
     */
    @Json(name = "banner")
    val banner: String? = null,
    /**
     * 业务代码
     */
    @Json(name = "businessType")
    val businessType: String? = null,
    /**
     * 描述内容
     */
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "contentType")
    val contentType: Int? = null,
    /**
     * 删除状态
     */
    @Json(name = "delStatus")
    val delStatus: Int? = null,
    @Json(name = "id")
    val id: Int? = null,
    /**
     * 是否置顶
     */
    @Json(name = "isTop")
    val isTop: Int? = null,
    /**
     * 点击之后的跳转类型
     */
    @Json(name = "jumpType")
    val jumpType: Int? = null,
    @Json(name = "status")
    val status: Int? = null,
    @Json(name = "title")
    val title: String? = null
)
