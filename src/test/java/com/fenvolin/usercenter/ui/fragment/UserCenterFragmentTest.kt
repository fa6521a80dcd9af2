/*
 * Taps each entry of the user-center tab and checks where it leads. The hotline must start a dial
 * intent and the share entry must offer WeChat, which is not installed. With no login, the profile
 * entry must open the login screen. The settings and about entries must open their own screens.
 */
package com.fenvolin.usercenter.ui.fragment

import android.content.Intent
import android.view.View
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.UserCenterTest
import com.fenvolin.usercenter.ui.activity.LoginActivity
import com.fenvolin.usercenter.ui.activity.SettingActivity
import com.fenvolin.webview.WebViewActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class UserCenterFragmentTest : UserCenterTest() {

    /**
     * Runs idle() after the click so that dialogs and activity starts posted by the click have
     * happened before the test looks.
     */
    private fun tap(tab: UserCenterFragment, id: Int) {
        tab.requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun theHotlineDialsThroughAnIntent() {
        val tab = userCenterTab()
        tap(tab, R.id.ll_my_hotline)
        tapText(dialogView(), "呼叫(0000)00000")

        val dial = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent must carry the number as a tel: URI and not place the call itself.
        assertEquals("tel:000000000", dial.dataString)
    }

    @Test
    fun shareOffersWeChatWhichIsNotInstalled() {
        val tab = userCenterTab()
        tap(tab, R.id.ll_my_share)
        val share = ShadowDialog.getLatestDialog()
        assertTrue(visibleTexts(share.window!!.decorView).containsAll(listOf("微信好友", "朋友圈")))

        share.findViewById<View>(com.fenvolin.common.R.id.iv_wechat).performClick()
        idle()
        // Choosing WeChat must close the share dialog before anything is launched.
        assertFalse(share.isShowing)
        val toWeChat = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // No activity resolves the WeChat intent in this environment, and the WeChat SDK also
        // reports the app as missing.
        assertNull(tab.requireContext().packageManager.resolveActivity(toWeChat, 0))
        assertFalse(WXAPIFactory.createWXAPI(tab.requireContext(), "YOUR_WX_APP_ID", false).isWXAppInstalled)
    }

    @Test
    fun theLinksOpenTheirPagesByRouteAndTheProfileAsksForALogin() {
        val tab = userCenterTab()
        tap(tab, R.id.ll_user_info)
        // With no one logged in, tapping the profile entry opens LoginActivity instead of the
        // profile.
        next(LoginActivity::class.java)
        tap(tab, R.id.iv_setting)
        next(SettingActivity::class.java)
        tap(tab, R.id.ll_my_about)
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The about page opens in WebViewActivity, with its address passed in the "web_view_url"
        // extra.
        assertEquals(AppConfig.ABOUT_US_URL, web.getStringExtra("web_view_url"))
    }
}
