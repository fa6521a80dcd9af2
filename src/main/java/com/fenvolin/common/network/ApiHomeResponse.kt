package com.fenvolin.common.network

import com.squareup.moshi.JsonClass

/**
 * Wrapper of the custom-server's answers: a numeric code, the payload and a message.
 */
@JsonClass(generateAdapter = true)
class ApiHomeResponse<T> {
    var code: Int = 0
    /**
     * Stays null when the JSON has no data field.
     */
    var data: T? = null
    var message: String? = null
}
