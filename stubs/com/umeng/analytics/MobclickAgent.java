// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), the page and event reports of an
// analytics service that is not here. Nothing is sent or kept.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
