/*
 * Shows a cached image ad with a four-second countdown, then routes to "/app/tab" and finishes
 * itself. initData reads the cached open-ad info; if it has no non-empty bannerImageUrl, it skips
 * the ad and navigates at once. Otherwise the image is loaded and a CountDownTimer updates the
 * seconds label until onFinish navigates. Tapping the ad cancels the timer, reports its remark
 * through UmengUtils and passes its detailUrl on. Tapping the countdown skips with no URL, and
 * navigateJump disables both tap areas before routing.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.UmengUtils
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.databinding.ActivityAdInfoBinding
import java.io.File

@Route(path = "/app/AdInfoActivity")
class AdInfoActivity : BaseBindingActivity<ActivityAdInfoBinding, BaseViewModel>() {
    /**
     * Kept so that updateTimer and both tap handlers can cancel the running countdown; stays null
     * until updateTimer first runs.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_ad_info
    }

    override fun getTitleBarType(): Int {
        return 0
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        mAdType = adType
        // Only AD_TYPE_IMAGE shows the ad; any other value routes straight on with no URL to open.
        when (mAdType) {
            AD_TYPE_IMAGE -> showImageAd()
            else -> navigateJump(null)
        }
    }

    private fun showImageAd() {
        val openAdInfo = CacheDataUtil.getOpenAdInfo()
        mBinding.llAd.visibility = View.VISIBLE
        mBinding.llCountDown.visibility = View.VISIBLE
        // bannerImageUrl is loaded as a local file path, not as a network URL.
        Glide.with(this).load(File(openAdInfo?.bannerImageUrl!!)).into(mBinding.ivAd)
        updateTimer(4000)
    }

    private val adType: Int
        get() {
            val openAdInfo = CacheDataUtil.getOpenAdInfo()
            return if (openAdInfo != null && !TextUtils.isEmpty(openAdInfo.bannerImageUrl)) {
                AD_TYPE_IMAGE
            } else AD_TYPE_NONE
        }

    private var mAdType = AD_TYPE_NONE
    /**
     * Any earlier timer is cancelled first, so two timers cannot both call navigateJump. Example
     * with 4000: the label shows "4" at once, a tick with 3950 ms left shows "3" (integer
     * division), and under 1000 ms it shows "0" until onFinish.
     */
    private fun updateTimer(duration: Long) {
        mBinding.tvCountDown.text = (duration / 1000).toString()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        // Ticks every 100 ms, showing the remaining whole seconds
        countDownTimer = object : CountDownTimer(duration, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val text = (millisUntilFinished / 1000).toString()
                mBinding.tvCountDown.text = text
            }

            override fun onFinish() {
                navigateJump(null)
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Handles taps on the ad area and the countdown area; other view ids are ignored.
     */
    fun onClick(view: View) {
        val id = view.id
        if (id == R.id.ll_ad) {
            val openAdInfo = CacheDataUtil.getOpenAdInfo()
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            UmengUtils.onEvent(openAdInfo?.remark)
            navigateJump(openAdInfo?.detailUrl)
        } else if (id == R.id.ll_count_down) {
            mBinding.tvCountDown.isClickable = false
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            navigateJump(null)
        }
    }

    private fun navigateJump(url: String?) {
        // Disabling both areas keeps a late tap from routing a second time while navigation is
        // under way.
        mBinding.llAd.isClickable = false
        mBinding.llCountDown.isClickable = false
        ARouter.getInstance().build("/app/tab")
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    // The activity closes only once the tab route has arrived, so the screen stays
                    // up until its replacement opens.
                    finish()
                }
            })
        // The extra jump starts right after the route call, without waiting for arrival, and only
        // for a non-empty URL.
        if (!TextUtils.isEmpty(url)) {
            SchemeUtils.startCommonJump(url)
        }
    }

    companion object {
        private const val AD_TYPE_NONE = 0
        private const val AD_TYPE_IMAGE = 1
    }
}
