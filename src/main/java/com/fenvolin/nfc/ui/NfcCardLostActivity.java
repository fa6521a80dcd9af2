/*
 * Card-loss screen opened through an ARouter route. The confirm button is enabled only while the
 * ID field holds exactly 18 characters. On tap the text goes through ValidateUtil.IDCardValidate,
 * and if that passes, a CardLostRequest with cardStruct "2" is sent via
 * NfcRechargeViewModel.lostCard.
 */
package com.fenvolin.nfc.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.common.utils.ValidateUtil;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityNfcLostCardBinding;
import com.fenvolin.nfc.model.request.CardLostRequest;
import com.fenvolin.nfc.viewModel.NfcRechargeViewModel;

@Route(path = RouteConfig.NfcLostCardActivity)
public class NfcCardLostActivity extends BaseBindingActivity<ActivityNfcLostCardBinding, NfcRechargeViewModel> {
    private TextView etIdNomber;
    private TextView tvConfirm;
    private LinearLayout llContent;
    private LinearLayout llBuilding;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_nfc_lost_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views are looked up with findViewById instead of through mBinding.
        etIdNomber = (TextView) findViewById(R.id.et_id_number);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        llBuilding = (LinearLayout) findViewById(R.id.ll_building);
        TextView recordView = new TextView(this);
        recordView.setText("挂失记录");
        recordView.setTextSize(14f);
        recordView.setTextColor(getResources().getColor(R.color.c_text_normal_black));
        recordView.setOnClickListener(v -> {

        });
        // Starts with the content section hidden and the building section shown.
        llContent.setVisibility(View.GONE);
        llBuilding.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(view -> {
            // TextUtils.isEmpty is true for null or empty text, so the request goes out only when
            // the validator returns one of those; any other result stops it, with no message shown
            // here.
            if (TextUtils.isEmpty(ValidateUtil.INSTANCE.IDCardValidate(etIdNomber.getText().toString()))) {
                CardLostRequest req = new CardLostRequest();
                // cardStruct is the only field set on the request here.
                req.setCardStruct("2");
                getMViewModel().lostCard(req);
            }
        });
        etIdNomber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters only: 17 or 19 disables the button and 18 enables it, and the
                // real check runs on tap.
                if (s.length() != 18) {
                    tvConfirm.setEnabled(false);
                } else {
                    tvConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getDefaultTitle() {
        return "卡片挂失";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }
}
