/*
 * Checks that a card topped up with 5000 fen shows 50.00, and that its balance entry starts
 * BalanceListActivity listing that recharge as "+50".
 */
package com.fenvolin.code.ui.activity

import android.view.View
import com.fenvolin.code.CodeTest
import com.fenvolin.code.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CardDetailActivityTest : CodeTest() {

    @Test
    fun theCardShowsItsBalanceAndTheBalanceListItsRecharges() {
        userWithCard("13800000011", 5000)
        val activity = Robolectric.buildActivity(CardDetailActivity::class.java).setup().get()
        // The balance text appears only after the card info loads.
        waitFor { screenTexts(activity).contains("50.00") }

        // The click's started intent is read here and then used to build the list screen.
        activity.findViewById<View>(R.id.balance_record).performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BalanceListActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(BalanceListActivity::class.java, next).setup().get()
        waitFor { screenTexts(list).contains("充值成功") }
        assertTrue(screenTexts(list).containsAll(listOf("余额明细", "余额充值", "+50")))
    }
}
