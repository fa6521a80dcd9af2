/*
 * Holds the signed-in user's LoginInfo in a process-wide singleton, loaded from CacheDataUtil
 * under one key when the object is first used and saved again after each change. Login, bind-phone
 * and update calls replace or edit the record, save it, and post it on a named LiveDataBus channel
 * so observers can refresh; logout clears memory and cache and posts true. Getters check mIsLogin
 * first and return an empty string or false when signed out.
 */
package com.fenvolin.common.manager

import android.text.TextUtils
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ValidateUtil

object UserInfoManager {
    private const val STR_DEFAULT_VALUE = ""
    private const val USER_CENTER_LOGIN_ACCOUNT = "USER_CENTER_LOGIN_ACCOUNT"
    /**
     * Read once from the cache at object initialisation; null here means no saved session, which
     * also sets mIsLogin below.
     */
    private var mLoginInfo: LoginInfo? = CacheDataUtil.getData(USER_CENTER_LOGIN_ACCOUNT, LoginInfo::class.java)

    /**
     * Volatile so a flag written on one thread is seen by readers on another. Only login,
     * bindPhoneLogin and logout change it after startup.
     */
    @Volatile
    private var mIsLogin = mLoginInfo != null

    val isLogin: Boolean
        get() = mIsLogin

    /**
     * The isLogin property already compiles to a JVM method named isLogin(), so this function
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("isLoginNow")
    fun isLogin(): Boolean = mIsLogin

    fun getLoginInfo(): LoginInfo? {
        return mLoginInfo
    }

    /**
     * A null argument marks the user signed out, yet it is still saved and posted on
     * LOGIN_SUCCESS.
     */
    fun login(loginInfo: LoginInfo?) {
        mLoginInfo = loginInfo
        mIsLogin = loginInfo != null
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, loginInfo)
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java).postValue(mLoginInfo)
    }

    /**
     * Same steps as login, but observers are told on the BIND_PHONE_SUCCESS channel instead.
     */
    fun bindPhoneLogin(loginInfo: LoginInfo?) {
        mLoginInfo = loginInfo
        mIsLogin = loginInfo != null
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, loginInfo)
        LiveDataBus.getInstance().with("BIND_PHONE_SUCCESS", LoginInfo::class.java).postValue(mLoginInfo)
    }

    /**
     * Replaces the record but leaves mIsLogin as it was, so passing null keeps the flag true while
     * getters fall back to defaults.
     */
    fun updateUserInfo(loginInfo: LoginInfo?) {
        mLoginInfo = loginInfo
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, loginInfo)
        LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java).postValue(mLoginInfo)
    }

    /**
     * Overwrites avatar and nickname; a gender or signature left at its null default keeps the
     * stored value. Nothing is saved or posted when loginAccount is null.
     */
    fun updateUserInfo(avatar: String?, nickName: String?, gender: String? = null, signature: String? = null) {
        if (!mIsLogin) {
            return
        }
        mLoginInfo?.loginAccount?.apply {
            this.avatar = avatar
            this.gender = gender ?: this.gender
            this.nickName = nickName
            this.signature = signature ?: this.signature
            // loginAccount was edited in place, so the whole mLoginInfo is saved and posted.
            CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, mLoginInfo)
            LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java).postValue(mLoginInfo)
        }
    }

    fun logout() {
        // Returning early when already signed out means repeated calls post LOGOUT only once.
        if (!mIsLogin) {
            return
        }
        mLoginInfo = null
        mIsLogin = false
        CacheDataUtil.removeDataForKey(USER_CENTER_LOGIN_ACCOUNT)
        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java).postValue(true)
    }

    fun getNickName(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.nickName ?: STR_DEFAULT_VALUE
    }

    fun getUserGender(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        val loginAccount = mLoginInfo?.loginAccount ?: return STR_DEFAULT_VALUE
        // A signed-in account with no stored gender reports "1", not an empty string.
        return loginAccount.gender ?: "1"
    }

    fun getLoginName(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.loginName ?: STR_DEFAULT_VALUE
    }

    fun getLoginAccountId(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.loginAccountId ?: STR_DEFAULT_VALUE
    }

    fun getLoginToken(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginToken ?: STR_DEFAULT_VALUE
    }

    /**
     * Masks phone numbers by default.
     */
    fun getDisplayLoginName(): String? {
        return getDisplayLoginName(true)
    }

    fun getDisplayLoginName(encrypt: Boolean): String? {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        var loginName = mLoginInfo?.loginAccount?.loginName ?: STR_DEFAULT_VALUE
        // Spaces go in at index 3 and then at index 8, which already counts the first space. For
        // example, "13812345678" without masking becomes "138 1234 5678".
        if (ValidateUtil.isPhone(loginName)) {
            if (encrypt) {
                loginName = ValidateUtil.mobileEncrypt(loginName)
            }
            val sb = StringBuilder(loginName)
            sb.insert(3, " ")
            sb.insert(8, " ")
            loginName = sb.toString()
        }
        return loginName
    }

    fun getAvatar(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.avatar ?: STR_DEFAULT_VALUE
    }

    fun getSignature(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.signature ?: STR_DEFAULT_VALUE
    }

    val isRealName: Boolean
        get() {
            if (!mIsLogin) {
                return false
            }
            return mLoginInfo?.loginAccount?.isRealName ?: false
        }

    fun getDefaultPayChannel(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        val defaultPayChannel = mLoginInfo?.loginAccount?.defaultPayChannel ?: STR_DEFAULT_VALUE
        return if (!TextUtils.isEmpty(defaultPayChannel)) {
            defaultPayChannel
        } else STR_DEFAULT_VALUE
    }


    /**
     * 城市一卡通自助开卡，成功后通过 LiveDataBus 发送卡号。
     */
    private fun selfOpenCard() {
        // These reads skip the mIsLogin check. The !! throws NullPointerException before any
        // request is built if the account, id or name is missing.
        val loginAccountId = getLoginInfo()?.loginAccount?.loginAccountId!!
        val loginName = getLoginInfo()?.loginAccount?.loginName!!

        val params = BaseRequestParam()
            .addCommonParamWithMap(mutableMapOf("userId" to loginAccountId, "mobile" to loginName))

        // Each safe call means a null client or Retrofit service skips the request without an
        // error.
        ApiClient.getInstance()
            ?.createRetrofit(ICommonApi::class)
            ?.selfOpenCard(params)
            ?.compose(NetworkScheduler.compose())
            ?.subscribeData({
                // Only a non-empty card number is posted on card_no.
                if (it?.cardNo?.isNotEmpty() == true) {
                    LiveDataBus.getInstance().with("card_no", String::class.java)
                        .postValue(it.cardNo)
                }
            })
    }
}
