/*
 * Drives phone-number login by SMS verification code. The user ticks the agreement box and
 * requests a code, and login starts by itself once the code field holds six characters and the
 * phone number validates. Both text watchers feed gotoLogin, and the phone watcher also refreshes
 * the code button through checkBtnState. Results come back through the view model's LiveData
 * observed in initData: a successful code request starts a 60-second Rx countdown that locks the
 * button through mIsVerifyCode, and a non-null login result jumps to the main tab and closes the
 * screen. The countdown subscription lives in mDisposables, which is created in initViews and
 * cleared in onDestroy.
 */
package com.fenvolin.usercenter.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.ValidateUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityLoginBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 登录
 */
@Route(path = RouteConfig.LoginActivity)
class LoginActivity : BaseBindingActivity<ActivityLoginBinding, UserViewModel>() {

    /**
     * True while a new code may be requested. countDown sets it false for the running countdown
     * and its completion sets it back; both checkBtnState and the click handler check it.
     */
    private var mIsVerifyCode = true

    /**
     * Holds the countdown subscription so onDestroy can dispose it. It is null before initViews
     * and after onDestroy.
     */
    private var mDisposables: CompositeDisposable? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_login
    }

    override fun getTitleBarType(): Int {
        return 1
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDisposables = CompositeDisposable()
        titleBar!!.setMode(3).showBack(true)
        titleBar!!.setBackIcon(R.drawable.common_icon_return_black)
        // The agreement starts unticked, so a code cannot be requested until the user taps
        // iv_check.
        mBinding.ivCheck.isSelected = false
        mBinding.tvLoginProtocol.text = getProtocolSpan()
        // LinkMovementMethod makes the clickable spans from getProtocolSpan respond to taps, and
        // the transparent highlight hides the tap flash.
        mBinding.tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvLoginProtocol.highlightColor = Color.TRANSPARENT
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnState()
                // Passing false suppresses the bad-number toast while the user is still typing the
                // phone. Login still fires here if a six-character code is already entered.
                gotoLogin(false)
            }
        })
        mBinding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                gotoLogin(true)
            }
        })
    }

    /**
     * Enables the code button only for a non-empty number that ValidateUtil accepts. During a
     * countdown it does nothing, so the button stays disabled until the countdown completes.
     */
    private fun checkBtnState() {
        if (mIsVerifyCode) {
            val phone = mBinding.etPhone.text.toString().trim()
            mBinding.btVerifyCode.isEnabled = !TextUtils.isEmpty(phone) && ValidateUtil.isPhone(phone) && mIsVerifyCode
        }
    }

    /**
     * Starts login only when the trimmed code is exactly six characters and the phone validates. A
     * bad number shows a toast only when the call comes from the code field (isInputVerify true).
     * Every qualifying edit of either field sends a new login request.
     */
    private fun gotoLogin(isInputVerify: Boolean) {
        val verifyCode = mBinding.etVerifyCode.text.toString().trim()
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length != 6) {
            return
        }
        val phone = mBinding.etPhone.text.toString().trim()
        if (!TextUtils.isEmpty(phone) && ValidateUtil.isPhone(phone)) {
            showLoadingDialog("正在登录")
            mViewModel?.loginWithVerificationCode(phone, verifyCode)
        } else {
            if (isInputVerify) {
                ToastUtil.showShort("请输入正确的手机号")
            }
        }
    }

    override fun initData() {
        mViewModel?.mLoginLiveData?.observe(this, Observer { loginInfo ->
            dismissLoadingDialog()
            // The loading dialog is dismissed for any result, but only a non-null LoginInfo counts
            // as success and opens tab index 0.
            if (loginInfo != null) {
                SchemeUtils.startCommonJump("/app/tab", false, hashMapOf("index" to 0))
                finish()
            }
        })
        mViewModel?.mGetVerifyCodeLiveData?.observe(this, Observer { result ->
            if (result) {
                countDown(60)
            } else {
                ToastUtil.showShort("获取验证码失败")
            }
        })


        // A BIND_PHONE_SUCCESS event posted on the bus also closes this login screen.
        LiveDataBus.getInstance().with("BIND_PHONE_SUCCESS", LoginInfo::class.java).observe(this, Observer {
            finish()
        })
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_check -> {
                mBinding.ivCheck.isSelected = !mBinding.ivCheck.isSelected
            }
            R.id.bt_verify_code -> {
                // The checks run in order: the agreement must be ticked, a tap during a running
                // countdown is silently ignored, and the number is validated before the view model
                // is asked for a code.
                if (!mBinding.ivCheck.isSelected) {
                    ToastUtil.showShort("请阅读并同意用户协议和隐私协议")
                    return
                }
                if (!mIsVerifyCode) {
                    return
                }
                if (ValidateUtil.isPhone(mBinding.etPhone.editableText)) {
                    mViewModel?.getVerificationCode(mBinding.etPhone.editableText.toString().trim())
                } else {
                    ToastUtil.showShort("手机号输入有误，请检查后重新输入")
                }
            }
        }
    }


    private fun countDown(timeSeconds: Int) {
        val tvGetVerifyCode = mBinding.btVerifyCode

        mIsVerifyCode = false
        mBinding.btVerifyCode.isEnabled = false
        // intervalRange emits 0 through timeSeconds-1, one second apart and starting at once, so
        // for 60 the label counts 60s, 59s down to 1s. Completion restores the label and reruns
        // checkBtnState, so the button re-enables only if the number is still valid.
        val countDown = Flowable.intervalRange(0, timeSeconds.toLong(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { aLong ->
                    val time = timeSeconds - aLong
                    tvGetVerifyCode.text = String.format("%ds后重新获取", time)
                }.doOnComplete {
                    mIsVerifyCode = true
                    tvGetVerifyCode.setText(R.string.get_verification_code)
                    checkBtnState()
                }.subscribe()
        mDisposables?.add(countDown)
    }

    /**
     * Builds the agreement text with the user-protocol and privacy-protocol phrases made clickable
     * and recoloured. Each span starts one character before the index where indexOf finds the
     * phrase and is six characters long; for example, a phrase found at 10 gets a span from 9 to
     * 15 exclusive. A tap opens the web view route with the matching AppConfig URL.
     */
    private fun getProtocolSpan(): SpannableString {
        val protocolTip = resources.getString(R.string.login_protocol_tips)
        val userStartIndex = protocolTip.indexOf(getString(R.string.use_protocol))
        val privacyStartIndex = protocolTip.indexOf(getString(R.string.privacy_protocol))
        val userEndIndex = userStartIndex - 1 + 6
        val privacyEndIndex = privacyStartIndex - 1 + 6
        val spannableString = SpannableString(protocolTip)
        spannableString.setSpan(object : ClickableSpanWithoutUnderLine() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/webview/webview")
                        .withString("web_view_url", AppConfig.USER_PROTOCOL).navigation()
            }
        }, userStartIndex - 1, userEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_text_black_80)), userStartIndex - 1, userEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpanWithoutUnderLine() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/webview/webview")
                        .withString("web_view_url", AppConfig.PRIVACY_PROTOCOL).navigation()
            }
        }, privacyStartIndex - 1, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.common_text_black_80)), privacyStartIndex - 1, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun onDestroy() {
        // Clearing disposes the countdown, so its callbacks no longer touch the binding after the
        // activity is destroyed.
        mDisposables?.let {
            it.clear()
            mDisposables = null
        }
        super.onDestroy()
    }


}
