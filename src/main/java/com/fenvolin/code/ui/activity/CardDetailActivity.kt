/*
 * Shows the card balance and offers entries to recharge and to balance history. initData opens a
 * loading dialog, requests card info from BusCodeViewModel and renders the balance when
 * mCardInfoLiveData emits. It also listens on the "card_account_info" LiveDataBus key, so any post
 * there triggers another card info request; BalanceRefundResultActivity posts there after a
 * withdrawal is cancelled. Clicks go through onClick by view id to SchemeUtils jumps or a toast.
 */
package com.fenvolin.code.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityCardDetailBinding
import com.fenvolin.code.model.CardInfo
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.UmengUtils

@Route(path = RouteConfig.CardDetailActivity)
class CardDetailActivity : BaseBindingActivity<ActivityCardDetailBinding, BusCodeViewModel>(),
    View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.activity_card_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.balanceRecord.setOnClickListener(this)
        mBinding.recharge.setOnClickListener(this)
        mBinding.balanceWithdraw.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.recharge -> {
                SchemeUtils.startCommonJump("/code/rechargeIndex")
            }
            R.id.balance_withdraw -> {
                // This entry shows a toast and opens no route.
                ToastUtil.showShort("尽请期待")
            }
            R.id.balance_record -> {
                // The analytics event is sent only for the balance record entry, before the jump.
                UmengUtils.onEvent("Ride_Balancedetails_Detailed")
                SchemeUtils.startCommonJump("/code/balanceDetail")
            }
        }
    }

    override fun initData() {
            showLoadingDialog()
            mViewModel?.getCardInfo()
        mViewModel?.mCardInfoLiveData?.observe(this, object : Observer<CardInfo> {
            override fun onChanged(t: CardInfo?) {
                // Dismissed before the null check, so a null CardInfo still closes the dialog and
                // leaves the previous balance text as it was.
                dismissLoadingDialog()
                t ?: return
                // A null cardBalance is shown as "0.00" rather than as an empty field.
                mBinding.balanceValue.text = if (t.cardBalance == null) {
                    "0.00"
                } else {
                    t.cardBalance
                }
            }

        })
        LiveDataBus.getInstance().with("card_account_info", Boolean::class.java).observe(
            this,
            object : Observer<Boolean> {
                // The posted value is ignored, so any post, true or false, refetches card info;
                // this refresh opens no loading dialog.
                override fun onChanged(t: Boolean?) {
                    mViewModel?.getCardInfo()
                }

            })
    }

    private fun showRefundDialog() {
        // Asks the user to confirm a balance withdrawal and warns about the review period. Only
        // the positive button acts, jumping to the withdraw index route; the negative handler does
        // nothing.
        val dialog = DialogFactory.createAlertDialog("提现申请",
            "提现申请提交后，7天审核期内不能使用储值模式支付，审核结束后余额提现到指定第三方支付平台账户。",
            "继续提现",
            "我再想想",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(view: View?) {
                    SchemeUtils.startCommonJump("/code/withdrawIndex")
                }

                override fun onNegativeClick(view: View?) {

                }

            }
        )
        dialog.show(supportFragmentManager)
    }

    override fun getDefaultTitle() = "卡片详情"
    override fun getTitleBarMode() = 2
}
