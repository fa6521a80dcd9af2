/*
 * Withdraws a card balance of 5000 fen and checks that it drops to 0.00 and that the riding-code
 * key cache was rewritten. On the started result screen, it then takes the withdrawal back and
 * checks the balance is restored to 50.00.
 */
package com.fenvolin.code.ui.activity

import android.content.Context
import android.view.View
import com.fenvolin.code.CodeTest
import com.fenvolin.code.R
import com.fenvolin.common.base.BaseRequestParam
import com.jalrodex.TQR.ridingcodelib.util.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BalanceRefundActivityTest : CodeTest() {

    /**
     * Reads the card balance from the backend through codeApi, not from the screen.
     */
    private fun balance() = codeApi.getCardInfo(BaseRequestParam().addCommonParamWithMap()).blockingFirst().data!!.cardBalance

    @Test
    fun theBalanceIsWithdrawnToTheAccountAndTheWithdrawalCanBeTakenBack() {
        userWithCard("13800000041", 5000)
        val activity = Robolectric.buildActivity(BalanceRefundActivity::class.java).setup().get()
        // The refund button is enabled only once the screen has loaded, so its text checks can
        // follow.
        waitFor { activity.findViewById<View>(R.id.bt_refund).isEnabled }
        assertTrue(screenTexts(activity).containsAll(listOf("余额提现", "50.00", "支付宝", "13800000041")))

        activity.findViewById<View>(R.id.bt_refund).performClick()
        waitFor { activity.isFinishing }
        assertEquals("0.00", balance())
        // the riding code's keys were made anew, good until a day from now
        val keys = activity.getSharedPreferences("ridingCodeCache", Context.MODE_PRIVATE)
        // Only the stored private key's length is checked, not its value.
        assertEquals(64, keys.getString("USER_PRIVATE_KEY", "")!!.length)
        assertTrue(CommonUtil.isBeforeTime(keys.getString("KEY_EFFECTIVE_TIME", "")))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BalanceRefundResultActivity::class.java.name, next.component!!.className)
        val result = Robolectric.buildActivity(BalanceRefundResultActivity::class.java, next).setup().get()
        // The take-back button appears only after the withdrawal's status has loaded.
        waitFor { result.findViewById<View>(R.id.tv_refund_withdraw).visibility == View.VISIBLE }
        assertTrue(screenTexts(result).containsAll(listOf("提现审核", "提现申请已提交，审核中")))
        result.findViewById<View>(R.id.tv_refund_withdraw).performClick()
        waitFor { result.isFinishing }
        assertEquals("撤回提现申请成功", ShadowToast.getTextOfLatestToast())
        // Taking the withdrawal back returns the full amount to the card.
        assertEquals("50.00", balance())
    }
}
