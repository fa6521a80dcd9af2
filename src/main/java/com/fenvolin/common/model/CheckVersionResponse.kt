package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

/**
 * The newest app version the server offers.
 */
@JsonClass(generateAdapter = true)
class CheckVersionResponse {
    var extVersion: String? = null
    /**
     * Only 1 forces the update. Any other value, null included, does not.
     */
    var forceUpdate: Int? = null
    var message: String? = null
    var oldVersionStatus: Int? = null
    var promptUpdate: Int? = null
    var state: Int? = null
    var temp: String? = null
    var url: String? = null
    var version: Int? = null

    /** forceUpdate 1 means the user must update before going on. */
    fun asForceUpdate(): Boolean = forceUpdate == 1
}
