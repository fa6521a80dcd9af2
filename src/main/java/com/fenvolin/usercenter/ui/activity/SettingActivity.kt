/*
 * Shows and edits the user's app settings screen: refresh frequency, how many stops ahead a bus
 * reminder fires, the reminder ringtone, notification and location status, and login, logout and
 * account cancellation. Values are read from CacheDataUtil into the labels when the screen opens,
 * and each picker writes the chosen value back while updating its label. One MediaPlayer is shared
 * by the ringtone picker for previews and is released in onDestroy. Login state, cancellation
 * results and card status arrive through LiveDataBus events and the view model's LiveData, and
 * each one re-renders part of the screen or closes it.
 */
package com.fenvolin.usercenter.ui.activity

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.fenvolin.buslive.utils.RemindManager
import com.fenvolin.code.model.CardInfo
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.rxpermission.RxPermissions
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivitySettingBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel

import io.reactivex.rxjava3.functions.Consumer

@Route(path = RouteConfig.SettingActivity)
class SettingActivity : BaseBindingActivity<ActivitySettingBinding, UserViewModel>() {
    /**
     * Created in initViews before updateSettingUI, which reads location permission through it to
     * choose the location label.
     */
    private var mRxpermissions: RxPermissions? = null
    /**
     * Parallel to mRingPathList: index i in both lists describes the same tone, so the picker's
     * selected index reads the name and the path from either list.
     */
    private var mRingNameList: MutableList<String>? = null
    private var mRingPathList: MutableList<String>? = null
    /**
     * One player shared by every preview; each preview resets it before loading a new source.
     */
    private var mMediaPlayer: MediaPlayer? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_setting
    }

    /**
     * Order matters: the permission helper, the lists and the player must exist before
     * updateSettingUI reads permissions and initRing fills the lists.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mRxpermissions = RxPermissions(this)
        mRingNameList = ArrayList()
        mRingPathList = ArrayList()
        mMediaPlayer = MediaPlayer()
        updateSettingUI()
        updateUserUI()
        initRing()
        initLogOff()
    }

    /**
     * Routes a click to its handler by view id; a view whose id matches none of these is ignored.
     */
    fun onClick(view: View) {
        val id: Int = view.getId()
        if (id == R.id.ll_push_state) {
            gotoNotificationSetting()
        } else if (id == R.id.ll_location_state) {
            gotoLocationSetting()
        } else if (id == R.id.ll_refresh_frquency) {
            settingFrquency()
        } else if (id == R.id.ll_bus_remind) {
            settingRemind()
        } else if (id == R.id.ll_remind_ring) {
            settingRing()
        } else if (id == R.id.tv_action) {
            userAction()
        } else if (id == R.id.tv_unregister) {
            unRegister()
        }
    }

    /**
     * Login and logout events re-render the account button, and CLOSE_UNREGISTER closes this
     * screen.
     */
    override fun initData() {
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java)
            .observe(this, object : Observer<LoginInfo?> {
                override fun onChanged(loginInfo: LoginInfo?) {
                    updateUserUI()
                }
            })
        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java)
            .observe(this, object : Observer<Boolean?> {
                override fun onChanged(aBoolean: Boolean?) {
                    updateUserUI()
                }
            })
        LiveDataBus.getInstance().with("CLOSE_UNREGISTER", Boolean::class.java)
            .observe(this, object : Observer<Boolean?> {
                override fun onChanged(aBoolean: Boolean?) {
                    finish()
                }
            })
        // Only a true result leads to the unsubscribe page; false does nothing here.
        mViewModel?.mRefundLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(isSuccess: Boolean) {
                if (isSuccess) {
                    SchemeUtils.startCommonJump("/user_center/unsubscribe")
                }
            }
        })
        // A null cardInfo throws at the !! and is caught, so the button is left unchanged; nothing
        // in this observer turns the button back on.
        mViewModel?.mCardInfoLiveData?.observe(this, object : Observer<CardInfo?> {
            override fun onChanged(cardInfo: CardInfo?) {
                try {
                    val cardStatus = cardInfo!!.cardStatus
                    // 卡状态为 7 时禁用注销按钮
                    if (cardStatus == "7") {
                        mBinding!!.tvUnregister.isEnabled = false
                        mBinding!!.tvUnregister.setTextColor(Color.GRAY)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * An empty stored ring shows the default tone name; a stored "name,path" shows only the text
     * before the first comma.
     */
    private fun updateSettingUI() {
        val cachedRing = CacheDataUtil.getRemindRing()
        val remindRing: String?
        remindRing = if (cachedRing != null && cachedRing.isEmpty()) {
            "默认铃声"
        } else {
            CacheDataUtil.getRemindRing()?.split(",")?.get(0)
        }
        mBinding!!.tvRemindRing.text = remindRing
        val refreshFrequency = CacheDataUtil.getRefreshFrequency()
        var refreshText = "手动刷新"
        // Refresh values other than the three known constants keep the manual-refresh label set on
        // the line above.
        if (refreshFrequency == AppConfig.USERCENTER_AUTO_SETTING_NONE) {
            refreshText = "手动刷新"
        } else if (refreshFrequency == AppConfig.USERCENTER_AUTO_SETTING_10) {
            refreshText = "自动刷新（10秒）"
        } else if (refreshFrequency == AppConfig.USERCENTER_AUTO_SETTING_15) {
            refreshText = "自动刷新（15秒）"
        }
        mBinding!!.tvRefreshFrquency.text = refreshText
        val stopRemind = CacheDataUtil.getRemindAhead()
        var stopRemindText = "不提前"
        // Stored values outside the four constants keep the "no advance" label.
        if (stopRemind == AppConfig.USERCENTER_REMIND_AHEAD_0) {
            stopRemindText = "不提前"
        } else if (stopRemind == AppConfig.USERCENTER_REMIND_AHEAD_1) {
            stopRemindText = "提前一站"
        } else if (stopRemind == AppConfig.USERCENTER_REMIND_AHEAD_2) {
            stopRemindText = "提前两站"
        } else if (stopRemind == AppConfig.USERCENTER_REMIND_AHEAD_3) {
            stopRemindText = "提前三站"
        }
        mBinding!!.tvBusRemind.text = stopRemindText
        mBinding!!.tvPushState.text = if (SDKUtil.areNotificationsEnabled()) "已开通" else "点击设置"
        mBinding!!.tvLocationState.text =
            if (SDKUtil.isLocationEnabled() && mRxpermissions!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) "已开通" else "点击设置"
    }

    /**
     * The account button reads "log out" in red when logged in, and "log in" in the button color
     * otherwise; the unregister button is shown only while logged in.
     */
    private fun updateUserUI() {
        if (UserInfoManager.isLogin()) {
            mBinding!!.tvAction.text = "退出当前帐号"
            mBinding!!.tvAction.setTextColor(resources.getColor(R.color.app_red))
            mBinding!!.tvUnregister.visibility = View.VISIBLE
        } else {
            mBinding!!.tvAction.text = "登录账号"
            mBinding!!.tvAction.setTextColor(resources.getColor(R.color.positive_btn_normal))
            mBinding!!.tvUnregister.visibility = View.GONE
        }
    }


    /**
     * Requests card info; the mCardInfoLiveData observer in initData uses the result to decide
     * whether the unregister button stays enabled.
     */
    private fun initLogOff() {
        mViewModel?.getCardInfo()
    }

    /**
     * Index 0 is always the default entry with an empty path, the marker the preview and save
     * logic use for the bundled tone.
     */
    private fun initRing() {
        mRingNameList?.add("默认铃声")
        mRingPathList?.add("")
        try {
            val projection = arrayOf(
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME
            )
            // Internal audio sorted by display name; a null cursor skips the loop and the close.
            val cursor: Cursor? = getContentResolver().query(
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Audio.Media.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
            )
            while (cursor != null && cursor.moveToNext()) {
                val ringName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                val ringPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                // Titles already listed are skipped along with their paths, so for duplicate
                // titles only the first row's path is kept and both lists grow in step.
                if (!mRingNameList!!.contains(ringName)) {
                    mRingNameList?.add(ringName)
                    mRingPathList?.add(ringPath)
                }
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The picker index maps to an AppConfig constant in the same order as the labels, matching
     * updateSettingUI; e.g. index 2 shows the 15-second label and stores
     * USERCENTER_AUTO_SETTING_15.
     */
    private fun settingFrquency() {
        val autoFrequency = arrayOf("手动刷新", "自动刷新（10秒）", "自动刷新（15秒）")
        val optionsPickerView = DialogFactory.createOptionsPicker(
            this, listOf(*autoFrequency), null, null,
            object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    mBinding!!.tvRefreshFrquency.text = autoFrequency[options1]
                    var value: Int
                    when (options1) {
                        0 -> value = AppConfig.USERCENTER_AUTO_SETTING_NONE
                        1 -> value = AppConfig.USERCENTER_AUTO_SETTING_10
                        2 -> value = AppConfig.USERCENTER_AUTO_SETTING_15
                        else -> value = 0
                    }
                    CacheDataUtil.setRefreshFrequency(value)
                }
            }, null
        )
        optionsPickerView.show()
    }

    /**
     * Index 0 to 3 maps to USERCENTER_REMIND_AHEAD_0 to _3 in label order; e.g. picking the second
     * entry stores USERCENTER_REMIND_AHEAD_1.
     */
    private fun settingRemind() {
        val stopsNum = arrayOf("不提前", "提前一站", "提前两站", "提前三站")
        val optionsPickerView = DialogFactory.createOptionsPicker(
            this, listOf(*stopsNum),
            null, null, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    mBinding!!.tvBusRemind.text = stopsNum[options1]
                    var value: Int
                    when (options1) {
                        0 -> value = AppConfig.USERCENTER_REMIND_AHEAD_0
                        1 -> value = AppConfig.USERCENTER_REMIND_AHEAD_1
                        2 -> value = AppConfig.USERCENTER_REMIND_AHEAD_2
                        3 -> value = AppConfig.USERCENTER_REMIND_AHEAD_3
                        else -> value = 0
                    }
                    // The cache is written before updateRemindAhead is called, so that call runs
                    // after the new value is stored.
                    CacheDataUtil.setRemindAhead(value)
                    RemindManager.getInstance().updateRemindAhead()
                }
            }, object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {

                }
            })
        optionsPickerView.show()
    }

    /**
     * The change listener plays a preview of each entry the user scrolls to, the select listener
     * saves the choice, and the dismiss listener stops any preview still playing.
     */
    private fun settingRing() {
        val optionsPickerView = DialogFactory.createOptionsPicker(
            this, mRingNameList!!, null, null,
            object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    // Stops the preview of the scrolled entry before the choice is saved.
                    stopPlayer()
                    mBinding!!.tvRemindRing.text = mRingNameList!!.get(options1)
                    // Tones with a real path are stored as "name,path"; the default entry stores
                    // "", which the reminders and this screen take as the bundled tone.
                    if (!TextUtils.isEmpty(mRingPathList!!.get(options1))) {
                        CacheDataUtil.setRemindRing(mRingNameList!!.get(options1) + "," + mRingPathList!!.get(options1))
                    } else {
                        CacheDataUtil.setRemindRing("")
                    }
                }
            },
            object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                    try {
                        stopPlayer()
                        // Returns the player to its idle state, since setDataSource is only
                        // allowed there after an earlier preview.
                        mMediaPlayer!!.reset()
                        if (TextUtils.isEmpty(mRingPathList!!.get(options1))) {
                            // The bundled tone sits inside the app package, so it is played from a
                            // file descriptor plus its start offset and length instead of a path.
                            val file = application.resources.openRawResourceFd(R.raw.ms)
                            mMediaPlayer!!.setDataSource(
                                file.getFileDescriptor(),
                                file.getStartOffset(), file.getLength()
                            )
                        } else {
                            mMediaPlayer!!.setDataSource(mRingPathList!!.get(options1))
                        }
                        // prepare runs on the calling thread; any failure in loading or playing is
                        // only logged, leaving that entry silent.
                        mMediaPlayer!!.prepare()
                        mMediaPlayer!!.start()
                    } catch (e: java.lang.Exception) {
                        Log.e(TAG, "MediaPlayer err" + e.localizedMessage)
                    }
                }
            }
        )
        optionsPickerView.show()
        // Dismissing the picker without choosing still stops the preview.
        optionsPickerView.setOnDismissListener(object : OnDismissListener {
            override fun onDismiss(o: Any) {
                stopPlayer()
            }
        })
    }

    /**
     * Calls stop only while playing; isPlaying can throw in some player states, so errors are
     * logged, not rethrown.
     */
    private fun stopPlayer() {
        try {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.stop()
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "stopPlayer err" + e.localizedMessage)
        }
    }


    /**
     * Without fine-location permission, a dialog offers to request it and the method returns; only
     * with the permission granted does it open the system location settings.
     */
    private fun gotoLocationSetting() {
        if (!mRxpermissions!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            val dialog = DialogFactory.createAlertDialog("提示", "需要开启定位权限",
                "去开启", "取消", object : CommonAlertDialog.OnButtonClickListener {
                    override fun onPositiveClick(view: View?) {
                        handlerLocationPermission()
                    }

                    override fun onNegativeClick(view: View?) {
                    }
                })
            dialog.show(supportFragmentManager)
            return
        }

        SDKUtil.openLocationSetting(this, object : ActivityResultCallBack {
            // On return from the settings screen, the label is worked out again from both
            // conditions, as in updateSettingUI.
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                mBinding!!.tvLocationState.text = if (SDKUtil.isLocationEnabled() && mRxpermissions!!.isGranted(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) "已开通" else "点击设置"
            }
        })
    }

    /**
     * requestEach emits one result for the requested permission, which lands in one of three
     * cases.
     */
    private fun handlerLocationPermission() {
        mRxpermissions!!.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(Consumer { permission ->
                if (permission.granted) {
                    // 用户已经同意该权限
                    mBinding!!.tvLocationState.setText(if (SDKUtil.isLocationEnabled()) "已开通" else "点击设置")
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    mBinding!!.tvLocationState.text = "点击设置"
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    SDKUtil.openAppDetailSetting(this@SettingActivity)
                }
            })
    }

    private fun gotoNotificationSetting() {
        // The label is refreshed on return, since the user may have changed notification access in
        // the system screen.
        SDKUtil.openNotificationSetting(this, object : ActivityResultCallBack {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                mBinding!!.tvPushState.text = if (SDKUtil.areNotificationsEnabled()) "已开通" else "点击设置"
            }
        })
    }

    /**
     * The same button logs out when signed in and starts login otherwise.
     */
    private fun userAction() {
        if (UserInfoManager.isLogin()) {
            doLogout()
        } else {
            LoginHelper.startLogin()
        }
    }

    /**
     * The label is not changed here; that is left to the LOGOUT observer registered in initData.
     */
    private fun doLogout() {
        val dialog = DialogFactory.createAlertDialog("提示", "确认退出当前账号吗？",
            "确认", "取消",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(view: View?) {
                    UserInfoManager.logout()
                }

                override fun onNegativeClick(view: View?) {
                }
            })
        dialog.show(supportFragmentManager)
    }

    /**
     * Confirming only calls checkRefundCancellation; moving on to the unsubscribe page is left to
     * the mRefundLiveData observer in initData, which acts only on true.
     */
    private fun unRegister() {
        val dialog = DialogFactory.createAlertDialog(
            "注销提示",
            "提交申请后账户将处于锁定状态无法使用乘车码乘车，电子公交卡储值账户余额将会在5个工作日内退回到您的个人账户（默认退回最后一次充值使用的支付账号），已注销的账户信息不可恢复，如再次使用石家庄电子公交卡需重新注册。",
            "确认注销", "我再想想",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(view: View?) {
                    mViewModel?.checkRefundCancellation()
                }

                override fun onNegativeClick(view: View?) {
                }
            })
        dialog.show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a preview that may still be playing and releases the player when the screen is destroyed.
        if (mMediaPlayer != null) {
            stopPlayer()
            // Releasing and clearing the field after stopping means a second pass through this
            // block finds null and does nothing.
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }

    override fun getDefaultTitle(): String {
        return "设置"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }
}
