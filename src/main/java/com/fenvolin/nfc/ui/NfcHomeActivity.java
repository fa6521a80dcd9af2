/*
 * Entry menu for the NFC features with no data of its own. Each of its three views opens a
 * different activity through an explicit intent: the card recharge screen, the family card screen
 * and the yearly inspection screen. Nothing is passed in the intents, and nothing comes back from
 * them.
 */
package com.fenvolin.nfc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityNfcHomeBinding;
import com.fenvolin.nfc.viewModel.NfcRechargeViewModel;

/**
 * 掌上营业厅
 */
@Route(path = RouteConfig.NfcHomeActivity)
public class NfcHomeActivity extends BaseBindingActivity<ActivityNfcHomeBinding, NfcRechargeViewModel> {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_nfc_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Opens the NFC recharge screen.
        mBinding.nfcDetail.setOnClickListener(v -> {
            Intent intent = new Intent(NfcHomeActivity.this, NfcRechargeActivity.class);
            startActivity(intent);
        });
        // Opens the family card screen.
        mBinding.familyCard.setOnClickListener(v -> {
            Intent intent = new Intent(NfcHomeActivity.this, FamilyCardActivity.class);
            startActivity(intent);
        });
        // Opens the yearly inspection screen.
        mBinding.yearCard.setOnClickListener(v -> {
            Intent intent = new Intent(NfcHomeActivity.this, NfcYearInspectionActivity.class);
            startActivity(intent);

        });
    }

    @Override
    public String getDefaultTitle() {
        return "掌上营业厅";
    }
}
