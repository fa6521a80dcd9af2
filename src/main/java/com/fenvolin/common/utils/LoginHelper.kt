/*
 * Chooses and runs a login flow: the YJYZ flow when an earlier availability check succeeded,
 * otherwise the login screen reached through ARouter. checkYJYZEnable sets the shared isYJYZenable
 * flag from an asynchronous YJYZ pre-login result, and startLogin reads that flag when it is
 * called, so a start made before the check completes, or after it failed, takes the route-based
 * path. The YJYZ path opens an authorization screen styled by getUIConfig and trades its result
 * for a LoginInfo through ICommonApi. It falls back to the route-based path when the user picks
 * another account or YJYZ reports an error. Results reach the caller only through
 * OnLoginActionCallback, which may be null.
 */
package com.fenvolin.common.utils

import android.graphics.Color
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.R
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.out.proxy.yjyz.YJYZ
import com.out.proxy.yjyz.YJYZResult
import com.out.proxy.yjyz.callback.LoginResultCallback
import com.out.proxy.yjyz.callback.ResultCallback
import com.out.proxy.yjyz.callback.resultcallback.CompleteCallback
import com.out.proxy.yjyz.callback.resultcallback.ErrorCallback
import com.out.proxy.yjyz.callback.verifyresultcallback.CancelCallback
import com.out.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback
import com.out.proxy.yjyz.callback.verifyresultcallback.OtherLoginCallback
import com.out.proxy.yjyz.entity.UiConfig
import com.out.proxy.yjyz.entity.UiConfigBuilder

/**
 * 登录辅助类
 */
object LoginHelper {

    /**
     * Receives the outcome of startLogin: onFinish carries a LoginInfo when success is true on the
     * YJYZ path and null on failure, onCancel is called only when the YJYZ authorization screen is
     * cancelled, and the route-based path calls only onFinish(true, ...).
     */
    interface OnLoginActionCallback {
        fun onFinish(success: Boolean, loginInfo: LoginInfo?)
        fun onCancel()
    }

    //一键登录是否可用
    var isYJYZenable = false

    // 当前登录成功广播的观察者，新的登录请求会替换它
    private var loginSuccessObserver: Observer<LoginInfo>? = null


    /**
     * 初始化一键登录
     */
    fun initYJYZ() {
        YJYZ.init(BaseApp.appContext, "", "")
    }


    /**
     * 检测一键登录是否可用
     */
    fun checkYJYZEnable() {
        // Runs a pre-login with a timeout of 4000 and records the outcome in isYJYZenable; the
        // flag changes only when this callback arrives, so until then it keeps its previous value,
        // which is false before the first check.
        YJYZ.preLogin().defaultImpl().setTimeOut(4000).getToken(ResultCallback {
            it.onError {
                "${it.code} ||  ${it.message}".d("一键登录")
                // Each error turns the YJYZ path off for later startLogin calls until a later
                // check completes.
                isYJYZenable = false
            }
            it.onComplete {
                "一键登录可用".d("一键登录")
                isYJYZenable = true
            }
        })
    }


    /**
     * 开始登录
     */
    @JvmOverloads
    fun startLogin(onLoginActionCallback: OnLoginActionCallback? = null) {
        // The flag is read once per call, so a check that finishes while a login is running does
        // not switch that flow.
        if (isYJYZenable) {
            yjyzLogin(onLoginActionCallback)
        } else {
            originalLogin(onLoginActionCallback)
        }
    }


    /**
     * 原有登录方式
     */
    private fun originalLogin(onLoginActionCallback: OnLoginActionCallback? = null) {
        //登录成功后，会在liveDataBus发送广播，通过广播回调结果
        ARouter.getInstance().build("/user_center/LoginActivity").navigation()

        // The observer is registered only when a callback is given; the observer from an earlier
        // call is removed first, and each one removes itself once it has fired.
        onLoginActionCallback?.let {
            // The observer below captures this same channel instance so that it can unregister
            // itself from it.
            val loginSuccess = LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java)
            // Without this removal, the callback from an earlier call that never saw a success
            // would also fire on the next success broadcast, and forever-registered observers
            // would pile up.
            loginSuccessObserver?.let { old -> loginSuccess.removeObserver(old) }
            loginSuccessObserver = Observer<LoginInfo> {
                // A lambda cannot refer to itself, so it unregisters through the field, then
                // clears the field so the next call finds nothing stale to remove.
                loginSuccessObserver?.let { self -> loginSuccess.removeObserver(self) }
                loginSuccessObserver = null
                // The broadcast LoginInfo value is ignored; the reported info is whatever
                // UserInfoManager returns at that moment, and success is always true because only
                // the success channel triggers this.
                onLoginActionCallback?.onFinish(true, UserInfoManager.getLoginInfo())
            }.also { observer -> loginSuccess.observeForever(observer) }
        }
    }


    /**
     * 一键登录
     */
    private fun yjyzLogin(onLoginActionCallback: OnLoginActionCallback? = null) {
        // autoDismissAuthActivity(false) leaves the auth screen open after a YJYZ result, so the
        // other-login, server success, server failure and error branches each call
        // finishAuthActivity themselves; the cancel branch does not.
        YJYZ.login().defaultImpl().setUiConfig(getUIConfig(), null)
            .autoDismissAuthActivity(false)
            .openAuth(object : LoginResultCallback {
                // All four handlers are registered here before YJYZ reports anything, and each
                // captures onLoginActionCallback from the enclosing call.
                override fun register(loginCallCallback: LoginCallCallback) {

                    // The switch-account link closes the auth screen and hands the same callback
                    // to the route-based login, so a later success there still reaches the caller.
                    loginCallCallback.onOtherLogin(OtherLoginCallback {
                        YJYZ.finishAuthActivity()
                        originalLogin(onLoginActionCallback)
                    })
                    // YJYZ completion is not yet a login: its result fields go to the server
                    // through yjyzLogin, and only the server's reply decides what onFinish
                    // reports.
                    loginCallCallback.onComplete(CompleteCallback<YJYZResult> {
                        val params = mutableMapOf<String, Any>().apply {
                            put("token", it.tag)
                            put("operatorToken", it.seqId)
                            put("operatorType", it.operator)
                        }
                        // Each step is null-safe: if getInstance() or createRetrofit yields null,
                        // the chain stops, no request is sent and no result callback runs.
                        ApiClient.Companion.getInstance()?.createRetrofit(ICommonApi::class)
                            ?.yjyzLogin(BaseRequestParam().addCommonParamWithMap(params))
                            ?.compose(NetworkScheduler.compose())
                            ?.subscribeData(
                                success = {
                                    YJYZ.finishAuthActivity()
                                    if (null != it) {
                                        // The info is stored through UserInfoManager before the
                                        // caller is told, the same store the route-based path
                                        // reads back from.
                                        UserInfoManager.login(loginInfo = it)
                                        callBackFinish(true, it)
                                    } else {
                                        // A successful response with a null body counts as failure
                                        // and reports no LoginInfo.
                                        callBackFinish(false)
                                    }
                                }, failure = { _, _ ->
                                    YJYZ.finishAuthActivity()
                                    callBackFinish(false)
                                })
                    })
                    // Cancel reports only onCancel; no fallback login is started.
                    loginCallCallback.onCancel(CancelCallback {
                        callBackCancel()
                    })
                    // A YJYZ error falls back to the route-based login just like the
                    // switch-account link, so the caller is never told about the error itself.
                    loginCallCallback.onError(ErrorCallback {
                        YJYZ.finishAuthActivity()
                        originalLogin(onLoginActionCallback)
                    })

                }

                // 回调结果
                private fun callBackFinish(success: Boolean, loginInfo: LoginInfo? = null) {
                    onLoginActionCallback?.onFinish(success, loginInfo)
                }

                private fun callBackCancel() {
                    onLoginActionCallback?.onCancel()
                }
            })
    }


    /**
     * Builds the auth screen style anew on every yjyzLogin call, taking colors, drawables and the
     * uncheck toast from BaseApp.appContext. Ordered by top margin, the elements run logo 56,
     * phone number 152, slogan 184, privacy bar 244, login button 300 and switch-account link 371.
     */
    private fun getUIConfig(): UiConfig {
        val context = BaseApp.appContext
        return UiConfigBuilder()
            // 设置状态栏是否透明
            .setStatusBarTransparent(true)
            // 设置状态栏深色模式
            .setStatusBarBlackMode(true)
            // 设置导航栏标题文字
            .setNavText("本机号码登录")
            //导航条文字颜色
            .setNavTextColor(context.resources.getColor(R.color.common_text_black))
            //导航条标题文字大小
            .setNavTextSize(18)
            //标题字体加粗
            .setNavTextBold(true)
            //导航返回键图标
            .setNavReturnImgDrawable(context.resources.getDrawable(R.drawable.common_icon_return_black))
            .setNavReturnImgDrawableWidth(26)
            .setNavReturnImgDrawableHeight(26)
            .setNavReturnImgDrawableLeftMargin(12)
            //背景图
            .setBackgroundImgDrawable(context.resources.getDrawable(R.drawable.yjyz_login_bg))
            //logo宽
            .setLogoWidth(120)
            //logo高
            .setLogoHeight(120)
            //logo距离上边距
            .setLogoTopMargin(56)
            //logo图
            .setLogoImgDrawable(context.resources.getDrawable(R.drawable.icon_yjyz_login_logo))
            // 登录页手机号码距离上边距
            .setPhoneTopMargin(152)
            //手机号码字体大小
            .setPhoneSize(24)
            //手机号码字体颜色
            .setPhoneColor(context.resources.getColor(R.color.common_text_black))
            // 设置Slogan距离上边距
            .setSloganTopMargin(184)
            // 设置Slogan字体颜色
            .setSloganTextColor(context.resources.getColor(R.color.common_text_black_50))
            //登录按钮距离上边距
            .setLoginBtnTopMargin(300)
            //登录按钮高度
            .setLoginBtnHeight(48)
            //登录按钮左边距
            .setLoginBtnLeftMargin(24)
            //登录按钮右边距
            .setLoginBtnRightMargin(24)
            //登录按钮背景
            .setLoginBtnImgDrawable(context.resources.getDrawable(R.drawable.common_positive_btn_large_bg_selector))
            //登录按钮文本
            .setLoginBtnText("一键登录")
            //登录按钮字体颜色
            .setLoginBtnTextColor(Color.parseColor("#FFFFFF"))
            //登录按钮字体大小
            .setLoginBtnTextSize(18)
            // 设置切换账号TextView距离上边距
            .setSwitchAccTopMargin(371)
            // 设置切换账号TextView字体大小
            .setSwitchAccTextSize(18)
            // 设置切换账号TextView字体颜色
            .setSwitchAccColor(context.resources.getColor(R.color.theme))
            // 切换账号TextView文本
            .setSwitchAccText("其他账号登录")
            //运营商隐私协议栏距离上边距
            .setPrivacyTopMargin(244)
            //勾选框图标
            .setCheckboxImgDrawable(context.resources.getDrawable(R.drawable.yjyz_agreement_selector))
            //隐私协议文字颜色
            .setPrivacyColor(context.resources.getColor(R.color.common_text_black_80))
            //隐私协议基础文字颜色
            .setPrivacyBaseTextColor(context.resources.getColor(R.color.common_text_black_20))
            //运营商协议栏文本左对齐
            .setPrivacyGravityLeft(true)
            //运营商协议栏文本左边距
            .setPrivacyLeftMargin(24)
            //运营商协议栏文本右边距
            .setPrivacyRightMargin(24)
            // 设置隐私条款文本起始字符串
            .setPrivacyTextStart("登录表示同意")
            .setPrivacyTextAndOne("、")
            // 设置隐私条款文本“和”字符
            .setPrivacyTextAndTwo("和")
            // 设置第一条自定义隐私条款名称
            .setCusPrivacyNameOne("《用户协议》")
            // 设置第一条自定义隐私条款文字颜色
            .setCusPrivacyColorOne(context.resources.getColor(R.color.common_text_black_80))
            // 设置第二条自定义隐私条款名称
            .setCusPrivacyNameTwo("《隐私协议》")
            // 设置第二条自定义隐私条款文字颜色
            .setCusPrivacyColorTwo(context.resources.getColor(R.color.common_text_black_80))
            // 设置移动运营商协议名称
            .setPrivacyCmccText("《中国移动认证服务条款》")
            // 设置联通运营商协议名称
            .setPrivacyCuccText("《中国联通认证服务条款》")
            // 设置电信运营商协议名称
            .setPrivacyCtccText("《中国电信认证服务条款》")
            .setCusPrivacyUrlOne(AppConfig.USER_PROTOCOL)
            .setCusPrivacyUrlTwo(AppConfig.PRIVACY_PROTOCOL)
            .setPrivacyPromptType(0)
            //设置弹出和关闭页面的过度动画
            .setStartActivityAnim(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
            .setFinishActivityAnim(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim)
            //勾选未选中时候的toast
            .setPrivacyUncheckToast(Toast.makeText(context, "请同意服务协议", Toast.LENGTH_SHORT))
            //开始创建
            .build()
    }

}
