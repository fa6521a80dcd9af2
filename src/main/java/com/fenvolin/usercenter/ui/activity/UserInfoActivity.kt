/*
 * Shows and edits the logged-in user's avatar, nickname and gender. initViews binds the radio
 * group and nickname field to mUserGender and mNickName, then fills the form from UserInfoManager,
 * or closes the screen if no user is logged in. initData watches the view model's save and upload
 * results and two LiveDataBus events. Tapping the avatar opens a two-item dialog whose choice goes
 * to CameraPhotoHelper, and the returned file goes to uploadImage. Save sends the form's values to
 * updateUserInfo, and a true result writes them back to UserInfoManager and closes the screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.CameraPhotoHelper
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.UmengUtils
import com.fenvolin.common.widget.CommonCallBack
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUserInfoBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

import java.io.File

@Route(path = RouteConfig.UserInfoActivity)
class UserInfoActivity : BaseBindingActivity<ActivityUserInfoBinding, UserViewModel>() {
  private var mNickName: String = ""
  /**
   * Stays null until updateInfo loads a stored gender or the user checks a radio button.
   */
  private var mUserGender: String? = null
  /**
   * Assigned only in updateInfo, from the avatar stored in UserInfoManager.
   */
  private var mAvatarUrl: String = ""

  override fun getLayoutRes(): Int {
    return R.layout.activity_user_info
  }

  override fun initViews(savedInstanceState: Bundle?) {
    // gender codes: 1 = male, 2 = female, 3 = undisclosed
    mBinding.rgSex.setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.rb_man -> mUserGender = "1"
        R.id.rb_woman -> mUserGender = "2"
        R.id.rb_secret -> mUserGender = "3"
      }
    }
    mBinding.etNickName.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        mNickName = s.toString()
      }
    })
    initUserInfo()
  }

  override fun initData() {
    // A false or null result only hides the loading dialog, so the screen stays open for another
    // try.
    mViewModel?.mUpdateUserLiveData?.observe(this, Observer { b: Boolean? ->
      dismissLoadingDialog()
      if (b != null && b) {
        if (b != null && b) {
          // The form's values are written to UserInfoManager only after the server accepts them,
          // keeping the stored signature unchanged.
          UserInfoManager.updateUserInfo(
            mAvatarUrl, mNickName, mUserGender, UserInfoManager.getSignature()
          )
          finish()
        }
      }
    })

    mViewModel?.mUploadImageLiveData?.observe(this, Observer { imgUrl: String? ->
      dismissLoadingDialog()
      // A null or empty URL means nothing is stored and no toast is shown.
      if (imgUrl.isNullOrEmpty()) {
        return@Observer
      }
      ToastUtil.showShort("上传成功")
      // Only the avatar changes here, and the other three values are read back from
      // UserInfoManager.
      UserInfoManager.updateUserInfo(
        imgUrl, UserInfoManager.getNickName(), UserInfoManager.getUserGender(), UserInfoManager.getSignature()
      )
    })

    // The posted LoginInfo is ignored, and the whole form is reloaded from UserInfoManager.
    LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java).observe(this,
      Observer<LoginInfo?> { updateInfo() })

    LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java).observe(this, Observer {
      finish()
    })

  }

  /**
   * Picks the action from the clicked view's id, and ids not listed do nothing.
   */
  fun onClick(view: View) {
    when (view.id) {
      R.id.bt_save -> save()
      R.id.iv_avatar -> {
        requestPermission()
      }
      R.id.ll_phone -> {
        UmengUtils.onEvent("PersonalCenter_Personalinformation_Mobilenumber")
        SchemeUtils.startCommonJump("/user_center/changeMobile")
      }
    }
  }

  private fun updateInfo() {
    val avatarUrl = UserInfoManager.getAvatar()
    if (!TextUtils.isEmpty(avatarUrl)) {
      Glide.with(this).load(avatarUrl).placeholder(R.drawable.icon_user_avatar_no_login_default)
        .error(R.drawable.icon_user_avatar_no_login_default).into(mBinding.ivAvatar)
    } else {
      mBinding.ivAvatar.setImageResource(R.drawable.icon_user_avatar_no_login_default)
    }
    mAvatarUrl = avatarUrl
    // setText fires afterTextChanged, which already updates mNickName, before the direct
    // assignment below.
    mBinding.etNickName.setText(UserInfoManager.getNickName())
    val userGender = UserInfoManager.getUserGender()
    val nickName = UserInfoManager.getNickName()
    mNickName = nickName
    mUserGender = userGender
    // Checking a button fires the group listener, which stores the same code again. A stored value
    // other than "1" to "3" leaves every button unchecked, while mUserGender keeps that value.
    when {
      TextUtils.equals("1", userGender) -> {
        mBinding.rbMan.isChecked = true
      }
      TextUtils.equals("2", userGender) -> {
        mBinding.rbWoman.isChecked = true
      }
      TextUtils.equals("3", userGender) -> {
        mBinding.rbSecret.isChecked = true
      }
    }
    mBinding.tvPhone.text = UserInfoManager.getDisplayLoginName()

  }

  private fun initUserInfo() {
    if (UserInfoManager.isLogin) {
      updateInfo()
    } else {
      ToastUtil.showShort("用户未登录")
      finish()
    }
  }

  private fun requestPermission() {
    showSelectDialog()
  }

  private fun showSelectDialog() {
    DialogFactory.createSimpleSelectDialog(
      listOf("拍照", "从相册中获取"), null, "修改头像", null,
      object : SimpleSelectDialog.OnSelectItemListener {
        // position is the index in the option list, so 0 is the first entry and 1 the second.
        override fun onItemSelected(position: Int) {
          tryToPhoto(position)
        }

        override fun dismiss() {
        }
      }
    ).show(supportFragmentManager)
  }

  private fun tryToPhoto(position: Int) {
    CameraPhotoHelper.tryToPhoto(this, position, object : CommonCallBack<File> {
      override fun onSuccess(t: File?) {
        showLoadingDialog("正在上传")
        mViewModel?.uploadImage(
          UserInfoManager.getLoginAccountId(), UserInfoManager.getLoginName(), t!!
        )
      }

      override fun onFailure(errorCode: String?, errorMsg: String?) {

      }
    })
  }

  private fun save() {
    showLoadingDialog("正在保存")
    // An unset gender is saved as "undisclosed": null or "" becomes "3", and Integer.valueOf gives
    // 3.
    val userGender = if (TextUtils.isEmpty(mUserGender)) "3" else mUserGender
    val gender = Integer.valueOf(userGender)
    mViewModel?.updateUserInfo(mAvatarUrl, gender, mNickName, UserInfoManager.getSignature())
  }

  override fun getDefaultTitle(): String {
    return "个人资料"
  }

  override fun getTitleBarMode(): Int {
    return 2
  }

}
