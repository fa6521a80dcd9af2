/*
 * Shows the outcome of a recharge. It reads a result code and an amount from the launching intent;
 * initViews draws either the success layout with the amount or the failure layout with a refund
 * option. It relies on getDataFromIntent having filled these fields before initViews reads them.
 * The main button always closes the screen. A refund result from the view model shows a success
 * toast and also closes the screen.
 */
package com.fenvolin.nfc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityNfcRechargeResultBinding;
import com.fenvolin.nfc.viewModel.NfcRechargeViewModel;

@Route(path = RouteConfig.NfcResultActivity)
public class NfcRechargeResultActivity extends BaseBindingActivity<ActivityNfcRechargeResultBinding, NfcRechargeViewModel> {

    /**
     * 1 means success, and any other value is drawn as failure.
     */
    private int result;
    private double amount;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_nfc_recharge_result;
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        // With no "result" extra the default of 1 shows the success layout; a missing amount shows
        // as 0.0.
        result = getIntExtra("result", 1);
        amount = getDoubleExtra("amount", 0.00);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 1成功
        if (result == 1) {
            mBinding.ivResult.setImageResource(R.drawable.icon_pay_success);
            mBinding.llAmount.setVisibility(View.VISIBLE);
            mBinding.tvRefund.setVisibility(View.GONE);
            mBinding.tvFailDesc.setVisibility(View.GONE);
            mBinding.tvBack.setText("返回");
            mBinding.tvResultTitle.setText("充值成功");
            // The amount is printed as a raw double, so 12.5 shows as "12.5" and 10 as "10.0",
            // with no currency formatting.
            mBinding.tvAmount.setText(String.valueOf(amount));
        } else { // 失败
            mBinding.ivResult.setImageResource(R.drawable.ic_pay_fail);
            mBinding.llAmount.setVisibility(View.GONE);
            mBinding.tvRefund.setVisibility(View.VISIBLE);
            mBinding.tvFailDesc.setVisibility(View.VISIBLE);
            mBinding.tvBack.setText("重试");
            mBinding.tvResultTitle.setText("充值失败");
        }

        // On failure the button reads "重试" and closes this screen so the recharge can be tried
        // again.
        mBinding.tvBack.setOnClickListener(v -> finish());
        mBinding.tvRefund.setOnClickListener(v -> {
        });
    }

    @Override
    public void initData() {
        // Any emitted refund result, whatever its content, shows the success toast and closes this
        // screen.
        getMViewModel().getMRefundLiveData().observe(this, cardRefundResult -> {
            ToastUtils.showShort("申请退款成功！");
            finish();
        });
    }


    @Override
    public String getDefaultTitle() {
        return "充值结果";
    }
}
