/*
 * Debug helper that sends a fixed app-id parameter to getCustomConfig on a host picked by
 * IS_DEBUG. It logs either the response as JSON or the failure message.
 */
package com.fenvolin.uniapp

import android.util.Log

import com.google.gson.Gson
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler

class WgtUpdateTest {
    val IS_DEBUG = true
    val debug_host = "http://203.0.113.10:8095"
    val release_host = "https://release-host.example"

    /**
     * Chosen once at construction; since IS_DEBUG is true, the debug host is used.
     */
    var hostUrl = if (IS_DEBUG) {
        debug_host
    } else {
        release_host
    }

    fun updateWgl() {
        val parms = mutableMapOf<String, Any>()
        parms["jalrodexAppId"] = "YOUR_APP_ID"
        ApiClient.instance!!.createRetrofit(
            ICommonApi::class, hostUrl
        ).getCustomConfig(parms).compose(NetworkScheduler.compose()).subscribeData({
            Log.e("updateWgl", "updateWgl success UniAppList = " + Gson().toJson(it))

        }) { _, msg ->
            Log.e("updateWgl", "updateWgl fail msg = $msg")

        }
    }
}
