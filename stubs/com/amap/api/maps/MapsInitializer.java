// Stands in for the AMap SDK class com.amap.api.maps.MapsInitializer: the AMap map SDK is not served
// by any registry; the privacy flags the app reports are kept here.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    static boolean privacyContains;
    static boolean privacyShow;
    static boolean privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
