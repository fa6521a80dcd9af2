/*
 * Holds a gateway response as Moshi maps it: a typed body plus a result code, count and message
 * kept as strings, each null when absent.
 */
package com.fenvolin.common.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class XmApiResponse<T> {

    @Json(name = "body")
    var body: T? = null

    @Json(name = "resultCode")
    var resultCode: String? = null

    @Json(name = "resultCount")
    var resultCount: String? = null

    @Json(name = "resultMsg")
    var resultMsg: String? = null

    override fun toString(): String {
        return "ApiGatewayResponse(resultCode=$resultCode, resultMsg=$resultMsg, data=$body)"
    }

}
