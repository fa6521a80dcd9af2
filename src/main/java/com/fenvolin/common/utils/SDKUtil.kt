/*
 * Checks system switches through the application context held by BaseApp and opens the matching
 * system settings pages from an activity. Pages whose return the caller needs (location settings,
 * notification settings, the image picker) go through startForResult. It reuses or adds a
 * ResultHelperFragment in the activity's platform fragment manager and has that fragment start the
 * intent with the callback. The other pages are started directly, with no result.
 */
package com.fenvolin.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.ResultHelperFragment

/**
 * System switches the app depends on, and the system pages that change them.
 */
object SDKUtil {

    fun isLocationEnabled(): Boolean {
        val manager = BaseApp.appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider is enough: location counts as on when GPS or network location is
        // enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(BaseApp.appContext).areNotificationsEnabled()

    /** Opens the system's network settings. */
    fun SystemConfig(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    fun openLocationSetting(activity: Activity, callBack: ActivityResultCallBack) {
        startForResult(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), callBack)
    }

    fun openAppDetailSetting(activity: Activity) {
        // The package URI built from the activity's own package name opens this app's detail page,
        // where its permissions can be changed.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    fun openNotificationSetting(activity: Activity, callBack: ActivityResultCallBack) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        startForResult(activity, intent, callBack)
    }

    /** Lets the user pick an image with the system picker; the result carries its Uri. */
    fun gotoChoosePhoto(activity: Activity, callBack: ActivityResultCallBack) {
        val intent = Intent(Intent.ACTION_PICK).setType("image/*")
        startForResult(activity, intent, callBack)
    }

    private fun startForResult(activity: Activity, intent: Intent, callBack: ActivityResultCallBack) {
        val fragmentManager = activity.fragmentManager
        var fragment = fragmentManager.findFragmentByTag(ResultHelperFragment.TAG) as ResultHelperFragment?
        if (fragment == null) {
            fragment = ResultHelperFragment()
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. executePendingTransactions runs it at once, so the fragment is attached
            // before it starts the intent below.
            fragmentManager.beginTransaction().add(fragment, ResultHelperFragment.TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
        fragment.startActivityForResult(intent, callBack)
    }
}
