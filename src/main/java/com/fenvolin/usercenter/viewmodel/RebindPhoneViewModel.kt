/*
 * Runs the steps of changing an account's phone number: requesting a verification code, checking
 * whether a number may be rebound, and rebinding the old number to a new one. Each method builds a
 * string map, merges it into the common request parameters, sends it through the network scheduler
 * and reports a Boolean on its own LiveData field. On failure, each method sets false and shows
 * the server's message as a toast.
 */
package com.fenvolin.usercenter.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.api.IUserApi

class RebindPhoneViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private var mApi: IUserApi = ApiClient.instance!!.createRetrofit(IUserApi::class)
    var mGetVerifyCodeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var mCheckRebindLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var mRebindPhoneLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Sent only with verification-code requests: "0" in debug builds and "1" otherwise.
     */
    private val verifyFlag = if (AppConfig.IS_DEBUG) "0" else "1"

    fun getVerificationCode(phone: String) {
        // The same phone value is sent as both loginName and mobile.
        val map = mutableMapOf<String, String>().apply {
            put("loginName", phone)
            put("mobile", phone)
            put("verifyFlag", verifyFlag)
        }
        // The response body is ignored, so any successful call sets true. This call uses value,
        // where the other two methods use postValue.
        mApi.verificationCode(BaseRequestParam().addCommonParamWithMap(map))
            .compose(NetworkScheduler.compose()).subscribeData(this, { _ ->
                mGetVerifyCodeLiveData.value = true
            }, failure = { _, message ->
                mGetVerifyCodeLiveData.value = false
                ToastUtil.showShort(message)
            })
    }

    fun checkRebind(mobile: String, verifyCode: String) {
        val map = mutableMapOf<String, String>().apply {
            put("mobile", mobile)
            put("verifyCode", verifyCode)
        }
        mApi.checkRebind(BaseRequestParam().addCommonParamWithMap(map))
            .compose(NetworkScheduler.compose()).subscribeData(
                this,
                { rebindPhoneInfo ->
                    if (rebindPhoneInfo != null && rebindPhoneInfo.canRebind == true) {
                        mCheckRebindLiveData.postValue(true)
                    } else {
                        mCheckRebindLiveData.postValue(false)
                    }
                },
                failure = { _, message ->
                    mCheckRebindLiveData.postValue(false)
                    ToastUtil.showShort(message)
                })
    }

    fun rebindMobile(oldMobile: String, newMobile: String, verifyCode: String) {
        val map = mutableMapOf<String, String>().apply {
            put("oldMobile", oldMobile)
            put("newMobile", newMobile)
            put("verifyCode", verifyCode)
        }
        mApi.rebindMobile(BaseRequestParam().addCommonParamWithMap(map))
            .compose(NetworkScheduler.compose()).subscribeData(
                this,
                { rebindPhoneInfo ->
                    if (rebindPhoneInfo != null && rebindPhoneInfo.bindRes == true) {
                        mRebindPhoneLiveData.postValue(true)
                        ToastUtil.showShort("换绑手机号成功")
                    } else {
                        mRebindPhoneLiveData.postValue(false)
                    }
                },
                failure = { _, message ->
                    mRebindPhoneLiveData.postValue(false)
                    ToastUtil.showShort(message)
                })
    }

}
