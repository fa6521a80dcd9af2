/*
 * Describes a ride activity as a Moshi-generated JSON type; only id is required, so missing text
 * fields become null while JSON without id fails to parse.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RideActivityInfo(
    val activityEndTime: String? = null,
    val activityId: String? = null,
    val activityName: String? = null,
    val activityRuleTxt: String? = null,
    val activityStartTime: String? = null,
    val countRange: String? = null,
    val createTime: String? = null,
    val delFlag: String? = null,
    val id: Int,
    val isEnable: String? = null,
    val showName: String? = null,
    val updateTime: String? = null
) : Serializable
