/*
 * Receives JPush callbacks; the message, arrival and open callbacks only defer to the base class.
 * When a notification action button is clicked, the messageType field is read from the JSON
 * extras. If the app's process is not in the foreground, the click starts the package's launch
 * intent. isAppOnForeground decides this by scanning the running processes.
 */
package com.fenvolin.shijiazhuang.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fenvolin.common.manager.UserInfoManager;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Bundle bundle = intent.getExtras();
        String bodyType = null;
        // Malformed JSON or a missing messageType key throws JSONException, which leaves bodyType
        // null after the stack trace is printed.
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            bodyType = jsonObject.getString("messageType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isAppOnForeground(context)) {
            if (bodyType != null) {
                if (Objects.equals(bodyType, "1001")) {

                } else {

                }
            }
        } else {
            // The launch intent is null when the package has no launcher entry, and then nothing
            // is started.
            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent1 != null) {
                context.startActivity(intent1);
            }
        }
    }


    /**
     * Returns true only if some running process has exactly the package name and foreground
     * importance; a null process list counts as background, and a process whose name merely starts
     * with the package name does not match.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void joinDZGJWebActivity(Context context) {
        if (!UserInfoManager.INSTANCE.isLogin()) {
            return;
        }
    }
}
