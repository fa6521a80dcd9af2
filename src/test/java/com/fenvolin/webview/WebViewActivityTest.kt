package com.fenvolin.webview

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.shijiazhuang.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebViewActivityTest : AppTest() {

    @Test
    fun aWebLinkOpensInTheWebViewWhosePageReachesTheNativeMethods() {
        val url = AppConfig.ABOUT_US_URL
        SchemeUtils.startCommonJump(url, false, SchemeUtils.addWebTitle("关于我们"))
        // Robolectric only records started activities, so this one is built by hand from the
        // recorded intent.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        assertEquals(url, shadowOf(activity.mWebView).lastLoadedUrl)
        assertEquals(listOf("关于我们"), visibleTexts(activity.titleBar!!))

        // what the page's bridge.call("getBaseUrl") sends
        activity.mWebView.callNativeAction("""{"apiName":"getBaseUrl","param":{}}""")
        idle()

        // The answer is run as a javascript: URL that calls bridge.callback with the api name and
        // a JSON string whose quotes are escaped.
        assertEquals(
            "javascript:bridge.callback('getBaseUrl','{\"baseUrl\":\"${AppConfig.H5_HOST}\"}')",
            shadowOf(activity.mWebView).lastEvaluatedJavascript
        )
    }
}
