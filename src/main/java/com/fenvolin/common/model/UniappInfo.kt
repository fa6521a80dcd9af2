package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

/**
 * A mini program package the server offers: its id, version and download address.
 */
@JsonClass(generateAdapter = true)
class UniappInfo {
    var appId: String? = null
    var appKey: String? = null
    /**
     * Numbers are typed Double. Whole values stay exact up to 2^53.
     */
    var createTime: Double? = null
    var detailUrl: String? = null
    var enable: String? = null
    var id: Double? = null
    var mode: String? = null
    var updateTime: Double? = null
    var versionCode: String? = null
}
