package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

/**
 * The card opened for the user by the city card self-service.
 */
@JsonClass(generateAdapter = true)
class SelfOpenCardResponse {
    var cardNo: String? = null
    /**
     * Numeric codes that stay null when absent from the response.
     */
    var cardStatus: Int? = null
    var cardType: String? = null
    var channelId: String? = null
    var codeStatus: Int? = null
    var userId: String? = null
    var jalrodexAppId: String? = null
}
