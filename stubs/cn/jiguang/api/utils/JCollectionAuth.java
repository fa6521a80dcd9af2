// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils), the push SDK's privacy-consent
// switch. The push service is a server that is not here; this keeps the flag, which
// JPushInterface.init reads. Not set counts as granted.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    static final String PREFS = "jpush.standin";

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("auth", auth).commit();
    }

    public static boolean getAuth(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("auth", true);
    }
}
