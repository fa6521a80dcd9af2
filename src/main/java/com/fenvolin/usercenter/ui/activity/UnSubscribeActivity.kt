/*
 * Final screen of account deregistration, whose only action is the return-home button wired in
 * initData. A tap posts true on both UNSUBSCRIBE and CLOSE_UNREGISTER through LiveDataBus, jumps
 * to the main tab at index 0 and closes this screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUnsubscribeBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

@Route(path = RouteConfig.UnSubscribeActivity)
class UnSubscribeActivity : BaseBindingActivity<ActivityUnsubscribeBinding, UserViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_unsubscribe
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        mBinding.returnHome.setOnClickListener {
            // Both bus events are posted before navigating, so any screen observing them is
            // notified as the user returns home.
            LiveDataBus.getInstance().with("UNSUBSCRIBE", Boolean::class.java).postValue(true)
            LiveDataBus.getInstance().with("CLOSE_UNREGISTER", Boolean::class.java).postValue(true)
            SchemeUtils.startCommonJump("/app/tab", false, hashMapOf("index" to 0))
            finish()
        }
    }


    override fun getDefaultTitle(): String {
        return "注销账号"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }
}
