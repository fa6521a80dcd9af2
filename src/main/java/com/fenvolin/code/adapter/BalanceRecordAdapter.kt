/*
 * Binds one TakeBusRecord into a ride-record row. It sets the riding time, a fixed title from
 * resources, a fixed status label and color, and the paid value with a minus sign in front. The
 * delay-charge label is shown only when isDelayCharge is exactly 1.
 */
package com.fenvolin.code.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.code.R
import com.fenvolin.code.model.TakeBusRecord
import com.fenvolin.common.utils.DateUtil
import java.text.DecimalFormat

class BalanceRecordAdapter(layoutResId: Int) :
        BaseQuickAdapter<TakeBusRecord, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: TakeBusRecord) {
        val transTitle = holder.getView<TextView>(R.id.trans_title)
        val transTime = holder.getView<TextView>(R.id.trans_time)
        val payResult = holder.getView<TextView>(R.id.pay_result)
        val tv_money = holder.getView<TextView>(R.id.tv_money)
        val delayCharge = holder.getView<TextView>(R.id.delay_charge)

        transTime.text = DateUtil.getStringDateWithMDHS(item.ridingTime)
        transTitle.text = context.getString(R.string.company)
        payResult.text = "支付成功"
        payResult.setTextColor(Color.parseColor("#66031724"))
        // paid is shown as it arrives, with no scaling or number formatting.
        tv_money.text = "- " + item.paid
        if(item.isDelayCharge==1){
            delayCharge.visibility=View.VISIBLE
        }else{
            delayCharge.visibility=View.GONE
        }
    }

    /**
     * Parses text as a Double and formats it with the given DecimalFormat pattern. Any parse
     * failure falls back to 0.0, so "abc" with "0.00" gives "0.00".
     */
    private fun fmtMicrometer(text: String, decimalFormat: String): String {
        val df = DecimalFormat(decimalFormat)
        var value = 0.00
        try {
            value = text.toDouble()
        } catch (e: Exception) {

        }
        return df.format(value)
    }

}
