/*
 * Result screen that shows the recharge amount passed in the "rechargeValue" extra and closes when
 * the complete row is tapped. The top bar is padded by the status bar height so its content sits
 * below the status bar.
 */
package com.fenvolin.code.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.route.RouteConfig
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.code.R
import com.fenvolin.code.databinding.ActivityBalanceRechargeResultBinding
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseViewModel

@Route(path = RouteConfig.BalanceRechargeResultActivity)
class BalanceRechargeResultActivity: BaseBindingActivity<ActivityBalanceRechargeResultBinding, BaseViewModel>() {

    var mRechargeValue: String? = null


    override fun getDataFromIntent(intent: Intent?) {
        // Reads the extra, passing an empty string as the fallback value.
        mRechargeValue = getStringExtra("rechargeValue", "")
    }

    override fun getLayoutRes() = R.layout.activity_balance_recharge_result

    override fun initViews(savedInstanceState: Bundle?) {

        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Only the top padding is set, using the measured status bar height, which keeps the bar's
        // content clear of the status bar.
        mBinding.frTopBar.setPadding(0, statusBarHeight, 0, 0)

        mBinding.rechargeValue.text = mRechargeValue

        mBinding.llComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Finishing returns to whichever screen opened this one.
                finish()
            }

        })
    }

    override fun getTitleBarType() = 0
}
