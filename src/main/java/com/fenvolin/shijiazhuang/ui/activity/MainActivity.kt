/*
 * Hosts the app's main screen: a four-page pager driven by a bottom tab bar, with a tab position
 * and a url taken from the launching intent. getDataFromIntent stores both values, and navigate,
 * run from initData and from onNewIntent, applies them once the pager exists. On start it also
 * sets up UniApp, checks login availability, asks the view model for ad and reminder data and
 * checks for an app update. Back presses need two taps within two seconds to exit, and key presses
 * plus the foreground check decide whether a warning toast shows when the screen is paused.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.NewUpdateManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.uni.UniApp
import com.fenvolin.common.utils.LoginHelper
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.UmengUtils
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.adapter.MainFragmentAdapter
import com.fenvolin.shijiazhuang.core.App
import com.fenvolin.shijiazhuang.databinding.ActivityMainBinding
import com.fenvolin.shijiazhuang.viewmodel.HomeViewModel

@Route(path = RouteConfig.MainActivity)
class MainActivity : BaseBindingActivity<ActivityMainBinding,HomeViewModel>() {
    private var mFragmentAdapter: MainFragmentAdapter? = null

    // back to exit
    private var mIsPrepareExit = false
    /**
     * The icon arrays and titles are matched by index, one entry per tab, so all three must keep
     * the same length and order.
     */
    private val selectIcons = intArrayOf(
        R.drawable.icon_tabbar_home_focus,
        R.drawable.icon_tabbar_on_time_bus_focus,
        R.drawable.icon_tabbar_code_focus,
        R.drawable.icon_tabbar_my_focus
    )
    private val normalIcons = intArrayOf(
        R.drawable.icon_tabbar_home_default,
        R.drawable.icon_tabbar_on_time_bus_default,
        R.drawable.icon_tabbar_code,
        R.drawable.icon_tabbar_my_default
    )
    private val titles = arrayOf("首页", "实时公交", "乘车码", "我的")

    //是否需要提示
    private var needAlarm = false
    /**
     * -1 means no tab was requested; navigate resets it to -1 after use, so a requested tab is
     * applied only once.
     */
    private var navTabPosition = -1

    private var navTabUrl: String? = null

    override fun getDataFromIntent(intent: Intent?) {
        // The tab position defaults to -1 and the url to empty when the extra is absent.
        navTabPosition = getIntExtra("index", -1)
        navTabUrl = getStringExtra("navTabUrl", "")

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initTabBar()
    }

    private fun initTabBar() {
        val info = packageManager.getPackageInfo(BaseApp.appContext.packageName, 0)
        @Suppress("DEPRECATION")
        val version = info.versionCode
        mFragmentAdapter = MainFragmentAdapter(supportFragmentManager, lifecycle)
        val viewPager = mBinding.viewpager
        viewPager.adapter = mFragmentAdapter
        // Setting the limit to the tab count keeps all four pages alive instead of recreating them
        // on each switch.
        viewPager.offscreenPageLimit = titles.size
        viewPager.isUserInputEnabled = false //禁止滑动
        // The click listener only logs an analytics event for each tab index; the tab bar itself
        // moves the pager.
        mBinding.tabBar.setIcons(selectIcons, normalIcons).setTabTitles(titles).setViewPager(viewPager).setOnTabClickListener { _, index ->
            when (index) {
                0 -> UmengUtils.onEvent("Bottomnavigation_Homepage")
                1 -> UmengUtils.onEvent("Bottomnavigation_Realtimebus")
                2 -> UmengUtils.onEvent("Bottomnavigation_Ride")
                3 -> UmengUtils.onEvent("Bottomnavigation_PersonalCenter")
                else -> {

                }
            }
        }
    }

    override fun initData() {
        UniApp.init()
        navigate()
        LoginHelper.checkYJYZEnable()
        mViewModel?.getOpenAdInfo()
        checkUpdate()
        mViewModel?.initRemind()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        navigate()
    }

    private fun navigate() {
        // An out-of-range position, including the -1 default, is ignored.
        if (navTabPosition in 0 until titles.size) {
            mBinding.viewpager.setCurrentItem(navTabPosition, false)
            navTabPosition = -1
        }
        if (navTabUrl.isNullOrEmpty()){
            return
        }
        val parse = Uri.parse(navTabUrl)
        val path = parse.path
        // A url whose path holds the main-tab marker switches tabs here; any other url is handed
        // to the common jump and then cleared. A main-tab url is not cleared, so each later
        // navigate selects that tab again.
        if ((path)?.contains(AppConfig.NATIVE_MAIN_TAB) == true) {
            // A missing "index" query parameter falls back to the first tab, and so does a value
            // that is not a number.
            val position = parse.getQueryParameter("index")?:"0"
            val currentIndex = position.toIntOrNull() ?: 0
            mBinding.viewpager.setCurrentItem(currentIndex, false)
        } else {
            SchemeUtils.startCommonJump(navTabUrl)
            navTabUrl = ""
        }

    }

    override fun getTitleBarType(): Int {
        return 0
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }


    private fun checkUpdate() {
        val newUpdateManager = NewUpdateManager.Builder(this).isAutoInstall(true).build()
        newUpdateManager.setDialogCheckListener(NewUpdateManager.DialogCheckListener {

        })
        newUpdateManager.check()
    }


    override fun onInterceptBackPressed(): Boolean {
        // When the base class has already handled the back press, that result is returned
        // unchanged.
        val result = super.onInterceptBackPressed()
        if (result) {
            return result
        }
        // The first press only arms the exit and shows a toast; the posted task disarms it after
        // 2000 ms. A second press inside that window calls App.exit. Either way the press is
        // consumed.
        if (!mIsPrepareExit) {
            mIsPrepareExit = true
            ToastUtil.showShort("再按一次退出APP")
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    mIsPrepareExit = false
                }
            }, 2000)
        } else {
            App.exit()
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // needAlarm is false only for the first press (repeatCount 0) of BACK or HOME. For
        // example, a held BACK key with repeatCount 1, or any other key, sets it to true.
        needAlarm = !(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) || event.repeatCount != 0
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The toast shows only when the app has left the foreground and the last key press was not
        // a first BACK or HOME press.
        if (!isAppOnForeground(this@MainActivity) && needAlarm) {
            Toast.makeText(applicationContext, "您的应用界面被覆盖，请确认环境是否安全", Toast.LENGTH_SHORT).show()
        }
        super.onPause()
    }


    /**
     * Returns false when the process list is null or the screen is off. Otherwise it returns true
     * only if a running process named after this package has IMPORTANCE_FOREGROUND.
     */
    private fun isAppOnForeground(context: Context): Boolean {
        val activityManager: ActivityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName: String = context.applicationContext.packageName
        val appProcesses: List<ActivityManager.RunningAppProcessInfo>? = activityManager.runningAppProcesses
        if (appProcesses == null) {
            return false
        }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isScreenOn) {
            return false
        }
        for (appProcess: ActivityManager.RunningAppProcessInfo in appProcesses) {
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

}
