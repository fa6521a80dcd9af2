/*
 * Tracks the app's activities and foreground state for the whole process, from one Application
 * subclass that is also its own activity lifecycle callback. Lifecycle events keep a
 * most-recent-first activity list and two counters that decide when the app moves between
 * foreground and background. Each move is passed to the registered AppStateListener objects.
 * onCreate must run before any listener method or static accessor is used, because it publishes
 * the instance and creates the listener list. exitApp runs preExit, which notifies listeners,
 * drops them and finishes every known activity, and then posts a delayed process kill.
 */
package com.fenvolin.common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.ashokvarma.gander.Gander
import com.ashokvarma.gander.persistence.GanderPersistence
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.AppHelper
import com.fenvolin.common.core.AppStateListener
import java.util.ArrayList
import java.util.LinkedList

open class BaseApp : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Kept most recent first: the head is the activity last created, resumed, or started while the
     * app was in the foreground.
     */
    private val mActivityList =
        LinkedList<Activity>()

    /**
     * Stays null until onCreate, so registering, unregistering or exiting before then throws
     * NullPointerException.
     */
    private var mAppStateListeners: MutableList<AppStateListener>? = null
    /**
     * Goes negative while an activity is stopped for a configuration change, and its next start
     * pays it back, so rotation never changes mForegroundCount.
     */
    private var mConfigCount = 0
    /**
     * Counts started activities; when it falls to zero or below in onActivityStopped, the app is
     * marked as in the background.
     */
    private var mForegroundCount = 0
    private var mIsBackground = false
    val mHandler = Handler(Looper.getMainLooper())


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        baseApp = this
        appContext = applicationContext
        mAppStateListeners = ArrayList<AppStateListener>()
        registerActivityLifecycleCallbacks(this)
        if (AppConfig.IS_DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
            Gander.setGanderStorage(GanderPersistence.getInstance(this))
            Gander.addAppShortcut(this)
        }
        ARouter.init(this)
    }

    fun registerAppListener(appStateListener: AppStateListener) {
        // Duplicates are ignored, so a listener gets each event once however often it registers.
        if (mAppStateListeners!!.contains(appStateListener)) return
        mAppStateListeners!!.add(appStateListener)
    }

    fun unregisterAppListener(appStateListener: AppStateListener) {
        mAppStateListeners!!.remove(appStateListener)
    }

    private fun unregisterAllAppListener() {
        mAppStateListeners!!.clear()
    }

    open fun preExit() {
        callAppPreExit()
        unregisterAllAppListener()
        finishAllActivities()
    }

    fun runOnUIThread(task: Runnable) {
        runOnUIThreadDelay(task, 0)
    }

    fun runOnUIThreadDelay(task: Runnable, delays: Int) {
        var delays = delays
        // For example, -5 becomes 0, so the task runs as soon as the main looper reaches it.
        if (delays < 0) delays = 0
        mHandler.postDelayed(task, delays.toLong())
    }

    fun isAppForeground() = !mIsBackground

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setTopActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (!mIsBackground) {
            setTopActivity(activity)
        }
        // Example: rotating the only visible activity stops it with isChangingConfigurations true
        // (mConfigCount goes from 0 to -1 and mForegroundCount stays 1). The new instance then
        // starts and brings mConfigCount back to 0, so no background event fires.
        if (mConfigCount < 0) {
            ++mConfigCount
        } else {
            ++mForegroundCount
        }
    }

    override fun onActivityResumed(activity: Activity) {
        setTopActivity(activity)
        // The foreground event fires on resume rather than on start, and listeners receive the
        // resumed activity.
        if (mIsBackground) {
            mIsBackground = false
            callAppStates(activity, true)
        }
        AppHelper.processHideSoftInputOnActivityDestroy(activity, false)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity.isChangingConfigurations) {
            --mConfigCount
        } else {
            --mForegroundCount
            // With two activities started, stopping one leaves 1; stopping the last leaves 0 and
            // fires onAppBackground once.
            if (mForegroundCount <= 0) {
                mIsBackground = true
                callAppStates(activity, false)
            }
        }
        AppHelper.processHideSoftInputOnActivityDestroy(activity, true)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Entries leave the list only here, so an activity that is finishing but not yet destroyed
        // stays listed; topActivity skips such entries.
        mActivityList.remove(activity)
        AppHelper.fixSoftInputLeaks(activity)
    }

    private fun callAppPreExit() {
        if (mAppStateListeners!!.isEmpty()) {
            return
        }
        for (listener in mAppStateListeners!!) {
            listener.onAppPreExit()
        }
    }

    private fun callAppStates(activity: Activity, isForeground: Boolean) {
        if (mAppStateListeners!!.isEmpty()) {
            return
        }
        for (listener in mAppStateListeners!!) {
            if (isForeground) {
                listener.onAppForeground(activity)
            } else {
                listener.onAppBackground(activity)
            }
        }
    }

    fun getActivityList(): List<Activity> {
        // Returns a copy so callers can iterate while lifecycle callbacks change the live list.
        if (mActivityList.isNotEmpty()) {
            return LinkedList(mActivityList)
        }
        // When nothing has been recorded yet, seeds the list from
        // AppHelper.getActivitiesByReflect() and keeps those entries for later calls.
        val newList = AppHelper.getActivitiesByReflect()
        mActivityList.addAll(newList)
        return LinkedList(mActivityList)
    }

    val topActivity: Activity? get() {
        val topActivityInList: List<Activity> = getActivityList()
        // Walks from the most recent entry and skips activities that are finishing or destroyed;
        // returns null when none is left.
        for (activity in topActivityInList) {
            if (!isActivityAlive(activity)) {
                continue
            }
            return activity
        }
        return null
    }

    private fun isActivityAlive(activity: Activity?): Boolean {
        return (activity != null && !activity.isFinishing && !activity.isDestroyed)
    }

    private fun setTopActivity(activity: Activity) {
        if (mActivityList.contains(activity)) {
            // Moving an existing entry to the front, instead of adding it again, keeps each
            // activity in the list at most once.
            if (mActivityList.first != activity) {
                mActivityList.remove(activity)
                mActivityList.addFirst(activity)
            }
        } else {
            mActivityList.addFirst(activity)
        }
    }

    private fun finishAllActivities() {
        val activityList: List<Activity> = getActivityList()
        for (activity in activityList) {
            activity.finish()
        }
    }

    companion object {
        private val LOCK = Any()

        lateinit var appContext: Context
            private set

        var baseApp: BaseApp? = null
            private set

        var isDebug = false

        fun exitApp() {
            try {
                // A null baseApp throws here, and the exception is only printed, so exitApp has no
                // effect before onCreate.
                val app = baseApp!!
                app.preExit()
                // The kill runs 300 ms after the finish() calls; it first removes every callback
                // and message still queued on mHandler, then kills the current process.
                app.runOnUIThreadDelay({
                    app.mHandler.removeCallbacksAndMessages(null)
                    android.os.Process.killProcess(android.os.Process.myPid())
                }, 300)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
