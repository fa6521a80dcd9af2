/*
 * Wraps the uni mini-program SDK behind UniAppService. After the SDK reports a successful init, it
 * wires JS-to-native calls, records a local version entry and unpacks the mini-program bundled in
 * assets into its run path. openUniMP compares the version code in the cached uniapp list with the
 * code the SDK reports for the released copy, and downloads a newer .wgt first when needed.
 * Downloads and assets share one external-cache path per appId. The isCloseFinshed flag gates
 * opening: an open clears it, and the close callback or any failed step sets it again.
 */
package com.fenvolin.uniapp

import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSON
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.api.JSApiManager
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.uni.OnUploadActionCallback
import com.fenvolin.common.uni.UniAppService
import com.fenvolin.common.utils.CacheDataUtil

import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import org.json.JSONObject

class UniAppServiceImpl : UniAppService {
    private val mLocalWgtVersionInfos: MutableList<UniappInfo> = ArrayList()
    var isCloseFinshed = true
    override fun init() {
        // Hides the capsule button, sets the menu font style and turns off background running.
        val custom = DCSDKInitConfig.Builder()
            .setCapsule(false)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#000000")
            .setMenuDefFontWeight("normal")
            .setEnableBackground(false)
            .build()

        // Setup runs only in this callback and only on success, since event registration and wgt
        // release need an initialized SDK.
        DCUniMPSDK.getInstance().initialize(BaseApp.appContext, custom,
            object : IDCUniMPPreInitCallback {
                override fun onInitFinished(isSuccess: Boolean) {
                    if (isSuccess) {
                        registerNativeApi()
                        initLocalWgtVersions()
                        copyAssetsWgtToSD()
                    }
                }
            })

        // Registered whatever the init result is; each close reopens the gate for the next
        // openUniMP.
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(object : IUniMPOnCloseCallBack {
            override fun onClose(uniMPId: String?) {
                isCloseFinshed = true
            }
        })

    }

    override fun sendEvent(event: String, data: String) {

    }

    /**
     * 初始化小程序的资源版本信息
     */
    private fun initLocalWgtVersions() {
        val wgtVersionInfo = UniappInfo()
        wgtVersionInfo.appId = "__UNI__93A1DD9"
        wgtVersionInfo.versionCode = "104"
        mLocalWgtVersionInfos.add(wgtVersionInfo)
    }

    //将assets中的wgt复制到SD卡目录下，复制完成后再释放到运行目录
    private fun copyAssetsWgtToSD() {
        initUniAppAssets("__UNI__93A1DD9")
    }

    private fun initUniAppAssets(appId: String) {
        val filename = "$appId.wgt"
        // The copy target is also the release source, so finish releases exactly the copied file;
        // the release code is only logged.
        FileUtil.copyAssets(BaseApp.appContext, filename, getUniAppPath(appId),
            object : CodeFileCallBack {
                override fun finish() {
                    val configuration = UniMPReleaseConfiguration()
                    configuration.wgtPath = getUniAppPath(appId)
                    DCUniMPSDK.getInstance().releaseWgtToRunPath(appId, configuration,
                        object : IUniMPReleaseCallBack {
                            override fun onCallBack(code: Int, pArgs: Any?) {
                                Log.d("uniapp", "initUniAppAssets code = $code")
                            }
                        })
                }
            })
    }

    private fun getUniAppPath(appId: String): String {
        return getUniAppExternalCachePath(appId)
    }

    override fun openUniMP(appId: String, page: String?, arguments: JSONObject?) {
        // While an open, download or release is pending, the call returns here. The flag is
        // cleared at once, so repeated calls during an async download are dropped.
        if (!isCloseFinshed) return
        isCloseFinshed = false
        val detailUrl = getDetailUrl(appId)
        Log.d("uniapp", "openUniMP isCloseFinshed = $detailUrl")
        // With no download URL, no version check is made and the local copy opens as is.
        if (TextUtils.isEmpty(detailUrl)) {
            gotoUniapp(appId, page, arguments)
            return
        }
        val remoteAppVersion = getRemoteVersionCode(appId)
        val currentCode = getMaxLocalWgtVersionCode(appId)
        Log.e(
            "uniapp",
            "detailUrl=" + detailUrl + " remoteAppVersion = " + remoteAppVersion + " currentCode = " + currentCode
        )
        // Both codes fall back to 0. With remote 3 and nothing released (0) the download runs; a
        // remote 0 never triggers one.
        if (remoteAppVersion > currentCode) {
            val wgtDir = getUniAppFile(appId)

            // Download and file write run on an io thread; release and open run on the main
            // thread.
            ApiClient.instance!![ICommonApi::class].downloadFile(detailUrl)
                .subscribeOn(Schedulers.io())
                .map { responseBody -> responseBody.byteStream() }
                .doOnNext { iputStream -> writeFile(iputStream, wgtDir) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    val config = UniMPReleaseConfiguration()
                    config.wgtPath = getUniAppPath(appId)
                    DCUniMPSDK.getInstance()
                        .releaseWgtToRunPath(appId, config, object : IUniMPReleaseCallBack {
                            override fun onCallBack(code: Int, pArgs: Any?) {
                                Log.d("uniapp", "openUniMP code = $code")
                                // Only release code 1 opens the mini-program; any other code just
                                // reopens the gate.
                                if (code == 1) {
                                    gotoUniapp(appId, page, arguments)
                                } else {
                                    isCloseFinshed = true
                                }
                            }
                        })
                }, { e ->
                    isCloseFinshed = true
                    // Errors from the download or rethrown by writeFile end here, after the gate
                    // is reset.
                    e.printStackTrace()
                })
        } else {
            gotoUniapp(appId, page, arguments)
        }
    }

    /**
     * An exception from the SDK open resets the gate instead of leaving it closed.
     */
    fun gotoUniapp(appId: String?, page: String?, arguments: JSONObject?) {
        try {
            val configOpen = UniMPOpenConfiguration()
            configOpen.splashClass = MySplashView::class.java
            configOpen.redirectPath = page
            configOpen.extraData = arguments
            DCUniMPSDK.getInstance().openUniMP(BaseApp.appContext, appId, configOpen)
            isCloseFinshed = false
        } catch (e: Exception) {
            isCloseFinshed = true
            e.printStackTrace()
        }
    }

    /**
     * When several entries share the appId, the last one with a non-empty versionCode wins; a
     * non-numeric code makes toInt throw.
     */
    private fun getRemoteVersionCode(appId: String?): Int {
        var remote = 0
        val uniappList = CacheDataUtil.getUniappList() ?: return remote
        for (info in uniappList) {
            if (TextUtils.equals(appId, info.appId)) {
                val remoteCode = info.versionCode
                if (!remoteCode.isNullOrEmpty()) {
                    remote = remoteCode.toInt()
                }
            }
        }
        return remote
    }

    /**
     * 根据appid获取本地已释放小程序的版本号，获取不到时返回0
     */
    private fun getMaxLocalWgtVersionCode(appid: String?): Int {
        // A missing bundle or a missing "code" key both yield 0.
        val bundle = DCUniMPSDK.getInstance().getAppVersionInfo(appid)
        return bundle?.getInt("code") ?: 0
    }

    /**
     * The last matching entry decides, and a null detailUrl counts as empty.
     */
    private fun getDetailUrl(appId: String?): String {
        var url = ""
        val uniappList = CacheDataUtil.getUniappList() ?: return url
        for (info in uniappList) {
            if (TextUtils.equals(appId, info.appId)) {
                url = info.detailUrl ?: ""
            }
        }
        return url
    }

    private fun getUniAppFile(appId: String): File {
        val file = File(getUniAppExternalCachePath(appId))
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    private fun getUniAppExternalCachePath(appId: String): String {
        // For appId A the path is <externalCacheDir>/A.wgt, shared by the asset copy, the download
        // and both releases.
        return BaseApp.appContext.externalCacheDir?.path + "/" + getUniAppAssetsPath(appId)
    }

    private fun getUniAppAssetsPath(appId: String): String {
        return appId + ".wgt"
    }

    private fun writeFile(inputStream: InputStream, file: File) {

        if (file.exists()) {
            file.delete()
        }
        val fos = FileOutputStream(file)
        try {
            val buffer = ByteArray(1024) //每次存取1K
            var length = 0
            // Each pass writes only the bytes actually read, until read returns -1.
            while (inputStream.read(buffer).also { length = it } != -1) {
                fos.write(buffer, 0, length)
            }
            fos.flush()
            fos.close()
            inputStream.close()
        } catch (e: Exception) {
            // Both streams are closed on failure too. The exception is rethrown so the Rx chain
            // passes it to openUniMP's error handler.
            fos.close()
            inputStream.close()
            throw e
        }
    }

    private fun registerNativeApi() {
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(object : IOnUniMPEventCallBack {
            override fun onUniMPEventReceive(
                uniMPId: String?,
                type: String,
                args: Any?,
                invoker: DCUniMPJSCallback
            ) {
                // Stays empty when args is null or the cast below fails, so executeCommand always
                // gets a map.
                var methodArgs: MutableMap<String, Any?> = LinkedHashMap()
                if (args != null) {
                    try {
                        methodArgs = args as MutableMap<String, Any?>
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Log.d("uniapp", "JS调用native方法-------$type")
                // 通过DCUniMPJSCallback将结果返回给小程序
                JSApiManager.instance.executeCommand(type, methodArgs) { code, data ->
                    if (!TextUtils.isEmpty(data)) {
                        // Only non-empty results are answered, and they are read as a JSON object.
                        val map = data!!.json2map() as MutableMap<String, Any>
                        // A non-empty baseUrl is returned alone as a string; otherwise the whole
                        // result, parsed by fastjson, goes back.
                        val baseUrl = map["baseUrl"] as String?
                        if (!baseUrl.isNullOrEmpty()) {
                            invoker.invoke(baseUrl)
                            return@executeCommand
                        }
                        invoker.invoke(JSON.parse(data))


                        Log.d("uniapp", "JS调用native方法-------callback.invoke")
                    }

                }
            }
        })
    }

    override fun uploadMiniApp(url: String, onUploadActionCallback: OnUploadActionCallback?) {

    }


}
