/*
 * Drives a screen for withdrawing the account balance: it loads the withdrawable amount and the
 * refund channels on open, lets the user pick a channel and then an account for that channel, and
 * submits all three to the view model. Network results come back through the view model's LiveData
 * observers, which fill the selection fields and either clear them or default them to the first
 * list entry. The two click flags tie a user tap to its later async result, so only a tapped
 * request shows an empty-list toast or opens a picker. The channel change always clears the
 * account, and the account update recomputes the submit button.
 */
package com.fenvolin.code.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.route.RouteConfig
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityBalanceRefundBinding
import com.fenvolin.code.viewmodel.BalanceRefundViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody
import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct

@Route(path = RouteConfig.BalanceRefundActivity)
class BalanceRefundActivity : BaseBindingActivity<ActivityBalanceRefundBinding, BalanceRefundViewModel>(), View.OnClickListener {

    /**
     * Set when a tap on the account row starts a fetch, so the account observer knows to toast on
     * an empty result or open the picker on success; reset once either happens.
     */
    private var isAccountClick = false
    /**
     * Same role as isAccountClick for the channel row; the fetch started from initData leaves it
     * false, so that first load stays silent.
     */
    private var isChannelClick = false
    private var mRefundChannels = mutableListOf<GetChannelIdInformationBody>()
    private var mRefundAccounts = mutableListOf<GetCustAlipayAcct>()
    private var mAccountId = ""
    private var mChannelId = ""
    private var mAmount = ""

    override fun getLayoutRes(): Int = R.layout.activity_balance_refund

    /**
     * The placeholder view is sized to the status bar height so the content starts below the
     * status bar.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.statsubarPlaceholder.apply {
            layoutParams = layoutParams.apply {
                height = ImmersionBar.getStatusBarHeight(this@BalanceRefundActivity)
            }
        }
        titleBar!!.setTitle("余额提现")
        titleBar!!.setMode(3).showBack(true)
        mBinding.rlRefundChannel.setOnClickListener(this)
        mBinding.rlRefundAccount.setOnClickListener(this)
        mBinding.btRefund.setOnClickListener(this)
    }

    /**
     * A row tap fetches its list only while the cached list is empty and otherwise opens the
     * picker straight away; accounts cannot be fetched until a channel id is set.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.rl_refund_channel -> {
                if (mRefundChannels.isEmpty()) {
                    isChannelClick = true
                    showLoadingDialog()
                    mViewModel?.getRefundChannels()
                } else {
                    showChannelDialog()
                }
            }
            R.id.rl_refund_account -> {
                if (mRefundAccounts.isEmpty()) {
                    if (TextUtils.isEmpty(mChannelId)) {
                        ToastUtil.showShort("请先选择提现渠道")
                        return
                    }
                    isAccountClick = true
                    showLoadingDialog()
                    mViewModel?.getRefundAccounts(mChannelId)
                } else {
                    showAccountDialog()
                }
            }
            R.id.bt_refund -> gotoRefund()
        }
    }

    /**
     * The amount and channel requests run before the observers are attached; their results still
     * reach the observers.
     */
    override fun initData() {
        mViewModel?.getRefundAmount()
        mViewModel?.getRefundChannels()
        mViewModel?.mRefundAmountLiveData?.observe(this, Observer {
            // A null amount becomes an empty string, which keeps gotoRefund from submitting and
            // the button check from passing.
            mAmount = it ?: ""
            mBinding.tvRefundAmount.setText(it)
            mBinding.tvCardBalance.setText(it)
        })
        mViewModel?.mRefundChannelLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            if (it.isNullOrEmpty()) {
                updateRefundChannelUI(true)
            } else {
                mRefundChannels = it.toMutableList()
                updateRefundChannelUI(false)
            }
        })
        mViewModel?.mRefundAccountLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            if (it.isNullOrEmpty()) {
                updateRefundAccountUI(true)
            } else {
                mRefundAccounts = it.toMutableList()
                updateRefundAccountUI(false)
            }
        })
        // A null result counts as failure; otherwise the bus key is posted with true, the result
        // route gets the chosen channel and account ids, and this screen closes.
        mViewModel?.mRefundLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            if(it == null) {
                ToastUtil.showShort("提现申请失败")
                return@Observer
            } else {
                LiveDataBus.instance.with("card_account_info", Boolean::class.java).postValue(true)
                SchemeUtils.startCommonJump("/code/withdrawResult", params = hashMapOf(
                    Pair("refund_channel_id", mChannelId),
                    Pair("refund_account_id", mAccountId)
                ))
                finish()
            }
        })
    }

    /**
     * Checks the amount, then the channel, then the account, and toasts only the first missing one
     * before starting the request.
     */
    private fun gotoRefund() {
        if (TextUtils.isEmpty(mAmount)) {
            ToastUtil.showShort("提现金额不能空")
            return
        }

        if (TextUtils.isEmpty(mChannelId)) {
            ToastUtil.showShort("请选择提现渠道")
            return
        }

        if (TextUtils.isEmpty(mAccountId)) {
            ToastUtil.showShort("请选择退款账号")
            return
        }

        showLoadingDialog()
        mViewModel?.refund(mAccountId, mChannelId, mAmount)
    }

    /**
     * The account is cleared first because accounts belong to a channel, so an old account never
     * stays paired with a new channel. On success, the first channel becomes the default, but no
     * account fetch starts here.
     */
    private fun updateRefundChannelUI(isClear: Boolean) {
        updateRefundAccountUI(true)
        if (isClear) {
            if (isChannelClick) {
                ToastUtil.showShort("暂无提现渠道")
                isChannelClick = false
            }
            mRefundChannels.clear()
            mChannelId = ""
            mBinding.tvRefundChannel.setText("")
        } else {
            mChannelId = mRefundChannels[0].channelId
            updateChannelIdUI()
            if (isChannelClick) {
                showChannelDialog()
            }
        }
    }

    /**
     * Clearing resets the cached list, the id and its text; filling picks the first account's
     * buyerLogonId as the default. Either way, the submit button state is recomputed at the end.
     */
    private fun updateRefundAccountUI(isClear: Boolean) {
        if (isClear) {
            if (isAccountClick) {
                ToastUtil.showShort("暂无退款账号")
                isAccountClick = false
            }
            mRefundAccounts.clear()
            mAccountId = ""
            mBinding.tvRefundAccount.setText("")
        } else {
            mAccountId = mRefundAccounts[0].buyerLogonId
            mBinding.tvRefundAccount.setText(mAccountId)
            if (isAccountClick) {
                showAccountDialog()
            }
        }
        updateRefundBtnUI()
    }

    /**
     * The flag is cleared before the empty check, so a tap that finds nothing does not reopen the
     * picker on a later result.
     */
    private fun showChannelDialog() {
        isChannelClick = false
        if (mRefundChannels.isNullOrEmpty()) {
            return
        }
        val items = mutableListOf<String>()
        mRefundChannels.forEach {
            // Only channel ids "1" and "2" get a label; any other id adds no item.
            when(it.channelId) {
                "1" -> items.add("支付宝")
                "2" -> items.add("微信")
            }
        }
        DialogFactory.createSimpleSelectDialog(items, null, "切换提现渠道", R.color.theme, object : SimpleSelectDialog.OnSelectItemListener{
            // Choosing a channel drops the current account and fetches that channel's accounts
            // without setting isAccountClick. The result then fills the default account silently
            // instead of opening the account picker.
            override fun onItemSelected(position: Int) {
                updateRefundAccountUI(true)
                mChannelId = mRefundChannels[position].channelId
                updateChannelIdUI()
                mViewModel?.getRefundAccounts(mChannelId)
            }
            override fun dismiss() {
            }
        }).show(supportFragmentManager)
    }

    private fun showAccountDialog() {
        isAccountClick = false
        if (mRefundAccounts.isNullOrEmpty()) {
            return
        }
        val items = mutableListOf<String>()
        mRefundAccounts.forEach {
            items.add(it.buyerLogonId)
        }
        DialogFactory.createSimpleSelectDialog(items, null, "切换退款账号", R.color.theme, object : SimpleSelectDialog.OnSelectItemListener{
            // The position indexes mRefundAccounts directly, since there is one item per account
            // in the same order.
            override fun onItemSelected(position: Int) {
                mAccountId = mRefundAccounts[position].buyerLogonId
                mBinding.tvRefundAccount.setText(mAccountId)
            }
            override fun dismiss() {
            }
        }).show(supportFragmentManager)
    }

    /**
     * The button is enabled only when the amount, channel id and account id are all non-empty; for
     * example, an amount with a channel but no account leaves it disabled.
     */
    private fun updateRefundBtnUI() {
        mBinding.btRefund.apply {
            isEnabled = !TextUtils.isEmpty(mAmount) && !TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mAccountId)
        }
    }

    /**
     * Ids other than "1" and "2" leave the previous channel text unchanged.
     */
    private fun updateChannelIdUI() {
        if (mChannelId == "1") {
            mBinding.tvRefundChannel.setText("支付宝")
        } else if (mChannelId == "2") {
            mBinding.tvRefundChannel.setText("微信")
        }
    }

    override fun getTitleBarType(): Int = 1
}
