/*
 * Models an envelope of a success flag, an optional msg holding code and message, and typed data.
 * @JsonClass makes Moshi use ApiResponseJsonAdapter and ApiResponse_MsgJsonAdapter, which it finds
 * by name.
 */
package com.fenvolin.common.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiResponse <T> {
    @Json(name = "msg")
    var msg: Msg? = null

    @Json(name = "success")
    var success = false

    @Json(name = "data")
    var data: T? = null

    @JsonClass(generateAdapter = true)
    class Msg {
        @Json(name = "code")
        var code: String? = null

        @Json(name = "message")
        var message: String? = null
    }

    override fun toString(): String {
        return "ApiGatewayResponse(msg=$msg, success=$success, data=$data)"
    }
}
