/*
 * Covers the lost-card screens. The report screen shows a notice with its form hidden, a report
 * sent through its view model appears in the record list, and the list loads its first page either
 * on opening or on a pull. openLostRecords opens the list by route and waits for the LiveData to
 * hold an answer before the rows are read.
 */
package com.fenvolin.nfc.ui

import android.view.View
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.nfc.NfcTest
import com.fenvolin.nfc.model.request.CardLostRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class NfcCardLostActivityTest : NfcTest() {

    /** The lost-card records, pulled down to load as the user does. */
    private fun openLostRecords(): NfcCardLostRecordActivity {
        SchemeUtils.startCommonJump("/nfc/lostRecord", false)
        val records = next(NfcCardLostRecordActivity::class.java)
        // autoRefresh triggers the pull-down load, the same path a user's pull takes.
        records.mBinding.refreshLayout.autoRefresh()
        waitFor { records.mViewModel!!.mLostCardLiveData.value != null }
        idle()
        return records
    }

    @Test
    fun reportingIsNotOpenYetOnTheLostCardScreenAndAReportIsListedInTheRecords() {
        val recharge = openRecharge()
        recharge.mBinding.tvCardLost.performClick()
        val lost = next(NfcCardLostActivity::class.java)
        assertTrue(screenTexts(lost).contains("功能建设中，敬请期待"))
        // The form is GONE, so the report below goes through the view model rather than through
        // clicks.
        assertEquals(View.GONE, lost.mBinding.llContent.visibility)

        // What the hidden form's confirm sends, through the screen's own model.
        lost.mViewModel!!.lostCard(CardLostRequest().apply { cardNo = "3104031100000001234"; cardStruct = "2" })
        waitFor { lost.mViewModel!!.mLostCardLiveData.value != null }

        // One report gives exactly one row.
        assertEquals(1, openLostRecords().mBinding.rvLostRecord.adapter!!.itemCount)
    }

    @Test
    fun withoutReportsTheRecordsSayThereAreNone() {
        assertTrue(visibleTexts(openLostRecords().mBinding.rvLostRecord).contains("暂无记录"))
    }

    @Test
    fun theRecordsLoadTheFirstPageOnOpeningAndCloseTheLoadingDialog() {
        SchemeUtils.startCommonJump("/nfc/lostRecord", false)
        val records = next(NfcCardLostRecordActivity::class.java)
        // There is no pull here: the list loads on opening alone, and the loading dialog must be
        // closed once the empty answer is shown.
        waitFor { records.mViewModel!!.mLostCardLiveData.value != null }
        idle()
        assertTrue(visibleTexts(records.mBinding.rvLostRecord).contains("暂无记录"))
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun theHelpScreenOpensFromTheRechargeScreen() {
        openRecharge().mBinding.tvHelp.performClick()
        assertEquals("使用帮助", next(NfcHelpActivity::class.java).titleBar!!.getTitle())
    }
}
