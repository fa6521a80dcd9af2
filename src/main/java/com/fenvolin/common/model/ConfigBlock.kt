/*
 * Holds one configured content item (banner, article, activity or opening-screen ad) read from
 * JSON with Moshi, and sorts it by type. The flag methods compare fileType and activityType to
 * fixed codes. Two display strings are worked out once, when the object is built, from
 * articleAuthor and updateTime.
 */
package com.fenvolin.common.model

import android.text.TextUtils
import com.fenvolin.common.utils.TimeFormatUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi builds the adapter at compile time. Only intervalHour reads a JSON key that differs from
 * its property name. Defaults fill any fields missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class ConfigBlock(
    var code: String? = null,
    var examState: String? = null,
    var releaseId: String? = null,
    var programTypeId: Int? = null,
    var indexNumer: Int? = null,
    var id: Int? = null,
    var readCount: Int? = null,
    var shareFlag: Int? = null,
    var bannerImageUrl: String? = null,
    var detailUrl: String? = null,
    var title: String? = null,
    var description: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var jumpType: Int = 0,
    /**
     * 0不需要，默认
     * 1需要
     */
    var isNeedLogin: Int = 0,
    /**
     * 需要的版本
     */
    var needVersion: Int = 0,
    var onlineTime: String? = null,
    var overdueTime: String? = null,
    var activetyId: String? = null,
    /**
     * 1:分享有礼活动
     * 2:任务有礼活动
     */
    var activityType: String? = null,
    /**
     * 1：图片
     * 2:视频
     */
    var fileType: Int? = null,
    var frequency: Int? = null,
    var articleSource: String? = null,
    var articleAuthor: String? = null,
    var shareTitle: String? = null,
    var shareSubtitle: String? = null,
    var shareImage: String? = null,
    var shareUrl: String? = null,
    var popStatus: Int? = null,
    var busQueryFlag: Boolean? = null,
    var pointFlag: Boolean? = true,//开放会员积分显示
    var remark: String? = null,
    @Json(name = "interval_hour")
    var intervalHour: Int? = 0,
) : Serializable {

    /**
     * Set once at construction, so later changes to articleAuthor or updateTime leave this and
     * formatTime stale. A null or empty author gives the fixed label, and a null updateTime gives
     * an empty formatTime. As body properties, neither counts in equals, hashCode or copy.
     */
    val articleSourceText = if (articleAuthor.isNullOrEmpty()) "示例巴士" else articleAuthor

    //格式时间
    val formatTime = updateTime?.let { TimeFormatUtils.convertTimeLag(it) } ?: ""

    /**
     * 是否开屏广告图片
     */
    fun asOpenAdImg() = fileType == 1

    /**
     * 是否开屏广告视频
     */
    fun asOpenAdVideo() = fileType == 2

    /**
     * 是否分享活动
     */
    fun asShareEvent() = TextUtils.equals(activityType, "1")

    /**
     * 是否任务活动
     */
    fun asMissionEvent() = TextUtils.equals(activityType, "2")
}
