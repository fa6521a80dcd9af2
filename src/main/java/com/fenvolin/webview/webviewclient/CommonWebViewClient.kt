/*
 * Relays page lifecycle events, navigation decisions and load errors from WebView to an
 * IWebViewCallBack. After each finished page it has the view load its local bridge script, so the
 * view must be a BaseWebView.
 */
package com.fenvolin.webview.webviewclient

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenvolin.webview.BaseWebView
import com.fenvolin.webview.IWebViewCallBack

class CommonWebViewClient(private val mWebViewCallBack: IWebViewCallBack) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        mWebViewCallBack.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        mWebViewCallBack.onPageFinished(view)
        (view as BaseWebView).loadLocalBridgeJs()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The callback decides; if the request is null, the string "null" is passed as the URL.
        return mWebViewCallBack.shouldOverrideUrlLoading(request?.url.toString())
    }

    //错误处理
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        mWebViewCallBack.onError()
    }
}
