// Stand-in for Gander's GanderInterceptor (com.ashokvarma.gander), the debug-build OkHttp
// interceptor that records calls for the inspector. The inspector is not served here, so it passes
// each request on unchanged and shows no notification.
package com.ashokvarma.gander;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class GanderInterceptor implements Interceptor {
    private boolean showNotification;

    public GanderInterceptor(Context context) {
    }

    public GanderInterceptor showNotification(boolean sticky) {
        showNotification = sticky;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
