/*
 * Help screen whose content comes only from its layout; the code only makes the status bar
 * transparent with dark icons and supplies the title.
 */
package com.fenvolin.nfc.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityNfcHelpBinding;
import com.fenvolin.nfc.viewModel.NfcRechargeViewModel;

/**
 * 使用帮助
 **/
@Route(path = RouteConfig.NfcHelpActivity)
public class NfcHelpActivity extends BaseBindingActivity<ActivityNfcHelpBinding, NfcRechargeViewModel> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_nfc_help;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A transparent status bar with dark icons keeps the status text readable over a light
        // layout.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public String getDefaultTitle() {
        return "使用帮助";
    }

    @Override
    public int getTitleBarMode() {
        // Passes title bar mode 2 to the base class, the same value the recharge record screen
        // uses.
        return 2;
    }
}
