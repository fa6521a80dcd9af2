/*
 * Handles broadcasts from JPush. On a connection change or a new registration ID, it stores the
 * push token through CacheDataUtil. Plain messages and received notifications are ignored. When a
 * notification is opened, it parses the notification's extra JSON into a PushModel, caches that
 * model, and starts the app's launch activity with the model's detailUrl as the intent data.
 */
package com.fenvolin.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.fenvolin.common.extension.d
import com.fenvolin.common.model.PushModel
import com.fenvolin.common.utils.CacheDataUtil

class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        "Jush msg receive".d()
        val bundle = intent.extras
        val action = intent.action
        when (action) {
            JPushInterface.ACTION_CONNECTION_CHANGE -> {
                val jPushToken = JPushInterface.getRegistrationID(context)
                "JPushToken = $jPushToken".d()
                // An empty registration ID leaves the cached token untouched, so only a non-empty
                // ID ever replaces it in this branch.
                if (TextUtils.isEmpty(jPushToken)) {
                    CacheDataUtil.getPushToken()
                    return
                }
                CacheDataUtil.setPushToken(jPushToken)
                return
            }
            JPushInterface.ACTION_REGISTRATION_ID -> {
                val regId =  bundle?.getString(JPushInterface.EXTRA_REGISTRATION_ID)

                ("JPush regId = ${regId ?: ""}").d()
                // Unlike the connection branch, a registration broadcast with no ID stores an
                // empty string as the token.
                CacheDataUtil.setPushToken(regId ?: "")
                return
            }
            JPushInterface.ACTION_MESSAGE_RECEIVED -> {
                return
            }
            JPushInterface.ACTION_NOTIFICATION_RECEIVED -> {
                return
            }
            JPushInterface.ACTION_NOTIFICATION_OPENED -> {
                //跳转
                val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                var model: PushModel? = null
                // A model is parsed and cached only when the extras carry EXTRA_EXTRA; otherwise
                // the earlier cached model is left as it was.
                if (intent.extras != null && intent.extras!!.containsKey(JPushInterface.EXTRA_EXTRA)) {
                    val msg = intent.extras!!.getString(JPushInterface.EXTRA_EXTRA)
                    ("push msg is $msg").d()
                    // Malformed JSON gives a null model, which is still cached, and the app then
                    // opens without link data.
                    model = try {
                        Gson().fromJson(msg, PushModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    CacheDataUtil.setPushModel(model)
                }
                // The app opens on the page the notification names, as a link it was started with.
                model?.detailUrl?.let { launch?.data = Uri.parse(it) }
                // The activity is started from a receiver context rather than from an activity, so
                // it needs NEW_TASK to get a task of its own.
                launch?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // launch is resolved from the running application ID, so it matches this install.
                context.startActivity(launch)
                return
            }
        }
    }
}
