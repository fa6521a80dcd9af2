/*
 * Drives the bus ride QR code screen. It observes the BusCodeViewModel's LiveData and shows one of
 * two panels: a QR bitmap built from the returned code payload, or an error panel chosen by the
 * result code. The error panel's button stores an action string in its tag, and onClick passes it
 * to handleActionClick, which reads that tag. refreshTask asks for a new code every minute, but
 * only between onVisible and onInvisible. Login, logout, unsubscribe and real-name events from
 * LiveDataBus also trigger a new code request or reset the panels. Banner, equity and
 * ride-activity areas are filled from their own LiveData streams.
 */
package com.fenvolin.code.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.code.R
import com.fenvolin.code.adapter.BannerImageAdapter
import com.fenvolin.code.databinding.FragmentCodeBinding
import com.fenvolin.code.model.CodeDataInfo
import com.fenvolin.code.model.RideActivityInfo
import com.fenvolin.code.util.CodeUtil
import com.fenvolin.code.util.OfflineCodeParser
import com.fenvolin.code.viewmodel.BusCodeViewModel
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.HomeOperateSpace
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.UmengUtils
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import java.io.UnsupportedEncodingException

class CodeFragment : BaseBindingFragment<FragmentCodeBinding, BusCodeViewModel>(), View.OnClickListener {
    /**
     * Last ride activity passed to updateRideActivity; it is only written and read there.
     */
    private var mRideActivityInfo: RideActivityInfo? = null
    /**
     * 60 000 ms between automatic code refreshes.
     */
    private val AUTO_REFRESH_INTERVAL = 60 * 1000L;
    /**
     * Asks for a code without the loading dialog, then reposts itself, so it repeats every minute
     * until onInvisible removes it from the handler. onVisible posts it with no delay, so a code
     * is requested as soon as the page shows.
     */
    private val refreshTask: Runnable = object : Runnable {
        override fun run() {
            generateCode(false);
            handler?.postDelayed(this, AUTO_REFRESH_INTERVAL);
        }
    }
    /**
     * One list shared by the banner adapter, the banner click listener and updateBanner;
     * updateBanner may replace it with the list it receives.
     */
    private var mAdInfos: MutableList<ConfigBlock> = ArrayList()
    override fun getLayoutRes(): Int {
        return R.layout.fragment_code;
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Sizes the placeholder view to the status bar height so the content below it starts under
        // the status bar.
        val layoutParams = mBinding.statsubarPlaceholder.getLayoutParams()
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        mBinding.statsubarPlaceholder.setLayoutParams(layoutParams)
        // Each view below routes its click to onClick, which picks the action by view id.
        initBanner()
        mBinding.tvPayType.setOnClickListener(this)
        mBinding.rlQrcodeDetails.llTakeBusRecords.setOnClickListener(this)
        mBinding.rlQrcodeDetails.llBalanceDeposit.setOnClickListener(this)
        mBinding.rlQrcodeDetails.llBalanceDetails.setOnClickListener(this)
        mBinding.rlQrcodeDetails.llCardDetails.setOnClickListener(this)
        mBinding.rlTakeBusExceptionNew.btnRetry.setOnClickListener(this)
        mBinding.rlTakeBusQrcodeNew.ivQrcode.setOnClickListener(this)
        mBinding.rlTakeBusQrcodeNew.llCodeRefresh.setOnClickListener(this)
        mBinding.llCardDetail.setOnClickListener(this)
        mBinding.llRideActivity.setOnClickListener(this)

    }

    /**
     * Called after every code result, so the operate-space request repeats on each refresh,
     * including the timed ones.
     */
    private fun initEquity() {
        mViewModel?.getOperateSpace()
    }

    override fun initData() {
        // The view model results below reach the views only through these observers; this fragment
        // never reads the view model's values directly.
        mViewModel?.operationData?.observe(this, Observer {
            updateEquityBanner(it)
        } )
        mViewModel?.mCodeBannerLiveData?.observe(this, Observer {
            updateBanner(it)
        })
        mViewModel?.mRideActivityInfo?.observe(this, Observer {
            updateRideActivity(it)
        })

        // The loading dialog is dismissed on every code result. It is dismissed even when
        // generateCode(false) never showed it.
        mViewModel?.mBusCodeLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            handleViewState(it)
            initEquity()
        })
        // True arrives after the cancellation check started from gotoCardLogOff's confirm button;
        // the app then opens the unsubscribe page.
        mViewModel?.mRefundLiveData?.observe(this, Observer {
            if (it) {
                SchemeUtils.startCommonJump("/user_center/unsubscribe")
            }
        })
        // After login, a new code is requested and the card info and details row are refreshed.
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java).observe(this, Observer {
            generateCode(false)
            mViewModel?.getCardInfo()
            mBinding.rlQrcodeDetails.llQrcodeDetails.visibility = View.VISIBLE
        })
        // Logout shows the "401" panel, whose button logs the user in, and clears the card number.
        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java).observe(this, Observer {
            showExceptionView("401")
            mBinding.rlQrcodeDetails.llQrcodeDetails.visibility = View.GONE
            mBinding.tvCardNo.text = ""
            mBinding.tvCardNo.visibility = View.GONE

        })
        // Unsubscribing shows the "20009" panel and clears the card number the same way logout
        // does.
        LiveDataBus.getInstance().with("UNSUBSCRIBE", Boolean::class.java).observe(this, Observer {
            showExceptionView("20009")
            mBinding.rlQrcodeDetails.llQrcodeDetails.visibility = View.GONE
            mBinding.tvCardNo.text = ""
            mBinding.tvCardNo.visibility = View.GONE
        })

        LiveDataBus.getInstance().with("USER_REAL_NAME_STATE_UPDATE", LoginInfo::class.java).observe(this, Observer {
            generateCode(false)
        })
        // Sets card number visibility once from the login state here; after that, only the logout
        // and unsubscribe events above change it.
        var isLogin = UserInfoManager.isLogin();
        if (!isLogin) {
            mBinding.tvCardNo.visibility = View.GONE;
        } else {
            mBinding.tvCardNo.visibility = View.VISIBLE;
        }
        // A null account leaves the previous text in place; otherwise the text reads, for example,
        // "NO.123".
        mViewModel?.mAccountLiveData?.observe(this, Observer {
            if (it != null) {
                mBinding.tvCardNo.text = "NO.$it"
            }
        })
    }

    /**
     * The block is hidden only when equityDate is present and empty. A null response or a null
     * list takes the else branch and shows the block. A click opens the first entry through
     * SchemeUtils.startPage.
     */
    private fun updateEquityBanner(it: HomeOperateSpace?) {
        var equityDate: List<OperateBlock>? = it?.equityDate
        if (equityDate != null && equityDate.isEmpty()) {
            mBinding.codeEquity.visibility = View.GONE
        } else {
            mBinding.codeEquity.visibility = View.VISIBLE
            mBinding.codeEquity.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    SchemeUtils.startPage(equityDate?.get(0), true)
                }

            })
        }
    }

    /**
     * 处理显示状态
     */
    private fun handleViewState(codeDataInfo: CodeDataInfo) {

        // An empty code payload means the server returned a status instead of a code; a missing
        // resultCode falls into the unknown-error branch of showExceptionView.
        if (TextUtils.isEmpty(codeDataInfo.codeData)) {
            showExceptionView(codeDataInfo.resultCode ?: "")
            return
        }
        // The payload is parsed and then encoded again. The encoded content, not the raw codeData,
        // goes into the QR image.
        val data = OfflineCodeParser.parse(codeDataInfo.codeData)
        var bitmap: Bitmap? = null
        try {
            val content = OfflineCodeParser.encode(data)
            // The bitmap is sized to the ImageView's current width and height, so the size depends
            // on the view's layout at call time.
            bitmap = CodeUtil.createImage(content, mBinding.rlTakeBusQrcodeNew.ivQrcode.width, mBinding.rlTakeBusQrcodeNew.ivQrcode.height, null,5)
            d("生码成功");
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // On success the QR panel replaces the error panel. On failure, for example with
        // resultCode "20005", the panel offers recharge.
        if (bitmap != null) {
            mBinding.rlTakeBusQrcodeNew.llCode.visibility = View.VISIBLE
            mBinding.rlTakeBusExceptionNew.llException.visibility = View.GONE
            mBinding.rlTakeBusQrcodeNew.ivQrcode.setImageBitmap(bitmap)
            showQrCode()
        } else {
            showExceptionView(codeDataInfo.resultCode ?: "")
        }
    }

    /**
     * After a new code, the QR image and refresh row stop taking clicks for 3000 ms and show the
     * success icon and text. After that they return to the normal refresh state, so repeated taps
     * cannot ask for codes back to back.
     */
    private fun showQrCode() {
        mBinding.rlTakeBusQrcodeNew.ivQrcode.isClickable = false
        mBinding.rlTakeBusQrcodeNew.llCodeRefresh.isClickable = false
        mBinding.rlTakeBusQrcodeNew.ivCodeRefresh.setImageResource(R.drawable.icon_code_refresh_success)
        mBinding.rlTakeBusQrcodeNew.tvCodeRefresh.setText(R.string.refresh_code_success)
        handler?.postDelayed({
            mBinding.rlTakeBusQrcodeNew.ivQrcode.isClickable = true
            mBinding.rlTakeBusQrcodeNew.llCodeRefresh.isClickable = true
            mBinding.rlTakeBusQrcodeNew.ivCodeRefresh.setImageResource(R.drawable.icon_code_refresh)
            mBinding.rlTakeBusQrcodeNew.tvCodeRefresh.setText(R.string.click_refresh_code)
        }, 3000)

    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        mBinding.banner.start();
        // Starts the refresh loop right away. onInvisible removes it, so codes are only refreshed
        // while the page is visible.
        handler?.post(refreshTask);
        if (UserInfoManager.isLogin()) {
            mBinding.rlQrcodeDetails.llQrcodeDetails.visibility = View.VISIBLE
        } else {
            mBinding.rlQrcodeDetails.llQrcodeDetails.visibility = View.GONE
        }
    }

    /**
     * Stops banner looping and the timed refresh while the page is hidden.
     */
    override fun onInvisible() {
        super.onInvisible()
        mBinding.banner.stop();
        handler?.removeCallbacks(refreshTask);
    }

    /**
     * Hides the QR panel and fills the error panel for a result code. The tag set on btnRetry is
     * the string that handleActionClick later dispatches on.
     */
    private fun showExceptionView(resultCode: String) {

        val ivException = mBinding.rlTakeBusExceptionNew.ivException
        val tvException = mBinding.rlTakeBusExceptionNew.tvException
        val tvExceptionTip = mBinding.rlTakeBusExceptionNew.tvExceptionTip
        val btnRetry = mBinding.rlTakeBusExceptionNew.btnRetry
        mBinding.rlTakeBusQrcodeNew.llCode.visibility = View.GONE
        mBinding.rlTakeBusExceptionNew.llException.visibility = View.VISIBLE
        // For example, "00001" or "00002" gives the weak-network message with a retry button
        // tagged "generateCode". Any code without its own branch, including "", falls to else and
        // gets the generic retry.
        when (resultCode) {
            "00001", "00002" -> {
                tvException.setText(R.string.network_weak)
                tvExceptionTip.setText(R.string.please_check_network)
                btnRetry.setText(R.string.retry)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "generateCode"
            }
            "401" -> {
                tvException.setText(R.string.has_no_login_please_login)
                tvExceptionTip.setText(R.string.please_click_btn_to_login)
                btnRetry.setText(R.string.please_click_to_login)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "login"
            }

            "20009" -> {
                tvException.setText(R.string.balance_unregistered_please_recharge)
                tvExceptionTip.setText(R.string.please_click_btn_to_login)
                btnRetry.setText(R.string.please_click_to_login)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "login"
            }

            "20006" -> {
                // This branch and "20007" set tvExceptionTip to GONE. No branch here sets it back
                // to VISIBLE.
                tvException.setText(R.string.balance_insufficient_please_slowly)
                btnRetry.setText(R.string.retry)
                btnRetry.visibility = View.VISIBLE
                tvExceptionTip.visibility = View.GONE
                btnRetry.tag = "generateCode"
            }

            "20005" -> {
                tvException.setText(R.string.balance_insufficient_please_recharge)
                tvExceptionTip.setText(R.string.balance_insufficient_recharge_to_gen_code)
                btnRetry.setText(R.string.immediate_recharge)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "recharge"
            }
            "30253" -> {
                tvException.setText(R.string.account_freeze_up)
                tvExceptionTip.setText(R.string.please_contact_us_to_solve)
                btnRetry.setText(R.string.contact_us)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "contactUs"
            }

            "30002" -> {
                tvException.setText(R.string.tqr_balance_withdraw_msg)
                tvExceptionTip.setText(R.string.please_click_btn_to_check_progress)
                btnRetry.setText(R.string.tqr_check_progress)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "withdraw"
            }

            "20007" -> {
                // The button is hidden, so its "generateCode" tag cannot be reached by a click
                // while this panel shows.
                tvException.setText(R.string.returnning_card)
                tvExceptionTip.setText(R.string.returnning_card_second)
                btnRetry.setText(R.string.retry)
                tvExceptionTip.visibility = View.GONE
                btnRetry.visibility = View.GONE
                btnRetry.tag = "generateCode"
            }

            "20008" -> {
                // The message and tip are literal strings rather than resources. The button is
                // hidden, so its "login" tag cannot be clicked.
                tvException.setText("您的卡正在注销中，请等待")
                tvExceptionTip.setText("正常5个工作日内完成审核并将账户余额退回到您的个人账户。")
                btnRetry.setText(R.string.please_click_to_login)
                btnRetry.visibility = View.GONE
                btnRetry.tag = "login"
            }
            "30052" -> {
                tvException.setText(R.string.has_no_pay_order_please_pay_first)
                tvExceptionTip.setText(R.string.please_click_btn_to_pay)
                btnRetry.setText(R.string.please_click_to_check)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "payOrder"
            }
            else -> {
                tvException.setText(R.string.qrcode_un_known_err_msg)
                tvExceptionTip.setText(R.string.qrcode_un_known_err_tips)
                btnRetry.setText(R.string.retry)
                btnRetry.visibility = View.VISIBLE
                btnRetry.tag = "generateCode"
            }
        }

    }

    /**
     * v is null only if the framework passes null; then no branch matches and nothing happens.
     * ll_ride_activity is registered as a listener but has no branch here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_take_bus_records -> {
                gotoRideRecord()
            }

            R.id.btn_retry -> {
                // The retry button's action depends on the tag the last showExceptionView call
                // gave it, not on its id.
                handleActionClick(v!!)
            }
            // A manual refresh, unlike the timed one, shows the loading dialog.
            R.id.ll_code_refresh, R.id.iv_qrcode -> {
                generateCode(true)
            }
            R.id.ll_balance_deposit -> {
                gotoRecharge()
            }
            R.id.ll_balance_details, R.id.tv_pay_type -> {
                gotoBalanceDetail()
            }
            R.id.ll_card_details -> {
                gotoCardLogOff()
            }

            R.id.ll_card_detail -> {
                gotoCardExplain()
            }
        }
    }

    private fun handleActionClick(v: View) {
        // A tag that is missing or not a String matches no branch, and the click does nothing.
        when (v.tag as? String) {
            "generateCode" -> {
                generateCode(true)
            }
            "login" -> {
                gotoLogin()
            }

            "payOrder" -> {
                gotoRideRecord()
            }

            "contactUs" -> {
                gotoFeedBack()
            }

            "withdraw" -> {
                gotoDrawProgress()
            }

            "recharge" -> {
                gotoRecharge()
            }
        }
    }

    /**
     * Only requests the code; the result comes back through mBusCodeLiveData, whose observer
     * dismisses the dialog and updates the panels.
     */
    private fun generateCode(enableLoading: Boolean) {
        if (enableLoading) {
            showLoadingDialog()
        }
        mViewModel?.generateCode()
    }

    private fun gotoLogin() {
        SchemeUtils.startCommonJump("/user_center/LoginActivity")
    }

    private fun gotoCardExplain() {
        UmengUtils.onEvent("Ride_Carddescription")
        SchemeUtils.startCommonJump(AppConfig.CARD_EXPLAIN)
    }

    /**
     * Confirming only starts the refund cancellation check; the page change happens later, when
     * mRefundLiveData delivers true. Cancelling just closes the dialog.
     */
    private fun gotoCardLogOff() {
        var dialog = DialogFactory.createAlertDialog("注销提示", "提交申请后账户将处于锁定状态无法使用乘车码乘车，电子公交卡储值账户余额将会在5个工作日内退回到您的个人账户（默认退回最后一次充值使用的支付账号），已注销的账户信息不可恢复，如再次使用石家庄电子公交卡需重新注册。", "确认注销", "我再想想", object : CommonAlertDialog.OnButtonClickListener {
            override fun onPositiveClick(v: View?) {
                mViewModel?.checkRefundCancellation()
            }

            override fun onNegativeClick(v: View?) {
            }

        })
        dialog.show(parentFragmentManager)
    }

    /**
     * Logs the event, then opens the recharge page; the extra true is passed to SchemeUtils as for
     * the other code pages.
     */
    private fun gotoRecharge() {
        UmengUtils.onEvent("Ride_Balancerecharge")
        SchemeUtils.startCommonJump("/code/rechargeIndex", true)
    }

    private fun gotoBalanceDetail() {
        UmengUtils.onEvent("Ride_Balancedetails")
        SchemeUtils.startCommonJump("/code/cardDetail", true)
    }

    /**
     * Also used by the "payOrder" error button, so an unpaid order leads to the ride records page.
     */
    private fun gotoRideRecord() {
        UmengUtils.onEvent("Ride_Busbill")
        SchemeUtils.startCommonJump("/code/BalanceRecordActivity", true)
    }

    private fun gotoDrawProgress() {
        SchemeUtils.startCommonJump("/code/withdrawResult")
    }

    private fun gotoFeedBack() {
        SchemeUtils.startCommonJump(AppConfig.SUGGESTION_SUBMIT)
    }


    /**
     * The adapter is bound to the initial empty mAdInfos; updateBanner later supplies real data
     * through setDatas.
     */
    private fun initBanner() {
        // Registers the banner with this fragment's lifecycle. Looping is also started and stopped
        // by hand in onVisible and onInvisible.
        mBinding.banner.addBannerLifecycleObserver(this);
        mBinding.banner.setAdapter(BannerImageAdapter(mAdInfos));
        mBinding.banner.setLoopTime(3000);
        mBinding.banner.setBannerRound2(BannerUtils.dp2px(6f).toFloat());
        mBinding.banner.setIndicator(RectangleIndicator(activity));
        mBinding.banner.setIndicatorHeight(BannerUtils.dp2px(3f).toInt());
        // Passes two indicator widths, 3 dp and 10 dp, alongside the 3 dp height and spacing.
        mBinding.banner.setIndicatorWidth(BannerUtils.dp2px(3f).toInt(), BannerUtils.dp2px(10f).toInt());
        mBinding.banner.setIndicatorSpace(BannerUtils.dp2px(3f).toInt());
        mBinding.banner.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray));
        mBinding.banner.setIndicatorSelectedColor(resources.getColor(R.color.white));
        mBinding.banner.setOnBannerListener(object : OnBannerListener<Any?> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // Guards against a position past the end, since updateBanner can clear or replace
                // mAdInfos while the banner still holds older pages.
                if (mAdInfos.size > position) {
                    val block = mAdInfos.get(position)
                    UmengUtils.onEvent("Ride_Bottombanner")
                    SchemeUtils.startPage(block)
                }
            }
        });
    }

    /**
     * Clears the current list first. If mAdInfos is the list from the last update, that list is
     * emptied too. Null or empty input hides the banner and leaves mAdInfos empty.
     */
    private fun updateBanner(commonAdInfos: List<ConfigBlock>?) {
        mAdInfos.clear()
        if (commonAdInfos == null || commonAdInfos.isEmpty()) {
            mBinding.banner.visibility = View.GONE
            return
        }
        // The cast keeps the incoming list object itself, so later updates clear that same list.
        mAdInfos = commonAdInfos as MutableList<ConfigBlock>
        mBinding.banner.visibility = View.VISIBLE
        mBinding.banner.setDatas(mAdInfos)
        val params = mBinding.banner.layoutParams
        // With two or more entries the banner loops, shows the indicator and accepts swipes. A
        // single entry stays still with no indicator.
        if (mAdInfos.size > 1) {
            mBinding.banner.isAutoLoop(true)
            mBinding.banner.indicator.indicatorView.visibility = View.VISIBLE
            mBinding.banner.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
            mBinding.banner.setIndicatorSelectedColor(resources.getColor(R.color.white))
            mBinding.banner.setUserInputEnabled(true)
        } else {
            mBinding.banner.isAutoLoop(false)
            mBinding.banner.indicator.indicatorView.visibility = View.GONE
            mBinding.banner.setUserInputEnabled(false)
        }
        // The banner spans the screen width minus getPx(24), and its height keeps an 87:351 ratio.
        // For a width of 1008 px, the height is 1008 * 87 / 351 = 249 after truncation.
        params.width = resources.displayMetrics.widthPixels - getPx(24)
        params.height = (params.width * 87f / 351f).toInt()
        mBinding.banner.layoutParams = params
    }

    /**
     * The ride activity row shows only when showName is non-null. A null info or null name hides
     * it and clears its text.
     */
    private fun updateRideActivity(rideActivityInfo: RideActivityInfo?) {
        mRideActivityInfo = rideActivityInfo
        if (mRideActivityInfo?.showName != null) {
            mBinding.llRideActivity.visibility = View.VISIBLE
            mBinding.tvRideActivity.text = mRideActivityInfo?.showName
        } else {
            mBinding.llRideActivity.visibility = View.GONE
            mBinding.tvRideActivity.text = ""
        }
    }
}
