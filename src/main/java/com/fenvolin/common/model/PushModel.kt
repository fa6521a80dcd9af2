/*
 * Every field is a nullable String, so any key missing from the extras stays null. Flags such as
 * isNeedLogin are kept as text and must be compared as strings.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

/**
 * The extras of a push notification.
 */
@JsonClass(generateAdapter = true)
class PushModel {
    var content: String? = null
    var createTime: String? = null
    var detailUrl: String? = null
    var isNeedLogin: String? = null
    var jumpType: String? = null
    var messageId: String? = null
    var messageType: String? = null
    var status: String? = null
    var subwayTag: String? = null
    var title: String? = null
    var titleType: String? = null
}
