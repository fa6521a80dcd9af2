/*
 * Sends the device's push token to the server and later removes the user's binding through
 * ICommonApi, taking the token from JPush's registration ID or a cached value. Each request is
 * built from BaseRequestParam, passed through NetworkScheduler.compose() and subscribed with a
 * DisposableObserver whose error handler does nothing, so callers get no result back.
 */
package com.fenvolin.common.utils

import android.text.TextUtils
import androidx.collection.ArrayMap
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.extension.d
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.common.network.NetworkScheduler
import io.reactivex.rxjava3.observers.DisposableObserver

class PushTokenUtil {
    /**
     * Created when the object is constructed; the !! makes construction throw if
     * ApiClient.getInstance() returns null.
     */
    private val mApi: ICommonApi = ApiClient.getInstance()!!.createRetrofit(ICommonApi::class.java)

    fun uploadTokenWithLogin(pushToken: String) {
        uploadToken(pushToken, false)
    }

    private fun uploadToken(pushToken: String, bindDeviceOnly: Boolean) {
        val arrayMap = ArrayMap<String, String>()
        // The same token goes out under both pushToken and thirdPushToken.
        arrayMap["pushToken"] = pushToken
        arrayMap["thirdPushToken"] = pushToken
        val baseRequestParam =
            BaseRequestParam().addCommonParamWithMap(arrayMap)
        d("map = " + Gson().toJson(baseRequestParam))
        mApi.bindUserToken(baseRequestParam).compose(NetworkScheduler.compose())
            .subscribe(object : DisposableObserver<ApiResponse<Boolean>>() {
                override fun onNext(t: ApiResponse<Boolean>) {
                    // The cached device-bind flag is set only when bindDeviceOnly is true and a
                    // response arrives; uploadTokenWithLogin passes false.
                    if (bindDeviceOnly) {
                        CacheDataUtil.setPushTokenBindedToDevice(true)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {}
            })
    }

    fun unBindUserToken() {
        val arrayMap = ArrayMap<String, String>()
        // Built from an empty map, so the request holds only what addCommonParamWithMap adds.
        val baseRequestParam =
            BaseRequestParam().addCommonParamWithMap(arrayMap)
        d("map = " + Gson().toJson(baseRequestParam))
        mApi.unbindUserToken(baseRequestParam).compose(NetworkScheduler.compose())
            .subscribe(object : DisposableObserver<ApiResponse<Boolean>>() {
                override fun onNext(t: ApiResponse<Boolean>) {
                    d("unBindUserToken onNext $t")
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    val jPushToken: String? //极光推送
        get() {
            val registrationID = JPushInterface.getRegistrationID(BaseApp.appContext)
            // Each read queries JPush again; a null or empty registration ID falls back to the
            // token cached by CacheDataUtil.
            return if (TextUtils.isEmpty(registrationID)) CacheDataUtil.getPushToken() else registrationID
        }
}
