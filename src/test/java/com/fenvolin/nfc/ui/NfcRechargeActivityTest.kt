/*
 * Exercises the top-up screen against a card object. The tests show that a tapped card's number
 * and balance appear, a paid order is loaded onto the card, an order paid late is loaded at the
 * next tap, and a payment the backend has not marked stays unloaded. Balances are kept in the
 * smallest unit, so 1250 shows as 12.5, and a 20.0 top-up raises it to 3250, shown as 32.5. The
 * last test reads the card through NfcCardReaderManager and CardClient instead of the screen.
 */
package com.fenvolin.nfc.ui

import android.nfc.NfcAdapter
import android.view.View
import android.widget.EditText
import backend.Backend
import card.TransitCard
import com.alipay.sdk.app.PayTask
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.nfc.NfcTest
import com.fenvolin.nfc.R
import com.fenvolin.nfc.corelib.CardOperatorListener
import com.fenvolin.nfc.corelib.JiaoTongBu
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import com.fenvolin.nfc.corelib.reader.CardClient
import com.fenvolin.nfc.corelib.reader.JTBSimpleReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

class NfcRechargeActivityTest : NfcTest() {
    /**
     * The last value is the starting balance, 1250, which the screen shows as 12.5.
     */
    private val card = TransitCard("3104031100000001234", 1, 1250)

    @Test
    fun theTappedCardIsShownAndAPaidTopUpIsLoadedOntoIt() {
        val screen = openRecharge()
        present(card)
        waitFor { screen.mBinding.tvBalance.text.toString() == "12.5" }
        assertEquals("No.3104031100000001234", screen.mBinding.tvCardNo.text.toString())

        PayTask.setPaidForTest(true)
        // Alipay's notice of the payment reaches the backend before the app gets the SDK's answer.
        Backend.markPaid(payTwentyYuan(screen))
        waitFor { card.balance() == 3250L }

        // The load writes exactly one record.
        assertTrue(card.records().single().startsWith("0001000000000007D002"))
        val result = next(NfcRechargeResultActivity::class.java)
        assertTrue(screenTexts(result).containsAll(listOf("充值成功", "20.0", "返回")))
        waitFor { screen.mBinding.tvBalance.text.toString() == "32.5" }
    }

    @Test
    fun anOrderPaidAfterTheAppGaveUpIsLoadedAtTheNextTap() {
        val screen = openRecharge()
        present(card)
        waitFor { screen.mBinding.tvBalance.text.toString() == "12.5" }

        val orderNo = payTwentyYuan(screen)
        // Here the payment is not set paid; the wait ends once the screen reports failure, and
        // nothing has been loaded.
        waitFor { screen.mViewModel!!.mPaySucLiveData.value == false }
        assertEquals(1250L, card.balance())

        Backend.markPaid(orderNo)
        // The next tap finds the order now marked paid and loads it.
        present(card)
        waitFor { card.balance() == 3250L }
        waitFor { screen.mBinding.tvBalance.text.toString() == "32.5" }
    }

    @Test
    fun aPaymentTheBackendHasNotHeardOfYetIsNotLoadedAndTheScreenCarriesOn() {
        val screen = openRecharge()
        present(card)
        waitFor { screen.mBinding.tvBalance.text.toString() == "12.5" }

        // The SDK answers paid before Alipay's notice reaches the backend, which refuses the load.
        PayTask.setPaidForTest(true)
        payTwentyYuan(screen)
        // The wait ends once the order number is known; the card must still hold 1250 and the
        // screen must still show 12.5.
        waitFor { screen.mViewModel!!.mRechargeNoLiveData.value != null }
        assertEquals(1250L, card.balance())
        assertEquals("12.5", screen.mBinding.tvBalance.text.toString())
    }

    @Test
    fun nfcSwitchedOffAsksToSwitchItOnAndAPhoneWithoutNfcIsToldSo() {
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false)
        val off = openRecharge()
        assertTrue(screenTexts(off).contains("请确认NFC功能是否正常开启，如果未开启可能无法正常进行充值哦~"))

        off.finish()
        ShadowNfcAdapter.setNfcHardwareExists(false)
        // With no NFC hardware the screen is built directly rather than through openRecharge.
        val none = Robolectric.buildActivity(NfcRechargeActivity::class.java).setup().get().also { idle() }
        assertTrue(screenTexts(none).contains("您的设备暂不支持，请用带有nfc的设备进行重试"))
    }

    @Test
    fun aCustomAmountMustBeFiveToFiveHundredYuan() {
        val screen = openRecharge()
        present(card)
        waitFor { screen.mBinding.tvBalance.text.toString() == "12.5" }
        screen.mBinding.rvCustomAmount.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val amount = dialog.findViewById<EditText>(com.fenvolin.common.R.id.et_amount)

        amount.setText("3")
        dialog.findViewById<View>(com.fenvolin.common.R.id.tv_positive).performClick()
        // An amount of 3 is refused: the amount stays at 10元 and the pay layout stays hidden. An
        // amount of 30 is taken and shows the pay layout.
        assertEquals("10元", screen.mBinding.tvRechargeMoney.text.toString())
        assertEquals(View.GONE, screen.mBinding.llPayLayout.visibility)

        amount.setText("30")
        dialog.findViewById<View>(com.fenvolin.common.R.id.tv_positive).performClick()
        assertEquals("30元", screen.mBinding.tvRechargeMoney.text.toString())
        assertEquals(View.VISIBLE, screen.mBinding.llPayLayout.visibility)
    }

    @Test
    fun theCardReadersReadTheCardsNumberTypeAndBalance() {
        val screen = openRecharge()
        // The listener is set and onResume is called before the card is presented, so connected
        // records the card's arrival.
        val manager = NfcCardReaderManager.Builder(screen).enableSound(false).build()
        var connected = false
        manager.setOnCardOperatorListener(object : CardOperatorListener {
            override fun onCardConnected(isConnected: Boolean) { connected = isConnected }
            override fun onException(code: Int, message: String) {}
        })
        manager.onResume()
        present(TransitCard("3104031100000005555", 2, 880))
        assertTrue(connected)

        // execute runs the reader over the connected card; the constructor's second value, 2, is
        // read back as "02".
        val info = CardClient.Builder().nfcManager(manager).addReader(JTBSimpleReader()).build().execute() as JiaoTongBu
        assertEquals("3104031100000005555", info.cardNumber)
        assertEquals("02", info.cardType)
        assertEquals("01", info.cardEnable)
        assertEquals(880L, info.balance)
    }
}
