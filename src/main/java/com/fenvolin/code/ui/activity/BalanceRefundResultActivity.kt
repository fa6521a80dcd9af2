/*
 * Shows the withdrawal review screen for a balance refund and lets the user withdraw the
 * application. initData asks BalanceRefundViewModel for the refund amount and observes two of its
 * LiveData fields. The amount sets the text and decides whether the withdraw button shows. The
 * cancel result ends the flow: a success posts true on the "card_account_info" LiveDataBus key,
 * which CardDetailActivity observes to reload card info, and then closes this screen.
 */
package com.fenvolin.code.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityBalanceRefundResultBinding
import com.fenvolin.code.viewmodel.BalanceRefundViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.ToastUtil

@Route(path = RouteConfig.BalanceRefundResultActivity)
class BalanceRefundResultActivity : BaseBindingActivity<ActivityBalanceRefundResultBinding, BalanceRefundViewModel>(), View.OnClickListener {

    /**
     * Set from the "refund_channel_id" and "refund_account_id" extras in getDataFromIntent, with
     * an empty string when an extra is absent.
     */
    var mChannelId: String = ""
    var mAccountId: String = ""

    override fun getDataFromIntent(intent: Intent?) {
        mChannelId = getStringExtra("refund_channel_id", "")
        mAccountId = getStringExtra("refund_account_id", "")
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_balance_refund_result
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvRefundWithdraw.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_refund_withdraw -> {
                gotoRefundCancel()
            }
        }
    }

    private fun gotoRefundCancel() {
        // The loading dialog opened here is closed only by the mRefundCancelLiveData observer in
        // initData, so each cancel request needs that LiveData to emit.
        showLoadingDialog()
        mViewModel?.refundCancel()
    }

    override fun initData() {
        mViewModel?.getRefundAmount()
        mViewModel?.mRefundAmountLiveData?.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                mBinding.tvRefundAmount.text = t
                // A null or empty amount hides the withdraw button, so nothing can be cancelled
                // until a non-empty amount arrives.
                if (TextUtils.isEmpty(t)) {
                    mBinding.tvRefundWithdraw.visibility = View.GONE
                } else {
                    mBinding.tvRefundWithdraw.visibility = View.VISIBLE
                }
            }

        })
        mViewModel?.mRefundCancelLiveData?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                dismissLoadingDialog()
                // Only a null result counts as failure; any other value shows the success toast,
                // posts on the bus and finishes the activity.
                if (t == null) {
                    ToastUtil.showShort("撤回提现申请失败")
                } else {
                    //撤回提现申请成功
                    LiveDataBus.getInstance().with("card_account_info", Boolean::class.java).postValue(true)
                    ToastUtil.showShort("撤回提现申请成功")
                    finish()
                }
            }

        })
    }

    override fun getDefaultTitle() = "提现审核"

    override fun getTitleBarMode() = 2
}
