/*
 * Hosts a routed screen that shows a URL in a BaseWebView and reacts to its page events. initViews
 * takes url and title injected by ARouter, loads the page and registers the activity as the view's
 * callback. The title bar shows either the page title or the passed title, each capped at 12
 * characters. Downloads from the page's own host are queued in DownloadManager, and a one-shot
 * receiver opens the package installer when that download completes.
 */
package com.fenvolin.webview

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils

@Route(path = RouteConfig.WebViewActivity)
class WebViewActivity : BaseActivity(), IWebViewCallBack {

    lateinit var mWebView: BaseWebView

    /**
     * Filled by ARouter from the route extras; initViews needs it non-null, since loadUrl uses !!.
     */
    @JvmField
    var url: String? = null

    @JvmField
    var title: String = ""

    /**
     * Id of the most recent enqueued download; the completion receiver compares against it, so a
     * newer enqueue replaces the id a pending receiver waits for.
     */
    var downloadId: Long? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_webview
    }

    override fun getDefaultTitle(): String {
        return title
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must run first: inject fills url and title from the route extras before they are read
        // below.
        ARouter.getInstance().inject(this)
        mWebView = findViewById(R.id.webView)
        title = if (TextUtils.isEmpty(title)) "" else title
        titleBar?.setTitle(title)
        mWebView.loadUrl(url!!)
        mWebView.webViewClient = WebViewClient()
        mWebView.registerWebViewCallBack(this)
        mWebView.setDownloadListener(DownloadListener { url, _, _, _, _ ->

            // Only a file from the host of the page the app opened is taken for an install.
            if (Uri.parse(url).host == Uri.parse(this@WebViewActivity.url).host) downloadAndInstallApk(url)

        })
    }

    private fun downloadAndInstallApk(url: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle("新版本App") // 设置通知标题
            .setDescription("正在下载应用程序") // 设置通知描述
            .setMimeType("application/vnd.android.package-archive") // 设置mime类型

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        downloadId = downloadManager.enqueue(request)

        val onComplete: BroadcastReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context?, intent: Intent?) {
                // The broadcast fires for every completed download; only the matching id triggers
                // the install, after which the receiver unregisters itself so it acts once.
                if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1) == downloadId) {
                    installApk(context)
                    context?.unregisterReceiver(this)
                }
            }
        }

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(onComplete, filter)
    }



    private fun installApk(context: Context?) {
        val downloadManager =
            context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // With no stored id the install is skipped.
        val downloadedPackageUri: Uri? =downloadId?.let { downloadManager.getUriForDownloadedFile(it) } ?: return

        val installIntent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(downloadedPackageUri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context?.startActivity(installIntent)
    }


    override fun onPageStarted() {

    }

    override fun onPageFinished(view: WebView?) {
        val title = view?.title
        if (title.isNullOrEmpty() || title.startsWith("http") || title.length > 12) {
            if (!TextUtils.isEmpty(this@WebViewActivity.title) && this@WebViewActivity.title.length <= 12) {
                titleBar?.setTitle(this@WebViewActivity.title)
            } else {
                titleBar?.setTitle("")
            }
            return
        }
        titleBar?.setTitle(title)
    }

    override fun onError() {

    }

    override fun onProgress(progress: Int) {

    }

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        // The whole URL is handed to the tab screen as navTabUrl and this screen closes; returning
        // true stops the WebView from loading it.
        if (url != null && url.contains("shijiazhuang://start")) {
            Uri.parse(url).toString().let { navUrl ->
                SchemeUtils.startCommonJump("/app/tab", params = hashMapOf("navTabUrl" to navUrl))
            }
            finish()
            return true
        }
        return false
    }

    override fun updateTitle(title: String) {
        // Only applies while no title is set; a title over 12 characters is stored as empty, so a
        // later call can still fill it.
        if (this.title.isEmpty()) {
            this.title = if (TextUtils.isEmpty(title) || title.length > 12) "" else title
            titleBar?.visibility = View.VISIBLE
            titleBar?.setTitle(this.title)
        }
    }

    override fun onInterceptBackPressed(): Boolean {
        // Back first walks the web history and only leaves the screen through the base handling
        // once there is no page to go back to.
        return if (mWebView.canGoBack()) {
            mWebView.goBack()
            true
        } else {
            super.onInterceptBackPressed()
        }
    }

    override fun getTitleBarType(): Int {
        return 2
    }

    override fun getTitleBarMode(): Int {
        return 2
    }
}
