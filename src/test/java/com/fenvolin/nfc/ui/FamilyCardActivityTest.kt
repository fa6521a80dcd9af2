/*
 * Drives the family-card flow through the app's screens. openAdd routes from the NFC home to the
 * card list and on to the add form, and search fills in number and name and presses search. From
 * there the tests go on to binding, the ride list and unbinding. Each step picks up the next
 * screen through next, so the order of clicks matters, and the waits poll LiveData values that are
 * filled from answers on other threads.
 */
package com.fenvolin.nfc.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.nfc.NfcTest
import com.fenvolin.nfc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class FamilyCardActivityTest : NfcTest() {

    /** Clicks what the user sees as the text: the nearest clickable view holding it. */
    private fun click(root: View, text: String) {
        // The search is depth-first and the first match wins; the view's whole text must equal the
        // given text, not just contain it.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test when no view shows the text; the loop then climbs to the first
        // ancestor with a click listener, so a label inside a clickable row clicks the row.
        var view = find(root)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun openAdd(): FamilyCardAddActivity {
        SchemeUtils.startCommonJump("/nfc/nfcHome", true)
        next(NfcHomeActivity::class.java).findViewById<View>(R.id.family_card).performClick()
        val list = next(FamilyCardActivity::class.java)
        // The list must have loaded before the check, or an empty, unloaded list would also pass
        // the assertion that no bound-card header is shown.
        waitFor { list.mViewModel!!.mFamilyCardListData.value != null }
        assertFalse(visibleTexts(list.mBinding.rvFamilyCard).contains("已绑定的卡片"))
        click(list.mBinding.rvFamilyCard, "+ 添加卡片")
        return next(FamilyCardAddActivity::class.java)
    }

    private fun search(add: FamilyCardAddActivity, cardNo: String, name: String) {
        add.mBinding.edtCardNo.setText(cardNo)
        add.mBinding.edtCardName.setText(name)
        // Clearing the account value first makes the wait below see this search's answer rather
        // than the previous one.
        add.mViewModel!!.mCardAccountData.value = null
        add.mBinding.btnSearch.performClick()
        // With either field empty no answer is awaited; the test reads the toast straight after
        // the click.
        if (cardNo.isNotEmpty() && name.isNotEmpty()) waitFor { add.mViewModel!!.mCardAccountData.value != null }
    }

    @Test
    fun theAddFormWantsNumberAndNameAndRefusesANameThatIsNotTheOwners() {
        val add = openAdd()
        search(add, "", "")
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast())
        search(add, "3104031100000005678", "")
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        search(add, "3104031100000005678", "王五")
        assertEquals("卡号和姓名不一致", ShadowToast.getTextOfLatestToast())
        // A number with a name that does not match only shows a toast; no confirm dialog is open.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
        // 添加 does not bind the card the name did not match.
        add.mBinding.btnAdd.performClick()
        waitForRequests()
        assertEquals(null, add.mViewModel!!.mBindCardInfoData.value)
        assertFalse(add.isFinishing)
    }

    @Test
    fun aCardFoundByNumberAndNameIsBoundItsRidesShownAndItIsUnbound() {
        val add = openAdd()
        search(add, "3104031100000005678", "张三")
        // Confirming the dialog the search opened binds the card and moves on to the success
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(com.fenvolin.common.R.id.tv_positive).performClick()
        val success = next(FamilyCardSuccessActivity::class.java)
        assertTrue(add.isFinishing)

        success.mBinding.btnReturn.performClick()
        val list = next(FamilyCardActivity::class.java)
        waitFor { visibleTexts(list.mBinding.rvFamilyCard).contains("张三") }
        assertTrue(visibleTexts(list.mBinding.rvFamilyCard).containsAll(listOf("已绑定的卡片", "3104031100000005678")))

        click(list.mBinding.rvFamilyCard, "刷卡记录")
        val rides = next(FamilyCardRecordActivity::class.java)
        // Both rides must be bound before idling lays the rows out, so their texts can be read.
        waitFor { (rides.mBinding.rvFamilyRecord.adapter?.itemCount ?: 0) == 2 }
        idle()
        assertTrue(visibleTexts(rides.mBinding.rvFamilyRecord).containsAll(
            listOf("线路1路-车辆号冀A·B1001", "1.00元", "2024-05-06 08:10:00", "线路6路-车辆号冀A·B6001", "2.00元")))

        list.mBinding.rvFamilyCard.findViewById<View>(R.id.card_delete).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.fenvolin.common.R.id.tv_positive).performClick()
        // Deleting asks for confirmation, and the list empties once the unbind answer has been
        // handled.
        waitFor { list.mViewModel!!.mFamilyCardListData.value!!.isEmpty() }
    }
}
