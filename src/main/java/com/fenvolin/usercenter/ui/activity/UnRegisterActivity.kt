/*
 * Confirms and performs account deregistration. The continue button just closes the screen, while
 * the unregister button opens a confirm dialog whose positive action shows loading and calls the
 * view model's logout. initData observes mLogoutLiveData: on true it shows a toast, posts
 * CLOSE_UNREGISTER on LiveDataBus, clears the local session through UserInfoManager.logout and
 * finishes.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUnregisterBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = RouteConfig.UnRegisterActivity)
class UnRegisterActivity : BaseBindingActivity<ActivityUnregisterBinding, UserViewModel>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_unregister
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "注销账号"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvContinue.setOnClickListener {
            finish()
        }
        mBinding.tvUnregister.setOnClickListener {
            showHintDialog()
        }
    }

    override fun initData() {
        // The loading dialog is dismissed for any result, but a false result leaves the user on
        // this screen with no message.
        mViewModel?.mLogoutLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            if (it) {
                ToastUtil.showShort("注销成功")
                LiveDataBus.getInstance().with("CLOSE_UNREGISTER", Boolean::class.java).postValue(true)
                UserInfoManager.logout()
                finish()
            }
        })
    }


    private fun showHintDialog() {
        DialogFactory.createAlertDialog("提示", "您是否确认进行此操作，此操作不可恢复",
                positiveBtn = "确认",
                negativeBtn = "取消",
                listener = object : CommonAlertDialog.OnButtonClickListener {
                    // Cancelling does nothing beyond closing the dialog; only the positive button
                    // reaches logout.
                    override fun onNegativeClick(view: View?) {

                    }

                    override fun onPositiveClick(view: View?) {
                        showLoadingDialog()
                        mViewModel?.logout()
                    }
                }
        ).show(supportFragmentManager)
    }

}
