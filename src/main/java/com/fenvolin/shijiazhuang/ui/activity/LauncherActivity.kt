/*
 * Runs the first launch screen: it sets up a guide pager and, on first run, holds the user at a
 * privacy agreement dialog before continuing. initViews fills the pager with four guide drawables
 * whose button calls navigateJump, then sets the map and JCollectionAuth privacy flags. If the
 * cached version code is 223 or more, app init runs and navigation happens at once. Otherwise a
 * dialog that cannot be cancelled asks for agreement. Confirming stores 223, shows the pager and
 * runs app init, leaving navigation to the guide button. Declining opens a tips dialog that either
 * reopens the agreement or exits the app.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.jiguang.api.utils.JCollectionAuth
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapsInitializer
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ClickableSpanWithoutUnderLine
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.adapter.GuidePageAdapter
import com.fenvolin.shijiazhuang.core.App
import com.fenvolin.shijiazhuang.core.PrivacyUtils
import com.fenvolin.shijiazhuang.databinding.ActivityLauncherBinding

@Route(path = RouteConfig.LauncherActivity)
class LauncherActivity : BaseBindingActivity<ActivityLauncherBinding, BaseViewModel>() {

    /**
     * Held so that the guide button listener can be attached after the adapter is set on the
     * pager.
     */
    private var mAdapter: GuidePageAdapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        val imgList: MutableList<Int> = ArrayList()
        imgList.add(R.drawable.guide1)
        imgList.add(R.drawable.guide2)
        imgList.add(R.drawable.guide3)
        imgList.add(R.drawable.guide4)

        mAdapter = GuidePageAdapter(imgList)
        mBinding.vpImages.adapter = mAdapter
        mAdapter!!.setOnBtnClickListner(View.OnClickListener {
            navigateJump()
        })
        // These flags are set on every launch, before any app init: both map privacy-show flags
        // are true, and JCollectionAuth auth is false.
        MapsInitializer.updatePrivacyShow(BaseApp.appContext, true, true)
        JCollectionAuth.setAuth(BaseApp.appContext, false)

        // Privacy agreement already accepted for this version
        if (CacheDataUtil.getVersionCode() >= 223) {
            PrivacyUtils.getInstance()?.appInit()
            navigateJump()
        } else {
            showAgreementDialog(this)
        }
    }

    private fun navigateJump() {
        // Launches carrying intent data skip the ad and go straight to the tab route, which opens
        // the link as its navTabUrl.
        val launchRouter = if (intent.data != null) {
            "/app/tab"
        } else {
            // The ad screen is chosen only when isNeedShowAd finds cached ad info with a non-empty
            // bannerImageUrl, the same test AdInfoActivity uses.
            if (isNeedShowAd) "/app/AdInfoActivity" else "/app/tab"
        }
        // The params map is always attached; without intent data its tab URL value is null. The
        // launcher finishes only when the target route arrives.
        ARouter.getInstance().build(launchRouter)
            .withSerializable(RouteConfig.Params.EXTRA_ROUTE_PARAMS, hashMapOf(RouteConfig.Params.EXTRA_MAIN_TAB_URL to intent.data?.toString()))
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    finish()
                }
            })
    }

    /**
     * Re-reads the cache on each access rather than storing the result.
     */
    private val isNeedShowAd: Boolean
        get() {
            val openAdInfo = CacheDataUtil.getOpenAdInfo()
            return openAdInfo != null && !TextUtils.isEmpty(openAdInfo.bannerImageUrl)
        }

    private fun showAgreementDialog(activity: Activity) {
        // The dialog can't be dismissed by back or an outside touch, so the user must press one of
        // its two buttons.
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val root = View.inflate(activity, R.layout.dialog_agreement, null)
        dialog.setContentView(root)
        val tvContent = root.findViewById<TextView>(R.id.tv_dialog_agreement)
        tvContent.text = protocolSpan
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.setHighlightColor(Color.TRANSPARENT)
        root.findViewById<View>(R.id.btn_confirm).setOnClickListener{
            // Storing 223 makes the next launch take the direct path in initViews. Here
            // navigateJump is not called; the revealed pager's button continues instead.
            CacheDataUtil.setVersionCode(223)
            dialog.dismiss()
            mBinding.vpImages.visibility = View.VISIBLE
            PrivacyUtils.getInstance()?.appInit()
        }
        root.findViewById<View>(R.id.btn_cancel).setOnClickListener{
            // This dialog is dismissed, and going back from the tips dialog builds a fresh one
            // through showAgreementDialog.
            showTipsDialog()
            dialog.dismiss()
        }
        val window = dialog.window
        // ColorDrawable(0) makes the window background fully transparent.
        window?.setBackgroundDrawable(ColorDrawable(0))
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        // The dialog is 80% of the screen width, for example 864 px on a 1080 px wide display.
        layoutParams?.width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        dialog.show()
    }

    /**
     * Builds the agreement text with two blue, clickable title ranges, each opening its protocol
     * page with a web title.
     */
    private val protocolSpan: SpannableString
        get() {
            val protocolStr = "详细信息请阅读完整版《用户使用协议》、《用户隐私协议》"
            val userIndex = protocolStr.indexOf("《用户使用协议》")
            val privacyIndex = protocolStr.indexOf("《用户隐私协议》")
            // Each bracketed title is 8 characters, counting both brackets, so adding 8 gives the
            // exclusive end. Here userIndex is 10, so the range is 10 to 18. The privacy title
            // starts at 19 after the separator and ends at 27, the string's length.
            val userEndIndex = userIndex + 8
            val privacyEndIndex = privacyIndex + 8
            val span = SpannableString(protocolStr)
            span.setSpan(
                object : ClickableSpanWithoutUnderLine() {
                    override fun onClick(widget: View) {
                        SchemeUtils.startCommonJump(
                            AppConfig.USER_PROTOCOL,
                            false,
                            SchemeUtils.addWebTitle("用户使用协议")
                        )
                    }
                },
                userIndex,
                userEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A separate span colours the same range that the clickable span covers.
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#348FFF")),
                userIndex,
                userEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                object : ClickableSpanWithoutUnderLine() {
                    override fun onClick(widget: View) {
                        SchemeUtils.startCommonJump(
                            AppConfig.PRIVACY_PROTOCOL,
                            false,
                            SchemeUtils.addWebTitle("隐私政策协议")
                        )
                    }
                },
                privacyIndex,
                privacyEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#348FFF")),
                privacyIndex,
                privacyEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return span
        }

    /**
     * Positive reopens the agreement through showAgreementDialog; negative quits through App.exit.
     * The two trailing flags are passed to DialogFactory unchanged.
     */
    private fun showTipsDialog() {
        val dialog: CommonAlertDialog = DialogFactory.createAlertDialog(
            "提示",
            "尊敬的用户，我们非常重视个人信息的保护，承诺严格按照《用户隐私协议》保护和处理您的信息，如您不同意该隐私政策，很遗憾，我们将无法为您提供服务。",
            "返回查看隐私政策",
            "退出APP",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(dialog: View?) {
                    showAgreementDialog(this@LauncherActivity)
                }

                override fun onNegativeClick(dialog: View?) {
                    App.exit()
                }
            },
            true,
            false
        )
        // Uses the activity's supportFragmentManager to show the dialog.
        dialog.show(supportFragmentManager)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_launcher
    }

    override fun getTitleBarType(): Int {
        return 0
    }
}
