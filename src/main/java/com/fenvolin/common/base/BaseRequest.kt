/*
 * Holds login, app, channel and device fields shared by requests, as nullable mutable properties
 * that stay null until set; it is open so concrete request types can extend it.
 */
package com.fenvolin.common.base

open class BaseRequest {
    var loginAccountId: String? = null
    var loginToken: String? = null
    var loginName: String? = null
    var jalrodexAppId: String? = null
    var timeRequest: Long? = null
    var channelId: Int? = null
    var deviceId: String? = null
    var versionName: String? = null
    var versionCode: String? = null
    var phoneVersion: String? = null
    var phoneModel: String? = null
    var phoneManufacturer: String? = null
    var deviceType: Int? = null
    var channelName: String? = null
    var pushToken: String? = null
    var appKey: String? = null

}
