package com.fenvolin.usercenter.ui.activity

import android.view.View
import android.widget.EditText
import backend.Backend
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.UserCenterTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class UpdateBindPhoneActivityTest : UserCenterTest() {

    @Test
    fun theCurrentPhoneIsCheckedThenTheAccountMovesToTheNewPhone() {
        logIn("13812345678")
        // The account id is saved now so the end of the test can show that the rebind kept the
        // same account rather than creating one.
        val account = UserInfoManager.getLoginAccountId()
        Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
            .findViewById<View>(R.id.ll_phone).performClick()
        val rebind = next(UpdateBindPhoneActivity::class.java)
        assertTrue(screenTexts(rebind).containsAll(listOf("换绑手机号", "138 **** 5678")))
        val code = rebind.findViewById<EditText>(R.id.et_verify_code)
        val check = rebind.findViewById<View>(R.id.btn_check)
        val inputPhone = rebind.findViewById<View>(R.id.ll_input_phone)

        rebind.findViewById<View>(R.id.tv_get_verify_code).performClick()
        waitFor { Backend.lastSmsCode("13812345678") != null }
        val sent = Backend.lastSmsCode("13812345678")!!
        // The backend sends a random six-digit code, so the test picks the wrong code by
        // comparison: if "000000" was sent it types "111111", otherwise "000000". This way the
        // first check always fails.
        code.setText(if (sent == "000000") "111111" else "000000")
        check.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals(View.GONE, inputPhone.visibility)

        // A wrong code leaves the stored code in place, because the backend removes a code only
        // when it matches. That is why the code sent earlier is still accepted here.
        code.setText(sent)
        check.performClick()
        waitFor { inputPhone.visibility == View.VISIBLE }
        assertEquals("验证手机号成功", ShadowToast.getTextOfLatestToast())

        rebind.findViewById<EditText>(R.id.et_phone).setText("13987654321")
        rebind.findViewById<View>(R.id.tv_get_verify_code).performClick()
        waitFor { Backend.lastSmsCode("13987654321") != null }
        code.setText(Backend.lastSmsCode("13987654321"))
        // The check button must be enabled once a new phone and its code are filled in.
        assertTrue(check.isEnabled)
        check.performClick()
        waitFor { rebind.isFinishing }
        assertEquals("换绑手机号成功", ShadowToast.getTextOfLatestToast())
        // A successful rebind must leave the user logged out.
        assertFalse(UserInfoManager.isLogin)

        logIn("13987654321")
        // The backend moves the same user record to the new phone, so its id stays the same.
        assertEquals(account, UserInfoManager.getLoginAccountId())
    }
}
