/*
 * Drives a card balance recharge screen: the user picks a preset or custom amount and a payment
 * channel, and the view model performs the charge. initData asks the view model for card info and
 * the channel list, then observes four LiveData streams that fill the balance text, build the
 * channel rows and react to payment outcomes. gotoRecharge validates the selection against the
 * stored card info before calling rechargeAccount. The result arrives either directly through
 * mPaySucLiveData or as a UnionPay order whose outcome comes back in onActivityResult. Both
 * success paths post true on the card_account_info bus, open the result page with the chosen
 * amount and finish.
 */
package com.fenvolin.code.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.fenvolin.common.route.RouteConfig
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityBalanceRechargeBinding
import com.fenvolin.code.model.CardInfo
import com.fenvolin.code.model.SelfCardPayWay
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.BaseDialog
import com.fenvolin.common.dialog.CustomViewDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.unionpay.UPPayAssistEx

import org.json.JSONObject

@Route(path = RouteConfig.BalanceRechargeActivity)
class BalanceRechargeActivity : BaseBindingActivity<ActivityBalanceRechargeBinding, BusCodeViewModel>(),
    View.OnClickListener {
    /**
     * Channel chosen in the channel list; stays null until the user taps a row, and gotoRecharge
     * refuses to proceed without it.
     */
    private var mPayWayBody: SelfCardPayWay? = null
    /**
     * Currently selected amount option in clRechargeAmount; its text, such as "50元", is the source
     * of the charged amount.
     */
    private var mVRechargeAmountSelected: TextView? = null
    /**
     * Amount without the 元 suffix, e.g. "50" from "50元"; set in gotoRecharge and passed to the
     * result page.
     */
    private var mRechargeValue: String = ""
    private var mDialogView: View? = null
    private var mDialog: CustomViewDialog? = null
    /**
     * Latest card info from the view model; read for status, balance and card number by the
     * observer, gotoRecharge and the charge request.
     */
    private var accountInfoBody: CardInfo? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_balance_recharge
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Sizes the placeholder to the status bar height so the content starts below it.
        val statsubarPlaceholderLayoutParams = mBinding.statsubarPlaceholder.layoutParams
        statsubarPlaceholderLayoutParams.height = ImmersionBar.getStatusBarHeight(this)
        mBinding.statsubarPlaceholder.layoutParams = statsubarPlaceholderLayoutParams
        titleBar!!.setMode(3).showBack(true)
        setOnClickListenerRechargeAmount()
        // Creates the custom amount dialog once; showDialog later reuses the same instance.
        initDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_recharge -> {
                gotoRecharge()
            }
        }
    }

    override fun initData() {
        // Both requests are fired before the observers below are attached; their results reach the
        // screen only through the LiveData fields.
        mViewModel?.getCardInfo()
        mViewModel?.getPayWayList()

        mViewModel?.mCardInfoLiveData?.observe(this, { info: CardInfo? ->
            if (info != null) {

                accountInfoBody = info
                // Stays 0 when the balance is empty or not a number, so a bad value shows as 0.0
                // and leaves the button enabled.
                var cardBalance = 0f
                try {
                    if (accountInfoBody?.cardStatus == "7") {
                        ToastUtil.showShort("账户注销审核中，无法进行充值")
                    }
                    if (!TextUtils.isEmpty(accountInfoBody?.cardBalance)) {
                        cardBalance = accountInfoBody?.cardBalance?.toFloat()!!
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A balance of 999 or more disables the recharge button; below that it is
                // re-enabled on every update.
                if (cardBalance >= 999) {
                    ToastUtil.showShort(R.string.pay_exception_seven)
                    mBinding.btRecharge.isEnabled = false
                } else {
                    mBinding.btRecharge.isEnabled = true
                }
                mBinding.tvRechargeValue.text = getString(R.string.recharge_card_balance, cardBalance.toString())
                mBinding.tvCardNo.text = getString(R.string.card_detail_card_no, info.cardNo)
            }
        })

        mViewModel?.mPayWayListLiveData?.observe(this, { list ->
            mBinding.llAllChannels.removeAllViews()
            if (list.isNullOrEmpty()) return@observe
            list.forEach { way ->
                val channelView = LayoutInflater.from(applicationContext).inflate(R.layout.item_recharge_channel,
                    mBinding.llAllChannels, false)
                val tvChannelName = channelView.findViewById<TextView>(R.id.tv_channel_name)
                channelView.findViewById<ImageView>(R.id.iv_icon).apply {
                    Glide.with(context).load(way.payIconUrl).into(this)
                }
                tvChannelName.text = way.channelName
                mBinding.llAllChannels.addView(channelView)
                channelView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tapping the row that is already selected does nothing.
                        if (channelView.isSelected) {
                            return
                        }
                        mPayWayBody = way
                        // Walks every row so that only the tapped one ends up selected, giving
                        // single-choice behaviour.
                        mBinding.llAllChannels.apply {
                            val childCount = childCount
                            var index = 0
                            while (index < childCount) {
                                val child = getChildAt(index)
                                if (channelView != child) {
                                    if (child.isSelected) {
                                        child.isSelected = false
                                    }
                                } else {
                                    child.isSelected = true
                                }
                                index++
                            }
                        }
                    }

                })
            }
        })

        // Result of a direct charge; the loading dialog shown in gotoRecharge is dismissed
        // whatever the outcome.
        mViewModel?.mPaySucLiveData?.observe(this) {
            dismissLoadingDialog()
            if (it == true) {
                // Tells listeners on the card_account_info channel that the account changed, so
                // they can refresh.
                LiveDataBus.getInstance().with("card_account_info", Boolean::class.java)
                    .postValue(true)
                ToastUtil.showShort("支付成功")
                gotoRechargeResult()
                finish()
            } else {
                ToastUtil.showShort("支付失败")
            }
        }

        // Emitted when the charge goes through the UnionPay client; the payload carries the order
        // number read in doUnionPay.
        mViewModel?.mUnionPayLiveData?.observe(this) {
            dismissLoadingDialog()
            doUnionPay(it)
        }
    }

    /**
     * Serializes the payload with Gson and reads its tn field, which optString returns as an empty
     * string when absent. The last argument picks the UnionPay mode by build type, and the payment
     * outcome returns through onActivityResult. Exceptions are only printed, so a bad payload
     * silently starts no payment.
     */
    private fun doUnionPay(data: Any) {
        try {
            val json = Gson().toJson(data)
            val jsonObject = JSONObject(json)
            val tn = jsonObject.optString("tn")
            UPPayAssistEx.startPay(this, null, null, tn, if (AppConfig.IS_DEBUG) "01" else "00")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in this order: card status, chosen amount, chosen channel, then the 500 cap on
     * balance plus amount; the first failure shows a toast and stops.
     */
    private fun gotoRecharge() {
        if (accountInfoBody?.cardStatus == "7") {
            ToastUtil.showShort("账户注销审核中，无法进行充值")
            return
        }
        if (mVRechargeAmountSelected == null) {
            ToastUtil.showShort("请选择充值金额")
            return
        }
        if (mPayWayBody == null) {
            ToastUtil.showShort("请选择支付方式")
            return
        }
        // Falls back to 0 when card info or its balance is missing; a non-numeric balance is
        // caught and also leaves 0.
        var cardBalance = 0f
        try {
            cardBalance = accountInfoBody?.cardBalance?.toFloat() ?: cardBalance
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mRechargeValue = mVRechargeAmountSelected!!.text.toString().replace("元", "")
        // Turns "50元" into "50.00", the string sent as the charge amount.
        var recharge = mVRechargeAmountSelected!!.text.toString().replace("元", ".00")
        // Example: a balance of 460 plus 50.00 gives 510, which is over 500, so the request is
        // refused.
        if (recharge.toFloat() + cardBalance > 500) {
            ToastUtil.showShort("充值金额超过上限")
            return
        }
        // Debug builds charge small test amounts for the 20 and 30 presets
        if (AppConfig.IS_DEBUG) {
            if (TextUtils.equals("20.00", recharge)) {
                recharge = "0.01"
            } else if (TextUtils.equals("30.00", recharge)) {
                recharge = "1.00"
            }
        }
        showLoadingDialog()
        // The loading dialog stays up until mPaySucLiveData or mUnionPayLiveData emits.
        mViewModel?.rechargeAccount(mPayWayBody!!.channelId, recharge, accountInfoBody?.cardNo, this@BalanceRechargeActivity)
    }

    /**
     * Every child of clRechargeAmount is treated as a TextView amount option; the cast fails for
     * any other view type.
     */
    private fun setOnClickListenerRechargeAmount() {
        val childCount = mBinding.clRechargeAmount.childCount
        for (i in 0 until childCount) {
            mBinding.clRechargeAmount.getChildAt(i).setOnClickListener {
                // Switches the selection only when a different option is tapped, clearing the
                // previous one.
                if (mVRechargeAmountSelected != it) {
                    mVRechargeAmountSelected?.isSelected = false
                    it.isSelected = true
                    mVRechargeAmountSelected = it as TextView
                }
                // The last option opens the custom amount dialog
                if (i == childCount - 1) {
                    showDialog()
                }
            }
        }
    }

    private fun initDialog() {
        mDialogView = View.inflate(this@BalanceRechargeActivity, R.layout.dialog_common_amount, null)
        mDialog = DialogFactory.createCustomViewDialog(mDialogView!!, BaseDialog.POSITION_CENTER, ViewGroup.LayoutParams.WRAP_CONTENT)
        val etAmount = mDialogView!!.findViewById<EditText>(R.id.et_amount)
        val tvHint = mDialogView?.findViewById<TextView>(com.fenvolin.common.R.id.tv_hint)

        etAmount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty input is ignored; the hint turns red outside 5 to 500 and gray inside,
                // without blocking typing.
                if (s.toString().isNotEmpty()) {
                    val inputCoins = s.toString().toInt()
                    when {
                        inputCoins < 5 -> {
                            ToastUtils.showShort("金额不能小于5")
                            tvHint?.setTextColor(ContextCompat.getColor(this@BalanceRechargeActivity, R.color.app_red))
                        }
                        inputCoins > 500 -> {
                            ToastUtils.showShort("金额不能超过500")
                            tvHint?.setTextColor(ContextCompat.getColor(this@BalanceRechargeActivity, R.color.app_red))
                        }
                        else -> {
                            tvHint?.setTextColor(ContextCompat.getColor(this@BalanceRechargeActivity, R.color.text_dark_gray))
                        }
                    }
                }

            }
        })
        // Rejects empty input, values below 5 and values above 500 with a toast and a shake.
        // Otherwise it writes e.g. "120元" into the selected option, which is the last preset,
        // because showDialog is only reached after that option has been selected.
        mDialogView?.findViewById<View>(R.id.tv_positive)?.setOnClickListener {
            val shake: Animation = AnimationUtils.loadAnimation(this, com.fenvolin.common.R.anim.shake)
            when {
                etAmount!!.text.toString().isEmpty() -> {
                    ToastUtil.showLong("请输入金额")
                    etAmount.startAnimation(shake)
                    return@setOnClickListener
                }
            }
            val inputCoins = etAmount.text.toString().toInt()
            when {
                inputCoins < 5 -> {
                    ToastUtils.showShort("金额不能小于5")
                    etAmount.startAnimation(shake)
                    return@setOnClickListener
                }
            }

            when {
                inputCoins > 500 -> {
                    ToastUtil.showShort("金额不能超过500")
                    etAmount.startAnimation(shake)
                    return@setOnClickListener
                }
            }
            mVRechargeAmountSelected!!.text = etAmount.text.toString() + "元"
            mDialog!!.dismiss()
        }
    }

    private fun showDialog() {
        mDialog!!.show(supportFragmentManager)
    }

    /**
     * Reads the pay_result extra case-insensitively: success repeats the success path of
     * mPaySucLiveData, while fail and cancel only show a toast. A missing extra or any other value
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.extras != null && !TextUtils.isEmpty(data.extras!!.getString("pay_result"))) {
            val str = data.extras!!.getString("pay_result")
            when {
                "success".equals(str, true) -> {
                    LiveDataBus.getInstance().with("card_account_info", Boolean::class.java)
                        .postValue(true)
                    ToastUtil.showShort("支付成功")
                    gotoRechargeResult()
                    finish()
                }
                "fail".equals(str, true) -> {
                    ToastUtil.showShort("支付失败")
                }
                "cancel".equals(str, true) -> {
                    ToastUtil.showShort("支付取消")
                }
            }
        }
    }

    /**
     * Opens the result page by path, passing the amount without the 元 suffix.
     */
    private fun gotoRechargeResult() {
        SchemeUtils.startCommonJump("/code/BalanceRechargeResultActivity", false, hashMapOf(
            "rechargeValue" to mRechargeValue))
    }

    override fun getTitleBarType(): Int {
        return 1
    }
}
