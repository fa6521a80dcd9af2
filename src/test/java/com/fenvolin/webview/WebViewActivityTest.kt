/*
 * Tests WebViewActivity opened through SchemeUtils with the About Us URL and a web title: the page
 * loads, the title bar shows the title, and the page's bridge gets its answers to native calls.
 * Each answer is checked through callbackArguments, which parses the last evaluated
 * bridge.callback script, so how the script escapes its strings is tested by how JSON parses them.
 * Downloads from the WebView's listener are checked against the H5 host: a file from another host
 * queues no DownloadManager request.
 */
package com.fenvolin.webview

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.shijiazhuang.AppTest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebViewActivityTest : AppTest() {

    private fun openAboutUs(): WebViewActivity {
        SchemeUtils.startCommonJump(AppConfig.ABOUT_US_URL, false, SchemeUtils.addWebTitle("关于我们"))
        // The jump only starts the activity, so the test takes the started intent and builds
        // WebViewActivity from it.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** The arguments of the bridge.callback call sent to the page last, read as a script reads string literals. */
    private fun callbackArguments(activity: WebViewActivity): List<String> {
        val script = shadowOf(activity.mWebView).lastEvaluatedJavascript
        // Passing the script as the message shows the whole script when the check fails.
        assertTrue(script, script.startsWith("javascript:bridge.callback(") && script.endsWith(")"))
        // For javascript:bridge.callback("getBaseUrl","{…}") the brackets make
        // ["getBaseUrl","{…}"], a two-element list of strings.
        val arguments = JSONArray("[" + script.removePrefix("javascript:bridge.callback(").removeSuffix(")") + "]")
        return List(arguments.length()) { arguments.getString(it) }
    }

    @Test
    fun aWebLinkOpensInTheWebViewWhosePageReachesTheNativeMethods() {
        val activity = openAboutUs()
        assertEquals(AppConfig.ABOUT_US_URL, shadowOf(activity.mWebView).lastLoadedUrl)
        assertEquals(listOf("关于我们"), visibleTexts(activity.titleBar!!))

        // what the page's bridge.call("getBaseUrl") sends
        activity.mWebView.callNativeAction("""{"apiName":"getBaseUrl","param":{}}""")
        idle()

        // The second argument is itself a JSON string holding H5_HOST under baseUrl.
        assertEquals(listOf("getBaseUrl", """{"baseUrl":"${AppConfig.H5_HOST}"}"""), callbackArguments(activity))

        // A user name with a quote and a backslash reaches the page whole.
        login("13812345678")
        // The Kotlin literal \\ is one backslash, so the name holds a single quote and a single
        // backslash.
        UserInfoManager.updateUserInfo(null, "O'Neil \\ 王")
        activity.mWebView.callNativeAction("""{"apiName":"getUserInfo","param":{}}""")
        idle()
        val (apiName, result) = callbackArguments(activity)
        assertEquals("getUserInfo", apiName)
        // The result is parsed as JSON, and the name must come back unchanged.
        assertEquals("O'Neil \\ 王", JSONObject(result).getString("userName"))
    }

    @Test
    fun onlyAFileFromTheHostOfTheOpenedPageIsDownloadedForAnInstall() {
        val activity = openAboutUs()
        val download = shadowOf(activity.mWebView).downloadListener
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))

        download.onDownloadStart("https://elsewhere.example/app.apk", "", "", "application/vnd.android.package-archive", 0)
        // A file from a different host queues no download request.
        assertEquals(0, downloads.requestCount)

        // Same host as H5_HOST, over https.
        val apk = "https://" + Uri.parse(AppConfig.H5_HOST).host + "/app.apk"
        download.onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0)
        assertEquals(1, downloads.requestCount)
    }
}
