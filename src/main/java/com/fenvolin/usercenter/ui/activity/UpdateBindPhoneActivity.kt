/*
 * Runs a two-step flow for changing the account's bound phone. First the user proves ownership of
 * the current login phone with an SMS code, then enters a new phone and a code to rebind it. Text
 * watchers call checkBtnState to enable the buttons, and onClick either requests a code or submits
 * through checkPhone, which picks checkRebind or rebindMobile by isCheckPhone. The view model's
 * LiveData results drive each step: a sent code starts the countdown, a passed check calls
 * resetInitData, and a successful rebind logs the user out and closes the screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.ValidateUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUpdateBindPhoneBinding
import com.fenvolin.usercenter.viewmodel.RebindPhoneViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

@Route(path = RouteConfig.UpdateBindPhoneActivity)
class UpdateBindPhoneActivity : BaseBindingActivity<ActivityUpdateBindPhoneBinding, RebindPhoneViewModel>() {
    /**
     * Holds the countdown subscription so that onDestroy can dispose of it.
     */
    private var mDisposables: CompositeDisposable? = null
    private var disposable: Disposable? = null
    /**
     * True when a new code may be requested. It is false from the moment a request is sent until
     * its LiveData result arrives, and for as long as the countdown runs.
     */
    private var mIsVerifyCode: Boolean = true
    private var mVerifyCode = ""
    /**
     * The phone number that the most recent code request was sent for.
     */
    private var mPhone = ""
    // true while verifying the current phone; false once the new phone is being entered
    private var isCheckPhone = true
    override fun getLayoutRes(): Int {
        return R.layout.activity_update_bind_phone
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (UserInfoManager.isLogin() && !TextUtils.isEmpty(UserInfoManager.getDisplayLoginName())) {
            mBinding.tvPhone.text = UserInfoManager.getDisplayLoginName()
        } else {
            ToastUtil.showShort("用户未登录，无法换绑手机号")
            finish()
        }
        mDisposables = CompositeDisposable()
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnState()
            }
        })
        mBinding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnState()
            }
        })
    }

    override fun initData() {
        // Clears the request lock. On success countDown sets it again at once. On failure
        // checkBtnState re-enables the get-code button if the phone is valid.
        mViewModel?.mGetVerifyCodeLiveData?.observe(this, Observer {
            mIsVerifyCode = true
            if (it) {
                countDown(60)
            } else {
                checkBtnState()
            }
        })
        mViewModel?.mCheckRebindLiveData?.observe(this, Observer {
            if (it) {
                ToastUtil.showShort("验证手机号成功")
                resetInitData()
            }
        })
        // A successful rebind logs the user out, presumably so the next login uses the new number.
        mViewModel?.mRebindPhoneLiveData?.observe(this, Observer {
            if (it) {
                UserInfoManager.logout()
                finish()
            }
        })
    }

    // Ticks once per second, showing the remaining seconds until the code can be requested again
    private fun countDown(timeSeconds: Int) {
        mIsVerifyCode = false
        mBinding.tvGetVerifyCode.isEnabled = false
        // With timeSeconds 60 this emits 0 through 59, the first at once and then one per second.
        // The label therefore reads 60s, 59s, and so on down to 1s, and completion restores the
        // button.
        disposable = Flowable.intervalRange(0, timeSeconds.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.tvGetVerifyCode.text = String.format("%ds后重新获取", (timeSeconds - it))
            }.doOnComplete {
                mIsVerifyCode = true
                mBinding.tvGetVerifyCode.text = "重新获取"
                mBinding.tvGetVerifyCode.isEnabled = true
            }.subscribe()
        disposable?.let { mDisposables?.add(it) }
    }

    /**
     * In step one the phone is the account's login name; in step two it is the trimmed input.
     * Submit needs a valid phone and a non-empty code.
     */
    private fun checkBtnState() {
        val phone = if (isCheckPhone) UserInfoManager.getLoginName() else mBinding.etPhone.text.toString().trim()
        val mPhoneVisibility = !TextUtils.isEmpty(phone) && ValidateUtil.isPhone(phone)
        val verifyCode = mBinding.etVerifyCode.text.toString().trim()
        val checkBtnVisibility = mPhoneVisibility && !TextUtils.isEmpty(verifyCode)
        mBinding.btnCheck.isEnabled = checkBtnVisibility
        // Returns early while a request or countdown is active, so typing cannot re-enable the
        // get-code button early.
        if (!mIsVerifyCode) return
        mBinding.tvGetVerifyCode.isEnabled = mPhoneVisibility && mIsVerifyCode
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_get_verify_code -> {
                // Ignores taps while a code request is pending or the countdown is running.
                if (!mIsVerifyCode) return
                if (!isCheckPhone) {
                    val verify = ValidateUtil.isPhone(mBinding.etPhone.editableText)
                    if (!verify) {
                        ToastUtil.showShort("手机号输入有误，请检查后重新输入")
                        return
                    }
                }
                // Locked before the call so that repeated taps cannot send duplicate requests
                // before the result arrives.
                mIsVerifyCode = false
                mPhone = if (isCheckPhone) UserInfoManager.getLoginName() else mBinding.etPhone.editableText.toString()
                mViewModel?.getVerificationCode(mPhone)
            }
            R.id.btn_check -> checkPhone()
        }
    }

    /**
     * Validates the input, then submits. Step one checks the login name against the code; step two
     * sends the old login name, the new phone and the code.
     */
    private fun checkPhone() {
        if (!isCheckPhone) {
            val phone = mBinding.etPhone.text.toString()
            if (!ValidateUtil.isPhone(phone.trim())) {
                ToastUtil.showShort("请输入正确的手机号")
                return
            }
        }
        val verifyCode = mBinding.etVerifyCode.text.toString().trim()
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort("请输入验证码")
            return
        }
        val phone = if (isCheckPhone) UserInfoManager.getLoginName() else mBinding.etPhone.editableText.toString()
        if (isCheckPhone) {
            mViewModel?.checkRebind(phone, verifyCode)
        } else {
            mViewModel?.rebindMobile(UserInfoManager.getLoginName(), phone, verifyCode)
        }
    }

    override fun getDefaultTitle(): String = "换绑手机号"
    override fun getTitleBarMode(): Int = 2

    override fun onDestroy() {
        // clear disposes the running countdown, and nulling the field makes the later guards skip
        // it.
        if (mDisposables != null) {
            mDisposables?.clear()
            mDisposables = null
        }
        super.onDestroy()
    }

    // Switches the screen from verifying the current phone to entering the new one
    private fun resetInitData() {
        // Stops any running countdown so a code can be requested right away for the new phone.
        // delete only removes it from the composite without disposing it, so dispose is called as
        // well.
        if (mDisposables != null) {
            disposable?.let { mDisposables?.delete(it) }
            disposable?.dispose()
        }
        mIsVerifyCode = true
        mBinding.tvGetVerifyCode.text = "获取验证码"
        mBinding.tvGetVerifyCode.isEnabled = true
        mPhone = ""
        mVerifyCode = ""
        mBinding.etPhone.setText("")
        mBinding.etVerifyCode.setText("")
        // Runs while isCheckPhone is still true, so it uses the login name. The setText calls
        // above also fire the watchers in step-one mode.
        checkBtnState()
        mBinding.llTextPhone.visibility = View.GONE
        mBinding.llInputPhone.visibility = View.VISIBLE
        isCheckPhone = false
    }
}
