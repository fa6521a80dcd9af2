/*
 * Shows the user's profile header and a list of menu rows, and sends each row tap to a navigation
 * target, a dialog or a permission request. initViews sizes a placeholder view to the status bar
 * height and registers this fragment as the one click listener for every row, so onClick
 * dispatches by view id. updateUserInfo fills the header on lazyLoad and again whenever
 * LiveDataBus posts a login, logout or user-info-update event, as registered in initData. Header
 * values are read from UserInfoManager when each refresh runs; the event payloads are not used.
 */
package com.fenvolin.usercenter.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ktx.statusBarHeight
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.UmengUtils
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.FragmentUserCenterBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

class UserCenterFragment : BaseBindingFragment<FragmentUserCenterBinding, UserViewModel>(),
    View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_user_center
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {

        // The height is set to statusBarHeight so the content starts below the status bar, and the
        // changed layoutParams object is assigned back so the view picks up the new height.
        mBinding.vStatusBarPalcehoder.apply {
            val layoutParams = layoutParams
            layoutParams.height = statusBarHeight
            this.layoutParams = layoutParams
        }

        // A row only responds if it is registered here and also has a matching branch in onClick.
        mBinding.llQrcode.setOnClickListener(this)
        mBinding.ivSetting.setOnClickListener(this)
        mBinding.llUserInfo.setOnClickListener(this)
        mBinding.llRideRecord.setOnClickListener(this)
        mBinding.llMyCard.setOnClickListener(this)
        mBinding.llUserHelp.setOnClickListener(this)
        mBinding.llFeedback.setOnClickListener(this)
        mBinding.llMyShare.setOnClickListener(this)
        mBinding.llQuestion.setOnClickListener(this)
        mBinding.llMyAbout.setOnClickListener(this)
        mBinding.llMyHotline.setOnClickListener(this)
        mBinding.llInvoice.setOnClickListener(this)

    }

    /**
     * The observers are bound to this fragment's lifecycle, so events stop arriving once it is
     * destroyed. Each observer ignores its payload and only triggers a full refresh.
     */
    override fun initData() {
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java).observe(this, object :
            Observer<LoginInfo> {
            override fun onChanged(t: LoginInfo?) {
                updateUserInfo()
            }
        })

        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java).observe(this, object :
            Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                updateUserInfo()
            }
        })

        LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java)
            .observe(this, object : Observer<LoginInfo> {
                override fun onChanged(t: LoginInfo?) {
                    updateUserInfo()
                }
            })
    }

    /**
     * This fills the header on first load; later changes come in through the bus observers in
     * initData.
     */
    override fun lazyLoad() {
        updateUserInfo()
    }

    /**
     * Most branches record an event with UmengUtils under a fixed key before they navigate, so
     * renaming a key changes the event name that gets reported.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_setting -> {
                UmengUtils.onEvent("PersonalCenter_Setup")
                SchemeUtils.startCommonJump("/user_center/setting")
            }
            R.id.ll_user_info -> {
                UmengUtils.onEvent("PersonalCenter_Personalinformation")
                SchemeUtils.startCommonJump("/user_center/myInfo", true)
            }
            R.id.ll_ride_record -> {
                UmengUtils.onEvent("PersonalCenter_Myorder")
                SchemeUtils.startCommonJump("shijiazhuang://wxminiapp?appId=gh_000000000000&page=pages/orderList/orderList", true)
            }
            R.id.ll_my_card -> {
                UmengUtils.onEvent("PersonalCenter_Mycardbag")
                SchemeUtils.startCommonJump(AppConfig.MYCARD_INDEX, true)
            }
            R.id.ll_user_help -> {
                UmengUtils.onEvent("PersonalCenter_setup_Usehelp")
                SchemeUtils.startCommonJump(AppConfig.APP_USER_HELP)
            }
            R.id.ll_question -> {
            }
            R.id.ll_my_hotline -> {
                UmengUtils.onEvent("PersonalCenter_setup_Servicehotline")
                showHotlineDialog()
            }
            R.id.ll_feedback -> {
                UmengUtils.onEvent("PersonalCenter_Feedback")
                requestPermission()
            }
            R.id.ll_qrcode -> {
                SchemeUtils.startCommonJump("shijiazhuang://wxminiapp?appId=gh_000000000000&page=pagesAnother/lineQrCode/lineQrCode", true)
            }
            R.id.ll_my_share -> {
                gotoShare()
            }
            R.id.ll_my_about -> {
                UmengUtils.onEvent("PersonalCenter_Aboutus")
                SchemeUtils.startCommonJump(AppConfig.ABOUT_US_URL)
            }

            R.id.ll_invoice -> {
                // The login name is appended directly to APP_INVOICE_URL with no separator, so the
                // base URL must end where the name belongs.
                val url = AppConfig.APP_INVOICE_URL + UserInfoManager.getLoginName()
                // addWebTitle passes "发票中心" as the title for the opened page.
                SchemeUtils.startCommonJump(url, true, SchemeUtils.addWebTitle("发票中心"))
            }
        }
    }

    /**
     * Builds a dialog with one item. Tapping that item dials the number from
     * R.string.my_hotline_tel, not the text shown in the item label.
     */
    private fun showHotlineDialog() {
        val dialog = DialogFactory.createSimpleSelectDialog(
            listOf("呼叫(0000)00000"),
            null,
            "",
            null,
            object : SimpleSelectDialog.OnSelectItemListener {
                override fun onItemSelected(position: Int) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only fills in the dialer and does not place the call, so it
                    // needs no call permission.
                    val data = Uri.parse("tel:${getString(R.string.my_hotline_tel)}")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = data
                    // If the fragment is no longer attached, activity is null and no dialer is
                    // started.
                    activity?.startActivity(intent)
                }

                override fun dismiss() {

                }

            }
        )
        // Using childFragmentManager ties the dialog to this fragment rather than to the activity.
        dialog.show(childFragmentManager)
    }

    /**
     * Asks for the permissions described by the privacy_storage_camera_feedback text.
     */
    private fun requestPermission() {
        PermissionStrategy.with(requireActivity())
            .requestulti(
                getString(R.string.privacy_storage_camera_feedback),
                object : Consumer() {
                    override fun accept(granted: MutableList<String>?, isAll: Boolean) {
                        // super.accept runs first so the base Consumer handling still happens.
                        super.accept(granted, isAll)
                        // The feedback page opens only when isAll is true. With a partial grant
                        // the user stays on this screen with no navigation.
                        if (isAll) {
                            SchemeUtils.startCommonJump(AppConfig.SUGGESTION_SUBMIT, true)
                        }
                    }
                },
                1,
                2
            )

    }

    /**
     * Opens a share dialog with a fixed title, description and APP_SHARE_URL; the leading 0 is
     * passed through to createShareDialog unchanged.
     */
    private fun gotoShare() {
        val dialog = DialogFactory.createShareDialog(
            0,
            "石家庄公交",
            "移动便捷乘车，实时查看车辆位置",
            AppConfig.APP_SHARE_URL
        )
        dialog.show(childFragmentManager)

    }

    /**
     * Rebuilds the whole header from UserInfoManager on every call, so it can be repeated safely.
     * For example, a logged-in user with an empty avatar and an empty nickname gets the default
     * logged-in avatar and the prompt "点击设置昵称".
     */
    private fun updateUserInfo() {
        if (UserInfoManager.isLogin) {
            val avatar = UserInfoManager.getAvatar()
            if (!TextUtils.isEmpty(avatar)) {
                // placeholder and error use the same drawable, so an avatar that is loading or
                // fails to load looks the same as having no avatar.
                Glide.with(this).load(avatar)
                    .placeholder(R.drawable.icon_user_avatar_login_default)
                    .error(R.drawable.icon_user_avatar_login_default)
                    .into(mBinding.ivAvatar)
            } else mBinding.ivAvatar.setImageResource(R.drawable.icon_user_avatar_login_default)


            mBinding.tvLoginName.text = UserInfoManager.getDisplayLoginName()
            val nickName = UserInfoManager.getNickName()
            mBinding.tvNickName.text = if (TextUtils.isEmpty(nickName)) "点击设置昵称" else nickName
            // The nickname guide icon is hidden while logged in and shown again on logout, so the
            // two branches must both set its visibility.
            mBinding.ivNickNameGuide.visibility = View.GONE
        } else {
            // The logged-out branch resets every header field, so no name from the previous user
            // stays on screen after logout.
            mBinding.ivAvatar.setImageResource(R.drawable.icon_user_avatar_no_login_default)
            mBinding.tvNickName.text = getString(R.string.login_or_register)
            mBinding.tvLoginName.text = getString(R.string.welcome_user_center)
            mBinding.ivNickNameGuide.visibility = View.VISIBLE
        }

    }


}
