/*
 * Shows the details of one bus ride record, passed in the intent extra "TakeBusRecord".
 * getDataFromIntent reads the record first; initViews then fills the payment, ride and discount
 * fields from it, or leaves the screen blank if it is missing. The amounts are strings in the
 * record, so the original price is computed by parsing them and is formatted through
 * fmtMicrometer.
 */
package com.fenvolin.code.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityBalanceRecordDetailBinding
import com.fenvolin.code.model.TakeBusRecord
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseViewModel

import com.fenvolin.common.route.RouteConfig
import java.text.DecimalFormat

@Route(path = RouteConfig.BalanceRecordDetailActivity)
class BalanceRecordDetailActivity : BaseBindingActivity<ActivityBalanceRecordDetailBinding, BaseViewModel>() {

    /**
     * Set by getDataFromIntent; initViews returns at once when it is null, which is why the later
     * non-null assertions hold.
     */
    var mTakeBusRecord: TakeBusRecord? = null

    override fun getDefaultTitle(): String {
        return "乘车详情"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDataFromIntent(intent: Intent?) {
        mTakeBusRecord = getSerializableExtra("TakeBusRecord") as TakeBusRecord?
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_balance_record_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {

        if (mTakeBusRecord == null) {
            return
        }
        // Paid amount is shown with a leading minus sign and the currency suffix.
        mBinding.value.text = "- " + mTakeBusRecord?.paid + "元"
        mBinding.payMode.text = "石家庄电子公交卡 - " + getString(R.string.self_card_storage)
        mBinding.crateDate.text = mTakeBusRecord!!.payTime
        mBinding.transNo.text = mTakeBusRecord!!.outTradeNo
        mBinding.tvProprietorName.text = getString(R.string.company)
        mBinding.takebusDate.text = mTakeBusRecord!!.ridingTime
        mBinding.lineNum.text = mTakeBusRecord!!.lineNo
        mBinding.carNum.text = mTakeBusRecord!!.busNo
        // With no discount, the discount row shows 0元 and the price is the paid amount as given.
        if (TextUtils.isEmpty(mTakeBusRecord!!.discountAmount)) {
            mBinding.rlDiscount.visibility = View.VISIBLE
            mBinding.tvDiscount.text = "0元"
            mBinding.tvPrice.text = mTakeBusRecord?.paid + "元"
        } else {
            mBinding.rlDiscount.visibility = View.VISIBLE
            // Example: paid "2" and discount "0.5" sum to 2.5, whose string "2.5" fmtMicrometer
            // turns into "2.50".
            mBinding.tvDiscount.text = mTakeBusRecord!!.discountAmount + "元"
            // original price = paid amount plus discount
            mBinding.tvPrice.text =fmtMicrometer(mTakeBusRecord?.paid?.toDouble()?.plus(mTakeBusRecord!!.discountAmount.toDouble()).toString(), "0.00")+"元"
        }




        // The status is set to success unconditionally here, in black text.
        mBinding.payStatTx.text = "支付成功"
        mBinding.payStatTx.setTextColor(Color.parseColor("#000000"))
        mBinding.value.setTextColor(Color.parseColor("#000000"))
    }


    private fun updateStatus(status: Int) {
        if (100 == status) {
            mBinding.payStatTx.text = "支付成功"
            mBinding.payStatTx.setTextColor(Color.parseColor("#000000"))
            mBinding.value.setTextColor(Color.parseColor("#000000"))
        } else if (13 == status) {
            mBinding.value.setTextColor(Color.parseColor("#FF3B30"))
            mBinding.payStatTx.setTextColor(Color.parseColor("#FF3B30"))
            mBinding.payStatTx.text = "支付失败"
        }
    }

    /**
     * Parses text and formats it with the given DecimalFormat pattern; text that will not parse
     * falls back to 0.0, so with "0.00" it yields "0.00". A null paid amount also lands here,
     * since the null sum becomes the string "null".
     */
    private fun fmtMicrometer(text: String, decimalFormat: String): String {
        val df = DecimalFormat(decimalFormat)
        var number = 0.0
        try {
            number = text.toDouble()
        } catch (e: Exception) {
        }
        return df.format(number).toString()
    }

}
