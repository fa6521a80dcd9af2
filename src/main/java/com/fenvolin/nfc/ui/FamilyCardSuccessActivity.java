/*
 * Confirmation screen shown after a card is bound; its return button goes back to the card list.
 */
package com.fenvolin.nfc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityFamilyCardSuccessBinding;
import com.fenvolin.nfc.viewModel.FamilyCardViewModel;

public class FamilyCardSuccessActivity extends BaseBindingActivity<ActivityFamilyCardSuccessBinding, FamilyCardViewModel> {



    @Override
    public int getLayoutRes() {
        return R.layout.activity_family_card_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding.btnReturn.setOnClickListener(v -> {
            Intent intent = new Intent(this, FamilyCardActivity.class);
            // Brings an existing FamilyCardActivity forward instead of stacking a new one; its
            // onResume then reloads the list, and finish drops this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        });
    }



    @Override
    public String getDefaultTitle() {
        return "添加成功";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }

}
