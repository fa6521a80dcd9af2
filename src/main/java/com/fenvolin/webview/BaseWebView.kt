/*
 * Provides a WebView with a two-way bridge between page scripts and native commands. Construction
 * applies the shared settings and exposes the view to JavaScript as NativeBridge. A page calls
 * callNativeAction with a JSON string, which is parsed to JsParam, dispatched through JSApiManager
 * and answered by evaluating bridge.callback in the page. loadLocalBridgeJs injects the packaged
 * bridge script, and registerWebViewCallBack connects page events to an IWebViewCallBack.
 */
package com.fenvolin.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.fenvolin.common.api.JSApiManager
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.toModel
import com.fenvolin.webview.model.JsParam
import com.fenvolin.webview.settings.CommonWebViewSettings
import com.fenvolin.webview.webchromeclient.CommonWebChromeClient
import com.fenvolin.webview.webviewclient.CommonWebViewClient
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.util.Scanner

class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    protected val TAG: String = this.javaClass.simpleName

    init {
        CommonWebViewSettings.INSTANCE.settings(this)
        // Registers this view itself, so its @JavascriptInterface method callNativeAction is
        // callable from page script as NativeBridge.
        addJavascriptInterface(this, "NativeBridge")
    }

    /**
     * 注入设置webview监听
     */
    fun registerWebViewCallBack(webViewCallBack: IWebViewCallBack) {
        webViewClient = CommonWebViewClient(webViewCallBack)
        webChromeClient = CommonWebChromeClient(webViewCallBack)
    }

    /**
     * 调用方法
     */
    @JavascriptInterface
    fun callNativeAction(jsParams: String?) {
        // Bridge methods run on a WebView background thread, so parsing and dispatch move to the
        // UI thread; a null payload, or one that parses to null, does nothing.
        post {
            val modelJsParam: JsParam? = jsParams?.toModel(JsParam::class.java)
            modelJsParam?.let {
                "JS调用native方法-------${it.apiName}".d(TAG)
                JSApiManager.instance.executeCommand(it.apiName, it.param) { apiName, result ->
                    if (!apiName.isNullOrEmpty() && !result.isNullOrEmpty()) {
                        // The result callback may arrive on another thread, so it is posted again;
                        // quote turns both values into escaped JS string literals, so quotes in
                        // the result cannot break the script.
                        post {
                            evaluateJavascript("javascript:bridge.callback(${JSONObject.quote(apiName)},${JSONObject.quote(result)})", null)
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载本地bridge.js
     */
    fun loadLocalBridgeJs() {
        val `in` = context.resources.openRawResource(R.raw.bridge)
        evaluateJavascript(convertStreamToString(`in`), null)
    }

    private fun convertStreamToString(`is`: InputStream): String {
        var result = ""
        try {
            // The \\A delimiter matches only at the start of input, so the whole stream is read as
            // one token; an empty stream yields an empty string.
            result = Scanner(`is`, "UTF-8").useDelimiter("\\A").run {
                if (hasNext()) next() else ""
            }
            `is`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }
}
