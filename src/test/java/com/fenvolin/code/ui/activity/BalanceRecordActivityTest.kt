/*
 * Tops up a card with 1000 fen and records one ride through Backend.ride, then opens
 * BalanceRecordActivity on the current month. The first test taps the ride row and checks the
 * detail screen it starts. The second moves the month picker back one month, where no ride exists,
 * and checks the empty-month texts and that the picker closed.
 */
package com.fenvolin.code.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.fenvolin.code.CodeTest
import com.fenvolin.code.R
import com.fenvolin.code.widget.wheelpicker.WheelPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class BalanceRecordActivityTest : CodeTest() {

    @Test
    fun theMonthsRidesAreListedAndOpenTheirDetail() {
        userWithCard("13800000031", 1000)
        Backend.ride("13800000031", "60001")
        val activity = Robolectric.buildActivity(BalanceRecordActivity::class.java).setup().get()
        // The ride's amount row appearing shows the month's list has loaded.
        waitFor { screenTexts(activity).contains("- 2.00") }
        assertTrue(screenTexts(activity).containsAll(listOf("乘车记录", "石家庄公交", "支付成功")))

        // Position 0 is the only row, the ride recorded above.
        activity.findViewById<RecyclerView>(R.id.rv_balance_record).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(BalanceRecordDetailActivity::class.java, next).setup().get()
        assertTrue(screenTexts(detail).containsAll(listOf("乘车详情", "- 2.00元", "2.00元", "支付成功", "6路", "冀A·B6001")))
    }

    @Test
    fun theMonthPickerShowsTheRidesOfAnotherMonth() {
        userWithCard("13800000032", 1000)
        Backend.ride("13800000032", "10001")
        val activity = Robolectric.buildActivity(BalanceRecordActivity::class.java).setup().get()
        waitFor { screenTexts(activity).contains("- 1.00") }

        activity.findViewById<View>(R.id.tv_date).performClick()
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(visibleTexts(picker.window!!.decorView).containsAll(listOf("筛选", "取消", "确定")))
        // Stepping back from January also moves the year back one.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // The year wheel has the current year at index 2, so each year back subtracts one. Usually
        // this gives 2, and in January it gives 1.
        picker.findViewById<WheelPicker>(R.id.wheel_picker).value = 2 - (Calendar.getInstance().get(Calendar.YEAR) - month.get(Calendar.YEAR))
        // Calendar.MONTH is zero-based, matching the month wheel's index, so January is 0.
        picker.findViewById<WheelPicker>(R.id.wheel_picker2).value = month.get(Calendar.MONTH)
        picker.findViewById<View>(R.id.sure).performClick()
        // The label adds 1 back and pads to two digits; for example, Calendar month 2 prints as
        // "03".
        val label = "%d年%02d月".format(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)
        waitFor { screenTexts(activity).contains("暂无乘车记录") }

        assertTrue(screenTexts(activity).containsAll(listOf(label, "您${label}暂无乘车记录，记得多多乘车哦")))
        assertEquals(false, picker.isShowing)
    }
}
