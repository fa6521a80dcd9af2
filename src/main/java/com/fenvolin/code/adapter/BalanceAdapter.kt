/*
 * Binds one BalanceRecord into a list row for BaseQuickAdapter. convert fills in the type label, a
 * plus-signed amount, a status label with its color, and the creation time. Amounts go through
 * getValue, which parses the stored string, divides it by 100 and formats it with up to two
 * decimals.
 */
package com.fenvolin.code.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.code.R
import com.fenvolin.code.model.BalanceRecord
import com.fenvolin.common.utils.DateUtil
import java.text.DecimalFormat

class BalanceAdapter(layoutResId: Int) :
    BaseQuickAdapter<BalanceRecord, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: BalanceRecord) {
        val transTime = holder.getView<TextView>(R.id.trans_time)
        val payValue = holder.getView<TextView>(R.id.pay_value)
        val transType = holder.getView<TextView>(R.id.trans_type)
        val payResult = holder.getView<TextView>(R.id.pay_result)
        var payMode = holder.getView<ImageView>(R.id.pay_mode)
        // Every row gets the same icon and type label, whatever the record's bizType holds.
        payMode.setImageResource(R.drawable.rechargege_icon)

        transType.text = "余额充值"
        payValue.text = "+" + getValue(item.amt)
        payValue.setTextColor(Color.parseColor("#00200C"))
        // Only the seven listed payStatus strings set a label. Status "1" is the only one drawn in
        // a different color from the rest, and any other value, including null, leaves pay_result
        // as it is.
        when (item.payStatus) {
            "0" -> {
                payResult.text = "充值失败";payResult.setTextColor(Color.parseColor("#FE6D12"))
            }
            "1" -> {
                payResult.text = "充值成功";payResult.setTextColor(Color.parseColor("#80222222"))
            }
            "2" -> {
                payResult.text = "支付失败";payResult.setTextColor(Color.parseColor("#FE6D12"))
            }
            "3" -> {
                payResult.text = "退款中";payResult.setTextColor(Color.parseColor("#FE6D12"))
            }
            "4" -> {
                payResult.text = "退款成功";payResult.setTextColor(Color.parseColor("#FE6D12"))
            }
            "5" -> {
                payResult.text = "退款失败";payResult.setTextColor(Color.parseColor("#FE6D12"))
            }
            "-1" -> {
                payResult.text = "已取消";payResult.setTextColor(Color.parseColor("#FE6D12"))
            }
        }

        transTime.text = DateUtil.getDateFormatToShow(item.createTime,"yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Null or empty input gives an empty string. Otherwise the text is parsed as a Float, so
     * non-numeric text throws NumberFormatException. For example, "1999" becomes 19.99, and "100"
     * becomes "1" because the ###.## pattern drops trailing zeros.
     */
    fun getValue(value: String?): String {
        return if (TextUtils.isEmpty(value)) {
            ""
        } else {
            val valueFloat = value!!.toFloat() / 100
            DecimalFormat("###.##").format(valueFloat)
        }
    }
}
