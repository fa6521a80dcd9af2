/*
 * Sends JSON POSTs to the account gateway asynchronously. post builds the request and enqueue
 * hands it to the one shared client. The callback runs later, off the caller's thread.
 */
package com.jalrodex.TQR.accountcodelib.util;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts to the account gateway (setting app.gateway.url); answers come on OkHttp's threads.
 */
public class HttpHelper {
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    public static void post(String path, String json, Callback callback) throws IOException {
        // The base URL is read on every call and joined to the path with a slash. The path
        // "gateway/cust/register" gives base + "/gateway/cust/register", and a path that starts
        // with a slash gets the slash twice.
        Request request = new Request.Builder()
                .url(System.getProperty("app.gateway.url", "http://203.0.113.10:8081") + "/" + path)
                .post(RequestBody.create(MEDIA_TYPE_JSON, json))
                .build();
        enqueue(request, callback);
    }

    public static void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }
}
