/*
 * Tests the NFC yearly inspection screen, opened from the year card on the NFC home screen, with a
 * card presented to the simulated reader. Reading the card fills mReadLiveData with the card's
 * number and type name and mCardTyeLiveData with the card types, and the type matching the read
 * card must carry the yearly-check flag. After an order is created through the screen's model, a
 * "recharge" broadcast with payStatus 1 must lead the model to query the backend for the order
 * that was paid.
 */
package com.fenvolin.nfc.ui

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.Backend
import card.TransitCard
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.nfc.NfcTest
import com.fenvolin.nfc.R
import org.junit.Assert.assertEquals
import org.junit.Test

class NfcYearInspectionActivityTest : NfcTest() {

    private fun openInspection(): NfcYearInspectionActivity {
        SchemeUtils.startCommonJump("/nfc/nfcHome", true)
        next(NfcHomeActivity::class.java).findViewById<View>(R.id.year_card).performClick()
        return next(NfcYearInspectionActivity::class.java)
    }

    @Test
    fun theInspectionScreenReadsTheTappedCardAndKnowsItsTypeNeedsTheYearlyCheck() {
        val screen = openInspection()
        assertEquals("卡片年检", screen.titleBar!!.getTitle())

        present(TransitCard("3104031100000007777", 2, 300))
        val model = screen.mViewModel!!
        waitFor { model.mReadLiveData.value != null && model.mCardTyeLiveData.value != null }

        val read = model.mReadLiveData.value!!
        assertEquals("3104031100000007777", read.cardNo)
        assertEquals("老年卡", read.typeName)
        // Picks the type entry whose cardType equals the read card's; single fails if none or
        // several match.
        val type = model.mCardTyeLiveData.value!!.basicCardTypeList.single { it.cardType == read.cardType }
        assertEquals(1, type.yearcheck)
    }

    @Test
    fun aPaymentResultThatIsNotASuccessIsCheckedWithTheBackendByTheOrderPaid() {
        val screen = openInspection()
        present(TransitCard("3104031100000007777", 2, 300))
        val model = screen.mViewModel!!
        waitFor { model.mReadLiveData.value != null }

        // A payment made through the screen's own model, then the pay result the screen listens for.
        model.createOrder("1", "20", model.mReadLiveData.value!!.cardNo, screen)
        // The order number must exist before the pay result is sent, so that the query can use it.
        waitFor { model.mPayOrderNoData.value != null }
        LocalBroadcastManager.getInstance(screen).sendBroadcast(Intent("recharge").putExtra("payStatus", 1))

        waitFor { model.mOrderQueryLiveData.value != null }
        // The queried order must be the one the backend created last.
        assertEquals(Backend.lastOrderNo(), model.mOrderQueryLiveData.value!!.single().orderNo)
    }
}
