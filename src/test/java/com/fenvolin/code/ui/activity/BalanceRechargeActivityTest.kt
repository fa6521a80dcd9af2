/*
 * Opens BalanceRechargeActivity for a user with a fresh card and picks an amount view and the
 * first payment channel. It then presses recharge and checks the toast, the started screens and
 * the orders codeApi returns. PayTask.setPaidForTest decides whether payment reports success, and
 * finally resets it so later tests pay nothing. The card balance rises only after
 * Backend.markPaid, which acts as the payment notice, so the result screen shows before any
 * credit.
 */
package com.fenvolin.code.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import com.alipay.sdk.app.PayTask
import com.fenvolin.code.CodeTest
import com.fenvolin.code.R
import com.fenvolin.common.base.BaseRequestParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class BalanceRechargeActivityTest : CodeTest() {

    /** Opens the screen for a user with a card and picks the amount and Alipay, the channel offered. */
    private fun pick(phone: String, amount: Int): BalanceRechargeActivity {
        // No fen argument, so the card starts empty, which is the "0.0元" balance the next wait
        // looks for.
        userWithCard(phone)
        val activity = Robolectric.buildActivity(BalanceRechargeActivity::class.java).setup().get()
        // Waiting for the loaded balance makes the clicks below land on a fully loaded screen.
        waitFor { screenTexts(activity).contains("当前余额：0.0元") }
        activity.findViewById<View>(amount).performClick()
        activity.findViewById<LinearLayout>(R.id.ll_all_channels).getChildAt(0).performClick()
        idle()
        return activity
    }

    /**
     * The !! operators fail the test outright if the response lacks data or records.
     */
    private fun orders() = codeApi.getRechargeRefundInfo(BaseRequestParam().addCommonParamWithMap()).blockingFirst().data!!.records!!

    @Test
    fun anUnpaidRechargeIsReportedAndLeavesTheOrderUnpaid() {
        val activity = pick("13800000021", R.id.tv_balance_50)
        activity.findViewById<View>(R.id.bt_recharge).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "支付失败" }

        assertNull(shadowOf(activity).nextStartedActivity)
        val order = orders().single()
        // amt is in fen, so 50 yuan gives "5000". The unpaid order is expected to keep payStatus
        // "2".
        assertEquals("5000" to "2", order.amt to order.payStatus)
    }

    @Test
    fun aPaidRechargeShowsTheResultAndThePaymentNoticeCreditsTheCard() {
        val activity = pick("13800000022", R.id.tv_balance_50)
        PayTask.setPaidForTest(true)
        try {
            activity.findViewById<View>(R.id.bt_recharge).performClick()
            waitFor { activity.isFinishing }
        } finally {
            PayTask.setPaidForTest(false)
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BalanceRechargeResultActivity::class.java.name, next.component!!.className)
        val result = Robolectric.buildActivity(BalanceRechargeResultActivity::class.java, next).setup().get()
        assertTrue(screenTexts(result).containsAll(listOf("充值成功", "50")))

        // Credits the card only now, showing the result screen came before the paid notice.
        Backend.markPaid(Backend.lastOrderNo())
        assertEquals("50.00", codeApi.getCardInfo(BaseRequestParam().addCommonParamWithMap()).blockingFirst().data!!.cardBalance)
    }

    @Test
    fun anEmptyOrTooSmallCustomAmountIsRefused() {
        // Picking the custom amount opens an input dialog instead of selecting a preset.
        val activity = pick("13800000023", R.id.tv_balance_custom)
        val dialog = ShadowDialog.getLatestDialog()
        val amount = dialog.findViewById<EditText>(R.id.et_amount)
        val custom = activity.findViewById<TextView>(R.id.tv_balance_custom)

        dialog.findViewById<View>(R.id.tv_positive).performClick()
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        // "0" is refused silently: the dialog stays open and the label keeps its default text.
        amount.setText("0")
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        assertTrue(dialog.isShowing)
        assertEquals("其他金额", custom.text.toString())

        // A positive amount closes the flow and is written into the custom label as "8元".
        amount.setText("8")
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        idle()
        assertEquals("8元", custom.text.toString())
    }
}
