/*
 * Callbacks that report a web view's page start, finish, errors, load progress and title, and
 * decide URL overrides.
 */
package com.fenvolin.webview

import android.webkit.WebView

interface IWebViewCallBack {
    fun onPageStarted()
    fun onPageFinished(view: WebView?)
    fun onError()
    fun onProgress(progress: Int)
    fun shouldOverrideUrlLoading(url: String?): Boolean
    fun updateTitle(title: String)
}
