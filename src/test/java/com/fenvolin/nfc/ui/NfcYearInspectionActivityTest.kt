package com.fenvolin.nfc.ui

import android.view.View
import card.TransitCard
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.nfc.NfcTest
import com.fenvolin.nfc.R
import org.junit.Assert.assertEquals
import org.junit.Test

class NfcYearInspectionActivityTest : NfcTest() {

    @Test
    fun theInspectionScreenReadsTheTappedCardAndKnowsItsTypeNeedsTheYearlyCheck() {
        SchemeUtils.startCommonJump("/nfc/nfcHome", true)
        next(NfcHomeActivity::class.java).findViewById<View>(R.id.year_card).performClick()
        val screen = next(NfcYearInspectionActivity::class.java)
        assertEquals("卡片年检", screen.titleBar!!.getTitle())

        // Card type 2 is shown as 老年卡.
        present(TransitCard("3104031100000007777", 2, 300))
        val model = screen.mViewModel!!
        waitFor { model.mReadLiveData.value != null && model.mCardTyeLiveData.value != null }

        val read = model.mReadLiveData.value!!
        assertEquals("3104031100000007777", read.cardNo)
        assertEquals("老年卡", read.typeName)
        // Exactly one entry of the type list matches the card's type; its yearcheck of 1 marks
        // that the yearly check is needed.
        val type = model.mCardTyeLiveData.value!!.basicCardTypeList.single { it.cardType == read.cardType }
        assertEquals(1, type.yearcheck)
    }
}
