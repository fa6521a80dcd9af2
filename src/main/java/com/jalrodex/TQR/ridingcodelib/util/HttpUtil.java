/*
 * Sends JSON POST requests asynchronously through one shared OkHttpClient, and checks network
 * state. The base URL comes from the "app.tqr.url" system property if it is set, otherwise from
 * manifest metadata, and the path suffix is appended. postJson reads metadata through appContext,
 * which only isNetworkAvailable sets, so isNetworkAvailable must first be called with a non-null
 * context.
 */
package com.jalrodex.TQR.ridingcodelib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {
    /**
     * One client is shared by all calls, so OkHttp reuses its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    /**
     * Set as a side effect of isNetworkAvailable and null until then.
     */
    private static Context appContext;

    /**
     * Returns right after enqueueing, and the callback runs later on an OkHttp thread. If the
     * package lookup fails, the error is printed and no request is made, so the callback is never
     * called.
     */
    public static void postJson(String urlSuffix, String json, Callback callback) throws IOException {
        try {
            ApplicationInfo appInfo = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
            Request request = new Request.Builder()
                    .url(System.getProperty("app.tqr.url", String.valueOf(bundle.get("com.jalrodex.TQR.ridingcodelib.ip"))) + urlSuffix)
                    .post(body)
                    .build();
            enqueue2(request, callback);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void enqueue2(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // Storing the context here is what lets postJson work later.
            appContext = context;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives null and so false; a null context also gives false and
            // stores nothing.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
