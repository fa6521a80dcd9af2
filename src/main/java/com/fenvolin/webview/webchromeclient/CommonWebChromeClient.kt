/*
 * Forwards WebView chrome events (page title, load progress and file-chooser requests) to an
 * IWebViewCallBack and a gallery helper. Titles reach the callback only when they are non-null.
 * Progress is passed on after the default handling. Every file-chooser request is claimed and
 * answered from the app's current top activity with either a one-element Uri array or null.
 */
package com.fenvolin.webview.webchromeclient

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.utils.CameraPhotoHelper
import com.fenvolin.common.widget.CommonCallBack
import com.fenvolin.webview.IWebViewCallBack

class CommonWebChromeClient(private val mWebViewCallBack: IWebViewCallBack) : WebChromeClient() {
    
    private val TAG: String = javaClass.simpleName

    override fun onReceivedTitle(view: WebView?, title: String?) {
        if (title != null) {
            mWebViewCallBack.updateTitle(title)
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        mWebViewCallBack.onProgress(newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        openSystemFileChooser(filePathCallback, fileChooserParams)
        // Returning true tells WebView that this client will answer filePathCallback, and both
        // helper outcomes below do so.
        return true
    }

    /**
     * 打开系统文件选择器
     */
    fun openSystemFileChooser(
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ) {
        // The cast requires the top activity to be a BaseActivity, and params is not consulted
        // here.
        CameraPhotoHelper.toGalleryDefault(BaseApp.baseApp?.topActivity as (BaseActivity), object :
            CommonCallBack<Uri> {
            override fun onSuccess(data: Uri?) {
                callback?.onReceiveValue(
                    arrayOf(data!!)
                )
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                // Passing null reports the pick as cancelled, so WebView can accept a later
                // chooser request.
                callback?.onReceiveValue(null)
            }
        })
    }
}
