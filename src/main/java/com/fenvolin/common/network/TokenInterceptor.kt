/*
 * Watches response bodies and logs the user out when the JSON's msg.code is 60001, 60003 or 401;
 * responses from the two storage hosts are passed through untouched.
 */
package com.fenvolin.common.network

import com.fenvolin.common.manager.UserInfoManager
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class TokenInterceptor : Interceptor {
    private val ERROR_CODE_TOKEN_INVALID = 60001
    private val ERROR_CODE_OTHER_CLIENT = 60003
    private val lock = Object()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        if (request.url.host.contains("aliyuncs.com") || request.url.host.contains("eos-beijing-4.cmecloud")) {
            return response
        }

        response.body?.run {
            val mediaType = contentType()
            // string() consumes the body, so the response is rebuilt below from the same text and
            // content type.
            val responseBodyString = string()

            try {
                // A body without a msg object throws, and the exception is only printed; a missing
                // code reads as 0, so nothing happens.
                val code = JSONObject(responseBodyString).getJSONObject("msg").optInt("code")

                if (code == ERROR_CODE_TOKEN_INVALID || code == ERROR_CODE_OTHER_CLIENT || code == 401) {
                    // The lock serialises logouts from calls sharing this interceptor.
                    synchronized(lock) {
                        UserInfoManager.logout()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            response = response.newBuilder().body(responseBodyString.toResponseBody(mediaType)).build()

        }
        return response
    }

}
