/*
 * Serializable request base that carries app, device and login fields for network calls. The
 * constructor fills the login and device fields once from UserInfoManager and CacheDataUtil, while
 * addCommonParamWithMap reads those sources again on each call, so a map can hold newer login data
 * than the object's fields. addCommonParamWithMap lays caller entries over the common fields, so a
 * caller key with the same name replaces the common value. The two home variants add only the
 * login token, or nothing, before copying the caller entries.
 */
package com.fenvolin.common.base

import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.CacheDataUtil
import java.io.Serializable

open class BaseRequestParam : Serializable {
    /**
     * 登录名称
     */
    var loginName: String? = null
    /**
     * 登录令牌
     */
    var loginToken: String? = null
    /**
     * 登录账号ID
     */
    var loginAccountId: String? = null
    /**
     * 区域ID
     */
    var channelId: Int? = null
    /**
     * 区域名称
     */
    var channelName: String? = null
    /**
     * 区域类型
     */
    var channelType = 1
    var jalrodexAppId = "YOUR_APP_ID"

    /**
     * 应用id
     */
    var appKey: String? = "YOUR_APP_ID"

    /**
     * 请求时间
     */
    var timeRequest: Long = System.currentTimeMillis()

    /**
     * 版本名称
     */
    var versionName: String = "2.2.1"
    /**
     * 版本编码
     */
    var versionCode: String = "223"
    /**
     * 手机操作系统版本
     */
    var phoneVersion: String = CacheDataUtil.phoneVersion
    /**
     * 手机型号
     */
    var phoneModel: String = CacheDataUtil.phoneModel
    /**
     * 手机生产厂商
     */
    var phoneManufacturer: String = CacheDataUtil.phoneManufacturer
    /**
     * 设备类型
     */
    var deviceType: Int = 1


    /**
     * 推送令牌
     */
    var pushToken: String? = null
    /**
     * 设备ID
     */
    var deviceId: String? = null

    /**
     * Login fields are written only while logged in, so a logged-out instance keeps them null; a
     * null push token becomes an empty string.
     */
    private fun setCommonParams(){
        if (UserInfoManager.isLogin) {
            val userInfo = UserInfoManager.getLoginInfo()
            loginAccountId = userInfo?.loginAccount?.loginAccountId
            loginToken = userInfo?.loginToken
            loginName = userInfo?.loginAccount?.loginName ?: ""
        }
        pushToken = CacheDataUtil.getPushToken() ?: ""
        deviceId = CacheDataUtil.deviceID
    }


    /**
     * Kotlin runs initializers in declaration order, so placing this block after every property
     * keeps the null defaults above from overwriting what setCommonParams writes.
     */
    init {
        setCommonParams()
    }

    //添加通用参数
    fun addCommonParamWithMap(params: Map<String, Any>? = null): Map<String, Any> {


        // LinkedHashMap keeps insertion order, so common keys come first and new caller keys
        // follow them.
        val paramMap: MutableMap<String, Any> = LinkedHashMap()
        paramMap["jalrodexAppId"] = jalrodexAppId
        paramMap["appKey"] = appKey!!
        paramMap["timeRequest"] = timeRequest.toString()
        paramMap["versionName"] = versionName
        paramMap["versionCode"] = versionCode
        paramMap["phoneVersion"] = phoneVersion
        paramMap["phoneModel"] = phoneModel
        paramMap["phoneManufacturer"] = phoneManufacturer
        paramMap["deviceType"] = deviceType.toString()
        // When logged out the three login keys are absent from the map entirely, and a missing
        // value while logged in becomes an empty string.
        if (UserInfoManager.isLogin) {
            val userInfo = UserInfoManager.getLoginInfo()

            paramMap["loginAccountId"] = userInfo?.loginAccount?.loginAccountId ?: ""
            paramMap["loginToken"] = userInfo?.loginToken ?: ""
            paramMap["loginName"] = userInfo?.loginAccount?.loginName ?: ""
        }
        paramMap["pushToken"] = CacheDataUtil.getPushToken() ?: ""
        paramMap["deviceId"] = CacheDataUtil.deviceID
        paramMap["channelType"] = 1
        // Caller entries go in last and win on equal keys, for example params of deviceType to 2
        // replace the string "1" put above.
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                paramMap[key] = value
            }
        }
        return paramMap
    }


        /**
         * For a logged-out user with null or empty params this returns an empty map.
         */
        fun addNewHomeCommonParamWithMap(params: Map<String, Any>? = null): Map<String, Any> {
            val paramMap: MutableMap<String, Any> = LinkedHashMap()
            if (UserInfoManager.isLogin) {
                val userInfo = UserInfoManager.getLoginInfo()
                paramMap["loginToken"] = userInfo?.loginToken ?: ""
            }
            if (params != null && params.isNotEmpty()) {
                for ((key, value) in params) {
                    paramMap[key] = value
                }
            }
            return paramMap
    }

        /**
         * Always returns a new map, so a null or empty argument yields an empty map rather than
         * null.
         */
        fun addHomeCommonParamWithMap(params: Map<String, Any>? = null): Map<String, Any> {
            val paramMap: MutableMap<String, Any> = LinkedHashMap()
            if (params != null && params.isNotEmpty()) {
                for ((key, value) in params) {
                    paramMap[key] = value
                }
            }
            return paramMap
    }



}
