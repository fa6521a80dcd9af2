/*
 * Adds a shared set of app, device and login parameters to each outgoing OkHttp request and sets
 * its satoken header. Before each request the shared map is brought in line with the current login
 * state. The request's shape then decides where the parameters go: the query string for GET
 * (except hosts containing aliyuncs.com), extra fields for form bodies, and merged keys for other
 * non-multipart bodies read as JSON. Multipart requests and non-GET requests without a body only
 * get the header.
 */
package com.fenvolin.common.network

import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.CacheDataUtil
import com.squareup.moshi.Types
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

class ParameterInterceptor : Interceptor {

    /**
     * Built once per interceptor, and then changed on each request as the login state changes;
     * requests run on several threads at once.
     */
    private val commonParamsMap: ConcurrentHashMap<String, String>

    init {
        val packageInfo = BaseApp.appContext.packageManager.getPackageInfo(BaseApp.appContext.packageName, 0)

        // Fixed app fields, the version name and code from the package manager, device fields from
        // CacheDataUtil and deviceType 1; these entries stay for the interceptor's lifetime.
        commonParamsMap = ConcurrentHashMap(mapOf("jalrodexAppId" to "YOUR_APP_ID",
                "appKey" to "YOUR_APP_ID",
                "versionName" to packageInfo.versionName,
                "versionCode" to packageInfo.versionCode.toString(),
                "phoneVersion" to CacheDataUtil.phoneVersion,
                "phoneModel" to CacheDataUtil.phoneModel,
                "phoneManufacturer" to CacheDataUtil.phoneManufacturer,
                "deviceType" to "1"))
    }


    /**
     * Uses the presence of loginToken to tell whether the three login fields are in the map. They
     * are added once after login, with missing values stored as empty strings, and all three are
     * removed after logout. Any exception is printed and swallowed, so the request goes on with
     * the map as it stands.
     */
    private fun updateLoginParams() {
        try {
            if (UserInfoManager.isLogin && !commonParamsMap.containsKey("loginToken")) {
                val loginInfo = UserInfoManager.getLoginInfo()
                commonParamsMap.putAll(mapOf(
                        "loginAccountId" to loginInfo?.loginAccount?.loginAccountId.orEmpty(),
                        "loginToken" to loginInfo?.loginToken.orEmpty(),
                        "loginName" to loginInfo?.loginAccount?.loginName.orEmpty()))
            } else if (!UserInfoManager.isLogin && commonParamsMap.containsKey("loginToken")) {
                commonParamsMap.keys.removeAll(listOf("loginAccountId", "loginToken", "loginName"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        updateLoginParams()
        val request = chain.request().newBuilder().addHeader("satoken", UserInfoManager.getLoginToken()).build()
        // header() replaces every satoken value set on the line above, so the request carries a
        // single satoken, read at this moment.
        val newBuilder = request.newBuilder().header("satoken", UserInfoManager.getLoginToken())
        if (request.method == "GET") {
            if (!request.url.host.contains("aliyuncs.com")) {
                val builderBaseParams = request.url.newBuilder()
                for ((key, value) in commonParamsMap) {
                    // addQueryParameter appends, so a key already in the URL appears twice.
                    builderBaseParams.addQueryParameter(key, value)
                }
                newBuilder.url(builderBaseParams.build())

            }
        } else if (request.body is FormBody) {
            val bodyBuilder = FormBody.Builder()
            val formBody = request.body as FormBody
            for (i in 0 until formBody.size) {
                // Existing fields are copied in their encoded form so they are not encoded again;
                // the common fields are then appended with add, which encodes them.
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i))
            }

            for ((key, value) in commonParamsMap) {
                bodyBuilder.add(key, value)

            }
            newBuilder.method(request.method, bodyBuilder.build())
        } else if (request.body is MultipartBody) {
            // multipart bodies are left unchanged
        } else if (request.body != null) {
            val body = request.body
            val buffer = Buffer()
            body!!.writeTo(buffer)
            val oldParamsJson = buffer.readUtf8()
            // An empty body becomes an empty object. If parsing yields null, every later step is
            // skipped and the original body is kept. Common fields overwrite keys of the same
            // name, e.g. a body {"deviceType":"2"} is sent with deviceType "1".
            val map: MutableMap<String, Any>? = if (oldParamsJson.isNotEmpty()) {
                oldParamsJson.json2map()?.toMutableMap()
            } else {
                mutableMapOf()
            }

            for ((key, value) in commonParamsMap) {
                map?.put(key, value)
            }

            val type: ParameterizedType = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
            val newParamsJson = map?.toJson(type)
            val newBody = newParamsJson?.toRequestBody("application/json".toMediaTypeOrNull())
            if (newBody != null)
                newBuilder.url(request.url).addHeader("Content-Type", "application/json").method(request.method, newBody)
        }
        return chain.proceed(newBuilder.build())
    }
}
