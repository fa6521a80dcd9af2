/*
 * Lazily created singleton that starts third-party SDKs once the user has accepted the privacy
 * policy and caches device details in CacheDataUtil. appInit first records consent with
 * JCollectionAuth and AMap, because those SDKs expect consent before they start. It then stores
 * device ID, OS version, model and maker, and starts UMeng with the Walle channel. After that come
 * JPush, which stores its registration ID as the push token, one-tap login, FileDownloader and a
 * global RxJava error handler.
 */
package com.fenvolin.shijiazhuang.core

import android.app.Application
import android.text.TextUtils
import android.util.Log

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.DeviceUtils
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.LoginHelper
import com.liulishuo.filedownloader.FileDownloader
import com.meituan.android.walle.WalleChannelReader
import com.umeng.commonsdk.UMConfigure

import io.reactivex.rxjava3.plugins.RxJavaPlugins

class PrivacyUtils private constructor() {
    companion object {
        @Volatile
        private var instance: PrivacyUtils? = null
        private fun setInstance(utils: PrivacyUtils) {
            instance = utils
        }
        fun getInstance(): PrivacyUtils? {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // @Volatile makes the new instance visible to other threads.
            if (instance == null) {
                synchronized(PrivacyUtils::class.java) {
                    if (instance == null) {
                        instance = PrivacyUtils()
                    }
                }
            }
            return instance
        }
    }

    /**
     * 初始化各第三方 SDK 并记录设备信息
     * */
    fun appInit() {
        Log.d("appInit", "PrivacyUtils appInit")
        JCollectionAuth.setAuth(BaseApp.appContext, true) // 同意隐私政策后调用
        MapsInitializer.updatePrivacyAgree(BaseApp.appContext, true) // 同意隐私政策后调用
        // 信息获取
        CacheDataUtil.deviceID = DeviceUtils.getUniqueDeviceId()
        CacheDataUtil.phoneVersion = android.os.Build.VERSION.RELEASE
        CacheDataUtil.phoneModel = android.os.Build.MODEL
        CacheDataUtil.phoneManufacturer = android.os.Build.MANUFACTURER
        //友盟统计
        initUMeng()
        //极光推送
        initJPush()
        LoginHelper.initYJYZ()
        //下载初识化
        FileDownloader.setupOnApplicationOnCreate(BaseApp.baseApp as Application)
        //RXjava 异常捕获
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable != null)
                throwable.printStackTrace()
        }
        Log.d("appInit", "PrivacyUtils appInit end  ")
    }

    private fun initJPush() {
        JPushInterface.setDebugMode(BaseApp.isDebug)
        JPushInterface.init(BaseApp.appContext)
        // If push was stopped earlier, it is resumed, so pushes are active after init.
        if (JPushInterface.isPushStopped(BaseApp.appContext)) {
            JPushInterface.resumePush(BaseApp.appContext)
        }
        // The registration ID is read immediately after init and saved as the push token.
        val registrationID = JPushInterface.getRegistrationID(BaseApp.appContext)
        CacheDataUtil.setPushToken(registrationID)
    }

    private fun initUMeng() {
        val youeChannel = WalleChannelReader.getChannel(BaseApp.appContext)
        // preInit and init receive the same channel string read from the APK by Walle.
        UMConfigure.preInit(BaseApp.appContext, "YOUR_UMENG_APP_KEY", youeChannel)
        UMConfigure.init(BaseApp.appContext, "YOUR_UMENG_APP_KEY", youeChannel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }


    /**
     * Maps the Walle channel name to a numeric code. An empty or unlisted channel gives 999, and
     * so do two listed stores. For example, "华为应用市场" gives 8.
     */
    private fun getYoueChannel(): Int {
        val youeChannel = WalleChannelReader.getChannel(BaseApp.appContext)
        if (TextUtils.isEmpty(youeChannel)) return 999
        return when (youeChannel) {
            "百度" -> {
                1
            }
            "360手机助手" -> {
                999
            }
            "应用宝" -> {
                9
            }
            "华为应用市场" -> {
                8
            }
            "OPPO应用商店" -> {
                6
            }
            "VIVO应用商店" -> {
                7
            }
            "小米应用商店" -> {
                10
            }
            "豌豆荚" -> {
                999
            }
            else -> {
                999
            }
        }
    }
}
