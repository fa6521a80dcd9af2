/*
 * Handles JPush broadcasts. A registration broadcast hands a non-empty registration id from its
 * extras to CacheDataUtil as the push token. A connection broadcast only logs the id read back
 * from JPushInterface, and other actions are logged and ignored.
 */
package com.fenvolin.shijiazhuang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenvolin.common.utils.CacheDataUtil;

public class MyJReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "JPush Receiver action = " + action);

        // A null action would throw in a switch on a String, so it is rejected here before the
        // switch.
        if (action == null) {
            Log.e(TAG, "action == null");
            return;
        }
        switch (action) {
            case "cn.jpush.android.intent.REGISTRATION":
                String regId = null;
                if (bundle != null) {
                    regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                }
                Log.d(TAG, "JPush regId = " + (regId == null ? "" : regId));
                // Null or empty ids are skipped, so this broadcast never stores an empty push
                // token.
                if (!TextUtils.isEmpty(regId)) {
                    CacheDataUtil.INSTANCE.setPushToken(regId);
                }
                break;
            case "cn.jpush.android.intent.CONNECTION":
                String registrationId = JPushInterface.getRegistrationID(context);
                Log.d(TAG, "JPushToken = " + registrationId);
                break;
            default:
                break;
        }

    }
}
