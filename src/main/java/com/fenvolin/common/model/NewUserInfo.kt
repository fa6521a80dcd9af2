/*
 * A user summary read by Moshi: login name, nickname and creation time.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewUserInfo {
    var createTime: String? = null
    var loginName: String? = null
    var nickName: String? = null
}
