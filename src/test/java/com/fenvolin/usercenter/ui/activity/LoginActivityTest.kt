/*
 * Covers logging in: one-click login, which ends in LoginActivity's SMS code, the callbacks
 * LoginHelper answers after a login, and the input checks that refuse one. Tests type the code the
 * test backend recorded, read through Backend.lastSmsCode. They then check the token held by
 * UserInfoManager and CacheDataUtil and what the mine tab shows.
 */
package com.fenvolin.usercenter.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import backend.Backend
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.UserCenterTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : UserCenterTest() {

    @Test
    fun oneClickLoginIsNotAvailableSoTheSmsCodeLogsTheUserIn() {
        val tab = userCenterTab()
        // The tab is hosted before the login, so the same view is later checked to see that it
        // updates.
        assertTrue(visibleTexts(tab.requireView()).containsAll(listOf("登录/注册", "欢迎使用石家庄公交")))

        LoginHelper.checkYJYZEnable()
        // One-click login turns out unavailable here, so startLogin opens the SMS screen.
        assertFalse(LoginHelper.isYJYZenable)
        // Two pages ask for the login before it is done, then one without a callback.
        val answered = ArrayList<String>()
        fun asker(name: String) = object : LoginHelper.OnLoginActionCallback {
            override fun onFinish(success: Boolean, loginInfo: LoginInfo?) { answered.add(name) }
            override fun onCancel() {}
        }
        LoginHelper.startLogin(asker("earlier"))
        LoginHelper.startLogin(asker("later"))
        LoginHelper.startLogin()
        val login = next(LoginActivity::class.java)
        login.findViewById<View>(R.id.iv_check).performClick()
        login.findViewById<EditText>(R.id.et_phone).setText("13812345678")
        val getCode = login.findViewById<Button>(R.id.bt_verify_code)
        getCode.performClick()
        // The button changes to its 60-second countdown once the code was requested, and only then
        // is the code read from the backend.
        waitFor { getCode.text.toString() == "60s后重新获取" }
        // Typing the full code starts the login without any tap, and the screen finishes when the
        // login is done.
        login.findViewById<EditText>(R.id.et_verify_code).setText(Backend.lastSmsCode("13812345678"))
        waitFor { login.isFinishing }

        val token = UserInfoManager.getLoginToken()
        assertTrue(token.isNotEmpty())
        // The same token is kept by UserInfoManager and in the cache under the account key.
        assertEquals(token, CacheDataUtil.getData("USER_CENTER_LOGIN_ACCOUNT", LoginInfo::class.java)!!.loginToken)
        assertEquals("13812345678", UserInfoManager.getLoginName())
        // The tab shows a name built from the last four digits and the number masked: 13812345678
        // gives 用户5678 and 138 **** 5678.
        assertTrue(visibleTexts(tab.requireView()).containsAll(listOf("用户5678", "138 **** 5678")))
        // Only the latest page is answered, once; a later login answers none.
        assertEquals(listOf("later"), answered)
        login("13812345679")
        idle()
        assertEquals(listOf("later"), answered)
    }

    @Test
    fun whenTheOneClickPageFailsTheSmsLoginOpens() {
        // The flag is forced on only around this call and reset in finally, so a failing call
        // cannot leave it on for other tests.
        LoginHelper.isYJYZenable = true
        try {
            LoginHelper.startLogin()
        } finally {
            LoginHelper.isYJYZenable = false
        }
        next(LoginActivity::class.java)
    }

    @Test
    fun aWrongPhoneAnUnagreedProtocolAShortCodeAndAWrongCodeAreRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = login.findViewById<EditText>(R.id.et_phone)
        val code = login.findViewById<EditText>(R.id.et_verify_code)
        val getCode = login.findViewById<Button>(R.id.bt_verify_code)

        phone.setText("1381234567")
        // Ten digits keep the code button disabled.
        assertFalse(getCode.isEnabled)
        code.setText("123456")
        // A full code typed with that phone is refused with a toast asking for a correct phone
        // number.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        // The code is emptied before the phone is fixed, since a full code together with a valid
        // phone starts a login.
        code.setText("")
        phone.setText("13812345678")
        assertTrue(getCode.isEnabled)
        getCode.performClick()
        // Without the agreement tick, the request is refused with a toast and the backend records
        // no code.
        assertEquals("请阅读并同意用户协议和隐私协议", ShadowToast.getTextOfLatestToast())
        assertNull(Backend.lastSmsCode("13812345678"))

        login.findViewById<View>(R.id.iv_check).performClick()
        getCode.performClick()
        waitFor { Backend.lastSmsCode("13812345678") != null }
        val sent = Backend.lastSmsCode("13812345678")!!
        // Five digits start no login, so no 正在登录 text appears.
        code.setText(sent.take(5))
        idle()
        assertFalse(screenTexts(login).contains("正在登录"))

        // This picks a code that surely differs from the one sent: 111111 if the sent code is
        // 000000, and 000000 otherwise.
        code.setText(if (sent == "000000") "111111" else "000000")
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(UserInfoManager.isLogin)
    }
}
