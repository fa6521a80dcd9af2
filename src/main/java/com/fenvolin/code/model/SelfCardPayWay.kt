/*
 * Mutable payment-channel row; strings default to null, selected to false, and Moshi generates its
 * adapter.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelfCardPayWay {
    var channelId: String? = null
    var channelName: String? = null
    var payIconUrl: String? = null
    var selected = false
}
