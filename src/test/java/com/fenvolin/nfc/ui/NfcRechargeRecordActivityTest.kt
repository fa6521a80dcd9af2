/*
 * Checks the recharge-record list against orders made on the top-up screen. twoOrders creates an
 * unpaid and a paid order for one card, and openRecords opens the list from the recharge screen
 * and waits for the expected number of bound rows. The tests then refund the paid order from its
 * detail, pay again or close the unpaid one through the view model, check a recycled row, and feed
 * an empty answer. The recharge screen set by twoOrders is reused by later openRecords calls and
 * by further orders.
 */
package com.fenvolin.nfc.ui

import android.view.View
import backend.Backend
import card.TransitCard
import com.fenvolin.nfc.NfcTest
import com.fenvolin.nfc.model.request.CommonOrderRequest
import com.fenvolin.nfc.model.response.OrderRecordsResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class NfcRechargeRecordActivityTest : NfcTest() {
    /**
     * Set by twoOrders, which must run before openRecords or further payTwentyYuan calls.
     */
    private lateinit var recharge: NfcRechargeActivity
    private lateinit var unpaid: String
    private lateinit var paid: String

    /** Two top-ups whose payment did not finish in the app; the channel reports the second paid later. */
    private fun twoOrders() {
        recharge = openRecharge()
        present(TransitCard("3104031100000001234", 1, 1250))
        waitFor { recharge.mBinding.tvBalance.text.toString() == "12.5" }
        unpaid = payTwentyYuan(recharge)
        paid = payTwentyYuan(recharge)
        // Only the second order is marked paid, so the list shows one refundable row and one
        // pending row.
        Backend.markPaid(paid)
    }

    /** The record list as the recharge screen's 充值记录 opens it, once its rows are in. */
    private fun openRecords(rows: Int = 2): NfcRechargeRecordActivity {
        recharge.mBinding.tvRecord.performClick()
        val records = next(NfcRechargeRecordActivity::class.java)
        // The wait counts bound rows, so rows must equal the number of orders that exist; idle
        // then lays the rows out before their texts are read.
        waitFor { (records.mBinding.rvRecords.adapter?.itemCount ?: 0) == rows }
        idle()
        return records
    }

    @Test
    fun theRecordsListTheOrdersAndAPaidOrderNotLoadedCanBeRefundedFromItsDetail() {
        twoOrders()
        val records = openRecords()
        val rows = (0 until 2).map { records.mBinding.rvRecords.findViewHolderForAdapterPosition(it)!!.itemView }
        assertTrue(visibleTexts(records.mBinding.rvRecords).containsAll(listOf("20.0", "可退款", "待支付")))

        rows.single { visibleTexts(it).contains("可退款") }.performClick()
        val detail = next(NfcRechargeDetailActivity::class.java)
        assertTrue(visibleTexts(detail.mBinding.root).containsAll(
            listOf("20.0", "20.0元", "支付宝", "待充值", "3104031100000001234", paid, "申请退款")))

        detail.mBinding.tvDealLeft.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.fenvolin.common.R.id.tv_positive).performClick()
        // The refund answer sets mRefundListLiveData to true; the reopened list then shows the
        // refunded order next to the unpaid one.
        waitFor { detail.mViewModel!!.mRefundListLiveData.value == true }

        assertTrue(visibleTexts(openRecords().mBinding.rvRecords).containsAll(listOf("退款成功", "待支付")))
    }

    @Test
    fun anUnpaidOrderCanBePaidAgainOrClosedThroughTheOrderService() {
        twoOrders()
        val model = openRecords().mViewModel!!
        val order = CommonOrderRequest().apply { orderNo = unpaid }

        model.payAgain(order)
        waitFor { model.mPayAgainLiveData.value != null }
        assertEquals(unpaid, model.mPayAgainLiveData.value!!.single().orderNo)
        // tradeData carries the payment string, and the test checks only that it contains
        // biz_content=.
        assertTrue(model.mPayAgainLiveData.value!!.single().tradeData.contains("biz_content="))

        model.closeOrder(order)
        waitFor { model.mCloseOrderLiveData.value != null }
        // Closing answers with isRefundStatus set, and the list then shows the order as cancelled.
        assertTrue(model.mCloseOrderLiveData.value!!.single().isRefundStatus)
        assertTrue(visibleTexts(openRecords().mBinding.rvRecords).contains("已取消"))
    }

    @Test
    fun aPaidOrderScrolledIntoAReusedRowStillShowsItsRefundButton() {
        twoOrders()
        // Eight newer unpaid orders push the paid one down to row 8, past the four rows a screen holds.
        repeat(8) { payTwentyYuan(recharge) }
        val list = openRecords(10).mBinding.rvRecords
        // Scrolling far past the end brings row 8 on screen: eight newer orders fill rows 0 to 7,
        // the paid order sits at 8 and the unpaid one at 9.
        list.scrollBy(0, 10_000)
        idle()
        val row = list.findViewHolderForAdapterPosition(8)!!.itemView
        assertTrue(visibleTexts(row).containsAll(listOf("可退款", "退款")))
    }

    @Test
    fun aPageWithoutItsRecordListShowsTheEmptyView() {
        openRecharge().mBinding.tvRecord.performClick()
        val records = next(NfcRechargeRecordActivity::class.java)
        waitFor { records.mViewModel!!.mOrderListLiveData.value != null }
        // What a server that leaves out an empty list answers.
        records.mViewModel!!.mOrderListLiveData.value = OrderRecordsResult()
        assertEquals(View.GONE, records.mBinding.rvRecords.visibility)
        assertEquals(View.VISIBLE, records.mBinding.llEmptyView.visibility)
    }
}
