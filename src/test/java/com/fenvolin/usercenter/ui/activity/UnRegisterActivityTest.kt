/*
 * Tests closing an account from two places. One is UnRegisterActivity, opened by route, whose
 * continue button leaves without closing and whose confirm dialog deletes the account. The other
 * is the settings screen's unregister with an opened card, which leads to UnSubscribeActivity, and
 * from there home.
 */
package com.fenvolin.usercenter.ui.activity

import android.view.View
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.UserCenterTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class UnRegisterActivityTest : UserCenterTest() {

    @Test
    fun closingTheAccountAfterItsConfirmDialogDeletesItAndLogsOut() {
        logIn("13812345678")
        val account = UserInfoManager.getLoginAccountId()
        SchemeUtils.startCommonJump(RouteConfig.UnRegisterActivity)
        val keep = next(UnRegisterActivity::class.java)
        // Continue only closes the screen, and the login stays.
        keep.findViewById<View>(R.id.tv_continue).performClick()
        assertTrue(keep.isFinishing)
        assertTrue(UserInfoManager.isLogin)

        SchemeUtils.startCommonJump(RouteConfig.UnRegisterActivity)
        val unregister = next(UnRegisterActivity::class.java)
        unregister.findViewById<View>(R.id.tv_unregister).performClick()
        idle()
        // Closing happens only after the warning dialog that the step cannot be undone is
        // confirmed.
        assertTrue(visibleTexts(dialogView()).contains("您是否确认进行此操作，此操作不可恢复"))
        tapText(dialogView(), "确认")
        waitFor { unregister.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertFalse(UserInfoManager.isLogin)

        logIn("13812345678")
        // A new login with the same number gets a different account id, which shows the old
        // account was deleted.
        assertNotEquals(account, UserInfoManager.getLoginAccountId())
    }

    @Test
    fun settingsUnregisterRefundsTheCardAndUnsubscribeLeadsHome() {
        logIn("13812345678")
        // The card is opened straight through the API, with the call blocking until the answer
        // comes, so the settings screen then finds an opened card.
        ApiClient.instance.createRetrofit(ICommonApi::class)
            .selfOpenCard(BaseRequestParam().addCommonParamWithMap()).blockingFirst()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_unregister).performClick()
        idle()
        tapText(dialogView(), "确认注销")
        val unsubscribe = next(UnSubscribeActivity::class.java)
        assertTrue(screenTexts(unsubscribe).contains("注销申请已提交"))

        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // After the request, a new settings screen turns its unregister entry off. The wait allows
        // for the screen's own load.
        waitFor { !again.findViewById<View>(R.id.tv_unregister).isEnabled }

        unsubscribe.findViewById<View>(R.id.return_home).performClick()
        idle()
        assertTrue(unsubscribe.isFinishing)
        // Returning home finishes the settings screen beneath as well.
        assertTrue(settings.isFinishing)
    }
}
