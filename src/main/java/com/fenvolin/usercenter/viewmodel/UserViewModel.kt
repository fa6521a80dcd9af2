/*
 * Wraps the user-account endpoints of IUserApi for the user center screens: login, verification
 * codes, phone checks, logout, avatar upload, profile update, refund check and card info. Each
 * method builds its request (usually through BaseRequestParam.addCommonParamWithMap), composes it
 * with NetworkScheduler, and subscribes through subscribeData with this ViewModel as owner.
 * Results go to one LiveData per operation, which the UI observes. Failures post false or null and
 * usually show the server message in a toast. No call depends on another having run first.
 */
package com.fenvolin.usercenter.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.jpush.android.api.JPushInterface

import com.fenvolin.code.model.CardInfo
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.api.IUserApi

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Created once per ViewModel; the !! throws if ApiClient.getInstance() returns null.
     */
    private var mApi: IUserApi =
        ApiClient.getInstance()!!.createRetrofit(IUserApi::class)

    var mGetVerifyCodeLiveData:MutableLiveData<Boolean> = MutableLiveData()

    var mCheckPhoneRegisterLiveData:MutableLiveData<Boolean> = MutableLiveData()

    var mRefundLiveData:MutableLiveData<Boolean> = MutableLiveData()

    var mLoginLiveData:MutableLiveData<LoginInfo> = MutableLiveData()

    var mUpdateUserLiveData:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Null here means the upload failed.
     */
    var mUploadImageLiveData:MutableLiveData<String?> = MutableLiveData()

    var mLogoutLiveData:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Null covers both an empty response and a failed request, so observers cannot tell them
     * apart.
     */
    var mCardInfoLiveData:MutableLiveData<CardInfo?> = MutableLiveData()

    //是否是debug环境的标识，debug环境是 0,正式环境是1
    private val verifyFlag: String = if(AppConfig.IS_DEBUG) "0" else "1"

    /**
     * Sends the phone and code along with the push registration id, so the server can address
     * pushes to this device.
     */
    fun loginWithVerificationCode(phone: String, verificationCode: String) {
        val baseRequestParam = BaseRequestParam(
        ).addCommonParamWithMap(mutableMapOf(
            "loginName" to phone,
            "verifyCode" to verificationCode,
            "pushToken" to JPushInterface.getRegistrationID(BaseApp.appContext),
            "clientType" to 1,
            "verifyFlag" to verifyFlag,
            "channelType" to 1))
        val observable = mApi.userLogin(baseRequestParam).compose(NetworkScheduler.compose())
        // The success callback stores the login through UserInfoManager before posting, so
        // observers reading the manager already see the new user.
        observable.subscribeData(this, {
            UserInfoManager.login(it)
            mLoginLiveData.value = it
        }, { _, msg ->
            mLoginLiveData.value = null
            ToastUtil.showShort(msg)
        })
    }

    /**
     * 获取验证码
     */
    fun getVerificationCode(phone: String) {
        val baseRequestParam = BaseRequestParam().addCommonParamWithMap(mutableMapOf("appKey" to "APP_KEY_PLACEHOLDER","loginName" to phone,"verifyFlag" to verifyFlag))
        val ob = mApi.verificationCode(baseRequestParam).compose(NetworkScheduler.compose())
        // These callbacks assign with value rather than postValue, which LiveData allows only on
        // the main thread.
        ob.subscribeData(this, {
            mGetVerifyCodeLiveData.value = true
        }, { _, msg ->
            mGetVerifyCodeLiveData.value = false
            ToastUtil.showShort(msg)
        })
    }

    /**
     * The same phone goes in as both loginName and mobile, with channelType 0, while login sends
     * 1.
     */
    fun checkPhoneRegistered(phone: String) {
        val baseRequestParam = BaseRequestParam().addCommonParamWithMap(mutableMapOf(
                "loginName" to phone,
                "mobile" to phone,
                "channelType" to 0))
        val ob = mApi.checkPhoneRegistered(baseRequestParam).compose(NetworkScheduler.compose())
        // True only means the request succeeded; the response body is ignored.
        ob.subscribeData(this, {
            mCheckPhoneRegisterLiveData.postValue(true)
        }, { _, msg ->
            mCheckPhoneRegisterLiveData.postValue(false)
            ToastUtil.showShort(msg)
        })
    }

    /**
     * 注销
     */
    fun logout(){
        // Sends only the common parameters.
        val baseRequestParam = BaseRequestParam().addCommonParamWithMap()
        val ob = mApi.userLogout(baseRequestParam).compose(NetworkScheduler.compose())
        // Only posts the outcome; UserInfoManager is not called here, so any local sign-out is
        // left to observers.
        ob.subscribeData(this, { _ ->
            mLogoutLiveData.postValue(true)
        }, { _, msg ->
            mLogoutLiveData.postValue(false)
            ToastUtil.showShort(msg)
        })
    }


    /**
     * 上传头像
     */
    fun uploadImage(loginAccountId: String,loginName:String, file: File) {
        val loginAccountIdPart = MultipartBody.Part.createFormData("loginAccountId", loginAccountId)
        val loginNamePart = MultipartBody.Part.createFormData("loginName", loginName)
        val codePart = MultipartBody.Part.createFormData("versionCode", "223")
        val jalrodexAppIdPart = MultipartBody.Part.createFormData("jalrodexAppId", "APP_KEY_PLACEHOLDER")
        val jalrodexNickNamePart = MultipartBody.Part.createFormData("nikeNamePart", UserInfoManager.getNickName())
        val imageBody = RequestBody.create("image/png".toMediaTypeOrNull(), file)
        // ".png" is always appended to the file name, so "a.jpg" is sent as "a.jpg.png", with type
        // image/png whatever the real format.
        val imageFilePart = MultipartBody.Part.createFormData("imageFile", file.name+".png", imageBody)
        val ob = mApi.updateHeadIcon(loginNamePart,loginAccountIdPart,codePart,jalrodexAppIdPart,jalrodexNickNamePart,imageFilePart).compose(NetworkScheduler.compose())
        ob.subscribeData(this, {
            mUploadImageLiveData.value = it
        }, { _, _ ->
            mUploadImageLiveData.value = null
            ToastUtil.showShort("头像上传失败")
        })
    }

    /**
     * Null arguments are left out of the request, so only the given fields are sent; gender is
     * always sent.
     */
    fun updateUserInfo(avatar:String?,gender: Int,nickName:String?,signature:String?){
        val map = mutableMapOf<String, Any>()
        avatar?.let {
            map["avatar"] = it
        }
        nickName?.let {
            map["nickName"] = it
        }
        map["gender"] = gender
        signature?.let {
            map["signature"] = it
        }
        val baseRequestParam = BaseRequestParam().addCommonParamWithMap(map)
        val ob = mApi.updateUserInfo(baseRequestParam).compose(NetworkScheduler.compose())
        ob.subscribeData(this, {
            // A null response body is posted as false.
            mUpdateUserLiveData.postValue(it?:false)
        }, { _, msg ->
            mUpdateUserLiveData.postValue(false)
            ToastUtil.showShort(msg)
        })
    }



    fun checkRefundCancellation() {
        // Sends fixed payType 1 and bizType 2 along with the common parameters.
        val baseRequestParam = BaseRequestParam().addCommonParamWithMap(mutableMapOf("payType" to 1,"bizType" to 2))
        val ob = mApi.checkRefundCancellation(baseRequestParam).compose(NetworkScheduler.compose())
        ob.subscribeData(this, {
            mRefundLiveData.postValue(true)
        }, { _, msg ->
            mRefundLiveData.postValue(false)
            ToastUtil.showShort(msg)
        })
    }


    fun getCardInfo() {
        val baseRequestParam = BaseRequestParam().addCommonParamWithMap()
        val ob = mApi.getCardInfo(baseRequestParam).compose(NetworkScheduler.compose())
        // Both branches post the result unchanged, so null reaches observers as null.
        ob.subscribeData(this, {
            if (it != null) {
                mCardInfoLiveData.postValue(it)
            } else {
                mCardInfoLiveData.postValue(null)
            }
        }, { _, _ ->
            mCardInfoLiveData.postValue(null)
        })
    }
}
