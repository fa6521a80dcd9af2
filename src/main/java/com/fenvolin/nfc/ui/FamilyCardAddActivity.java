/*
 * Finds a card by number, checks that its owner matches the typed name, then binds it. The search
 * goes through getFamilyCardSearch, and its result on the card-account LiveData is kept only on a
 * name match, which also opens a confirm dialog. Both the dialog and the add button call
 * bindFamilyCard with "1". A result carrying a card number opens FamilyCardSuccessActivity and
 * finishes this screen.
 */
package com.fenvolin.nfc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.dialog.CommonAlertDialog;
import com.fenvolin.common.dialog.DialogFactory;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityFamilyCardAddBinding;
import com.fenvolin.nfc.model.response.BindCardInfo;
import com.fenvolin.nfc.model.response.CardAccountInfo;
import com.fenvolin.nfc.viewModel.FamilyCardViewModel;

public class FamilyCardAddActivity extends BaseBindingActivity<ActivityFamilyCardAddBinding, FamilyCardViewModel> {



    /**
     * The last matched search result; null until a matching search, and it gates both bind paths.
     */
    private CardAccountInfo cardAccountInfo;
    private CommonAlertDialog cardHintDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_family_card_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding.btnSearch.setOnClickListener(v -> {
            // Both fields must be filled, though only the card number is sent; the name is used
            // for the later comparison.
            if (TextUtils.isEmpty(mBinding.edtCardNo.getText().toString())){
                Toast.makeText(this,"请输入卡号",Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(mBinding.edtCardName.getText().toString())){
                Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
            }else{
                getMViewModel().getFamilyCardSearch(mBinding.edtCardNo.getText().toString());
            }
        });
        mBinding.btnAdd.setOnClickListener(v -> {
            // Does nothing until a search has matched.
            if (cardAccountInfo != null){
                getMViewModel().bindFamilyCard(cardAccountInfo.getCardNo(), cardAccountInfo.getIdNo(),cardAccountInfo.getCardOwnerName(),"1");
            }
        });
        getMViewModel().getMCardAccountData().observe(this, new Observer<CardAccountInfo>() {
            @Override
            public void onChanged(CardAccountInfo cardAccountInfo) {
                if (cardAccountInfo != null){
                    // The result is stored only when the name matches, so the add button
                    // cannot bind a mismatched card.
                    FamilyCardAddActivity.this.cardAccountInfo = null;
                    // Plain String.equals with no trimming or case folding, so "Li " and "Li"
                    // count as a mismatch.
                    if (cardAccountInfo.getCardOwnerName().equals(mBinding.edtCardName.getText().toString())){
                        FamilyCardAddActivity.this.cardAccountInfo = cardAccountInfo;
                        showBindCardDialog();
                    }else{
                        Toast.makeText(FamilyCardAddActivity.this,"卡号和姓名不一致",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        getMViewModel().getMBindCardInfoData().observe(this, new Observer<BindCardInfo>() {
            @Override
            public void onChanged(BindCardInfo bindCardInfo) {
                // Only a result with a card number counts as success; otherwise the form stays
                // open for another try.
                if (bindCardInfo != null && bindCardInfo.getCardNo() != null){
                    startActivity(new Intent(FamilyCardAddActivity.this,FamilyCardSuccessActivity.class));
                    // Finishing keeps Back on the success screen from returning to this form.
                    finish();
                }
            }
        });
    }

    private void showBindCardDialog() {
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("确认绑卡", "此卡信息正确", "确认绑卡", "退出绑卡", new CommonAlertDialog.OnButtonClickListener() {
                @Override
                public void onPositiveClick(View v) {
                    // Checked again because a later mismatched search clears the field.
                    if (cardAccountInfo != null){
                        getMViewModel().bindFamilyCard(cardAccountInfo.getCardNo(), cardAccountInfo.getIdNo(),cardAccountInfo.getCardOwnerName(),"1");
                    }
                }

                @Override
                public void onNegativeClick(View v) {
                    // Only dismissLoadingDialog from the base class is called; the matched card
                    // stays stored, so the add button can still bind it.
                    dismissLoadingDialog();
                }
            });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public String getDefaultTitle() {
        return "添加卡片";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }

}
