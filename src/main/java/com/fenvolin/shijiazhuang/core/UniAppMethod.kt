/*
 * Exposes native operations to a uni-app mini-program bridge. Each @ApiMethod takes a parameter
 * map and answers by calling callBack with its own method name and a JSON string. The
 * login-related methods share getLoginMap and getLoginOutMap, so signed-in and signed-out replies
 * carry the same keys. pay hands the order to ThirdPayManager and turns its outcomes into status
 * replies. share and showSelectDialog forward the whole map to a translucent activity started
 * inside the mini-program task named by uniAppId, and showSelectDialog then waits for an image
 * path on LiveDataBus.
 */
package com.fenvolin.shijiazhuang.core

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.DeviceUtils
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.getString
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.UmengUtils
import com.fenvolin.payment.core.ThirdPayManager
import com.fenvolin.common.bridge.ApiMethod
import com.fenvolin.common.bridge.INativeMethods
import com.fenvolin.common.constants.AppConfig
import io.dcloud.feature.sdk.DCUniMPSDK

class UniAppMethod : INativeMethods {


    /**
     * 根据path跳转页面
     */
    @ApiMethod
    fun navigateTo(
        param: Map<String, Any?>,
        callBack: ((functionName: String, param: String) -> Unit)? = null
    ) {
        // An empty map returns without a jump; a map with no String under "path" makes the cast
        // throw, and nothing here catches it.
        if (param.isEmpty()) return
        val path = param["path"] as String
        SchemeUtils.startCommonJump(path)
    }


    @ApiMethod
    fun mobClickEventSetting(
        param: Map<String, Any?>,
        callBack: ((functionName: String, param: String) -> Unit)
    ) {
        // Nothing is sent back when the map is empty or has no eventName; an empty name skips the
        // event but still gets the reply.
        if (!param.isEmpty() && param["eventName"] != null) {
            // A non-String eventName throws ClassCastException, which is printed and swallowed, so
            // the reply below is still sent.
            try {
                val eventName = param["eventName"] as String
                if (eventName.isNotEmpty()) {
                    UmengUtils.onEvent(eventName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            callBack("getBaseUrl", mutableMapOf("eventName" to AppConfig.H5_HOST).toJson())
        }
    }

    @ApiMethod
    fun getBaseUrl(
        param: Map<String, Any?>,
        callBack: (functionName: String, param: String) -> Unit
    ) {
        // The incoming map is ignored; the reply always carries AppConfig.H5_HOST under the key
        // baseUrl.
        callBack("getBaseUrl", mutableMapOf("baseUrl" to AppConfig.H5_HOST).toJson())
    }

    /**
     * 获取公共请求参数
     */
    @ApiMethod
    fun getBaseParams(
        param: Map<String, Any?>,
        callBack: (functionName: String, param: String) -> Unit
    ) {
        // The common request parameters are built fresh on each call and sent as JSON.
        callBack("getBaseParams", BaseRequestParam().addCommonParamWithMap().toJson())
    }

    /**
     * 清除缓存重新登录
     */
    @ApiMethod
    fun cleanCacheToLogin(
        param: Map<String, Any?>,
        callBack: (functionName: String, param: String) -> Unit
    ) {
        // Logout runs first, so the login flow starts from a signed-out state even if a session
        // existed.
        UserInfoManager.logout()
        LoginHelper.startLogin(object : LoginHelper.OnLoginActionCallback {
            override fun onFinish(success: Boolean, loginInfo: LoginInfo?) {
                // The success flag is not read; the reply depends only on whether UserInfoManager
                // reports a session afterwards, and if it does not, this call gets no reply.
                if (UserInfoManager.isLogin) {
                    var map = getLoginMap()
                    callBack("cleanCacheToLogin", map.toJson())
                }
            }

            // Cancelling answers with the signed-out map, so the caller always gets a reply in
            // that case.
            override fun onCancel() {
                var map = getLoginOutMap()
                callBack("cleanCacheToLogin", map.toJson())
            }
        })
    }

    /**
     * 在H5页面需要登录操作。如果没登录，执行登录邏輯 如果已经登录返回用户信息就是getUserInfo
     */
    @ApiMethod
    fun getUserInfoWithLoginAction(
        param: Map<String, Any?>,
        callBack: (functionName: String, param: String) -> Unit) {
        // When already signed in, this answers at once without showing the login screen, with the
        // same payload getUserInfo returns.
        if (UserInfoManager.isLogin){
            callBack("getUserInfoWithLoginAction", getLoginMap().toJson())
        }else{
            LoginHelper.startLogin(object : LoginHelper.OnLoginActionCallback {
                override fun onFinish(success: Boolean, loginInfo: LoginInfo?) {
                    if (UserInfoManager.isLogin) {
                        var map = getLoginMap()
                        callBack("getUserInfoWithLoginAction", map.toJson())
                    }
                }

                override fun onCancel() {
                    var map = getLoginOutMap()
                    callBack("getUserInfoWithLoginAction", map.toJson())
                }
            })
        }
    }

    /**
     * 用户信息
     */
    @ApiMethod
    fun getUserInfo(
        param: Map<String, Any?>,
        callBack: (functionName: String, param: String) -> Unit
    ) {
        // This never starts a login; a signed-out user gets the map with empty identity fields.
        if (UserInfoManager.isLogin) {
            callBack("getUserInfo", getLoginMap().toJson())
        } else {
            callBack("getUserInfo", getLoginOutMap().toJson())
        }
    }

    /**
     * Identity values are read from UserInfoManager at call time, while client, clientType,
     * version and todayScore are fixed values.
     */
    private fun getLoginMap(): MutableMap<String, Any> {
        return mutableMapOf(
            "loginToken" to UserInfoManager.getLoginToken(),
            "loginAccountId" to UserInfoManager.getLoginAccountId(),
            "loginName" to UserInfoManager.getLoginName(),
            "gender" to UserInfoManager.getUserGender(),
            "todayScore" to 0,
            "client" to "4",
            "appKey" to "YOUR_APP_KEY",
            "clientType" to "1",
            "version" to "2.2.1",
            "userName" to UserInfoManager.getNickName(),
            "avatarUrl" to UserInfoManager.getAvatar(),
            "deviceId" to DeviceUtils.getUniqueDeviceId()
        )
    }

    /**
     * This keeps the same keys as getLoginMap so both replies parse alike; gender and deviceId are
     * still filled in while the account fields are empty strings.
     */
    private fun getLoginOutMap(): MutableMap<String, Any> {
        return mutableMapOf(
            "loginToken" to "",
            "loginAccountId" to "",
            "loginName" to "",
            "gender" to UserInfoManager.getUserGender(),
            "todayScore" to 0,
            "client" to "4",
            "appKey" to "YOUR_APP_KEY",
            "clientType" to "1",
            "version" to "2.2.1",
            "userName" to "",
            "avatarUrl" to "",
            "deviceId" to DeviceUtils.getUniqueDeviceId()
        )
    }

    /**
     *  支付 取值范围{
     *     channel: 1 或 2
     *     channel为1: data是订单信息字符串
     *     channel为2: data是订单信息JSON对象
     * }
     */
    @ApiMethod
    fun pay(
        param: Map<String, Any?>,
        callBack: (functionName: String, param: String) -> Unit
    ) {
        // An empty request is reported as a payment failure, so the caller still gets a reply.
        if (param.isEmpty()) {
            payError(callBack)
            return
        }
        try {
            var activity: Activity? = BaseApp.baseApp?.topActivity
            // The cast expects channel to arrive as an Int; any other type throws, and the catch
            // below prints the error and sends no reply.
            var channel = param["channel"] as Int
            var data = ""
            // For example, {channel: 1, data: "..."} passes the string on unchanged and fails at
            // once if no activity is in front.
            if (channel == 1) {
                data = param["data"] as String
                if (activity == null) {
                    payError(callBack)
                    return
                }
            } else if (channel == 2) {
                // For channel 2 the fastjson JSONObject is unwrapped to its backing map and
                // serialised again, so doPay always gets a string; any other channel leaves data
                // empty.
                var innerMap = (param["data"] as JSONObject).innerMap
                data = innerMap.toJson()
            }
            // The channel is passed as text (2 becomes "2"), and activity may still be null here
            // for channel 2.
            ThirdPayManager.getInstance()
                .doPay(channel.toString(), data, activity) {
                    // Each outcome maps to one reply: success gives status "1", while cancel and
                    // error both give status "0" and differ only in msg.
                    paySuccess = {
                        paySuccess(callBack)
                    }
                    payCancel = {
                        payCancel(callBack)
                    }
                    payError = {
                        payError(callBack)
                    }
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    fun paySuccess(callBack: (functionName: String, param: String) -> Unit) {
        callBack("pay",
            mutableMapOf("msg" to "支付成功", "status" to "1").toJson()
        )
    }

    fun payCancel(callBack: (functionName: String, param: String) -> Unit) {
        callBack("pay",
            mutableMapOf("msg" to "支付取消", "status" to "0").toJson()
        )
    }

    /**
     * pay also calls this directly for empty input and a missing activity, so the caller sees
     * those cases the same as a failed payment.
     */
    fun payError(callBack: (functionName: String, param: String) -> Unit) {
        callBack("pay",
            mutableMapOf("msg" to "支付失败", "status" to "0").toJson()
        )
    }

    @ApiMethod
    fun share(
        param: Map<String, Any?>?,
        callBack: (functionName: String, param: String) -> Unit) {
        // A null or empty map does nothing; uniAppId is required because it picks the mini-program
        // task that hosts the activity.
        param?.run {
            if (isEmpty()) return
            if (this["uniAppId"] == null) return
            val intent = Intent()
            // functionName is set before putAll, so a caller entry with the same key replaces it.
            var map = mutableMapOf<String, Any?>()
            map["functionName"] = "share"
            if (!param.isEmpty()) {
                map.putAll(param)
            }
            // The activity is named by a string, so renaming that class breaks this call without a
            // compile error.
            intent.setClassName(BaseApp.appContext, "com.fenvolin.common.activity.TranslucentActivity")
            intent.putExtra("data", map.toJson())
            // The whole request reaches the activity as the JSON extra "data", and the activity is
            // started inside the mini-program task, not the host app's own task.
            DCUniMPSDK.getInstance().startActivityForUniMPTask(map.getString("uniAppId", "__UNI__0000000"), intent)
        }
    }

    @ApiMethod
    fun showSelectDialog(
        param: Map<String, Any?>?,
        callBack: (functionName: String, param: String) -> Unit) {
        param?.run {
            if (isEmpty()) return
            if (this["uniAppId"] == null) return
            val intent = Intent()
            var map = mutableMapOf<String, Any?>()
            // This forwards the request the same way share does; only the functionName differs.
            map["functionName"] = "showSelectDialog"
            if (!param.isEmpty()) {
                map.putAll(param)
            }
            intent.setClassName(BaseApp.appContext, "com.fenvolin.common.activity.TranslucentActivity")
            intent.putExtra("data", map.toJson())
                DCUniMPSDK.getInstance().startActivityForUniMPTask(map.getString("uniAppId", "__UNI__0000000"), intent)
            // The listener is registered after the task starts and answers once per "image_file"
            // value, then removes that key from the bus. A listener left from an earlier call
            // goes with the old key, so it does not answer this call's image.
            LiveDataBus.getInstance().remove("image_file")
            LiveDataBus.getInstance().with("image_file", String::class.java).observeForever {
                // If a path p is posted, the reply is {"imageFile": p}.
                var map = mutableMapOf("imageFile" to it)
                callBack("showSelectDialog", map.toJson())
                LiveDataBus.getInstance().remove("image_file")
            }
        }
    }
}
