// Stand-in for JPush's JPushInterface (cn.jpush.android.api). The push service is a server that is
// not here: this keeps a registration id made on the first init (when the privacy flag of
// JCollectionAuth allows it) and the stopped/resumed state, in the context's SharedPreferences.
// As the SDK does, the first registration is broadcast to the app's receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jiguang.api.utils.JCollectionAuth;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush.standin", Context.MODE_PRIVATE);
    }

    /**
     * The flag is stored but read nowhere here, so it changes no output, unlike JPush, where it
     * turns on the SDK's debug logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) return;
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("registrationId", null) != null) return;
        // A registration id is 19 hex digits here, made from a random UUID.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        prefs.edit().putString("registrationId", id).commit();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_REGISTRATION_ID, id);
        broadcast(context, ACTION_REGISTRATION_ID, extras);
    }

    // Empty until init has registered.
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).commit();
    }

    // Test hook (the push server is not here): broadcasts in the app's package what a push brings,
    // the action (one of the ACTION_* above) with its extras (EXTRA_*), as the SDK does. The app's
    // receivers registered for that action get it, a JPushMessageReceiver through its callbacks.
    // Nothing is delivered while push is stopped.
    public static void deliverForTest(Context context, String action, Bundle extras) {
        if (!isPushStopped(context)) broadcast(context, action, extras);
    }

    private static void broadcast(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        if (extras != null) intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
