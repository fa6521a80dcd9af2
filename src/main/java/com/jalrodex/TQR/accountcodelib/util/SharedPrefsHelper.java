/*
 * Writes strings to, or empties, the private preferences file accountCodeCache. apply saves to
 * disk in the background, so nothing here reports a failed write.
 */
package com.jalrodex.TQR.accountcodelib.util;

import android.content.Context;

/**
 * The account library's own store.
 */
public class SharedPrefsHelper {
    private static final String PREFS_NAME = "accountCodeCache";

    public static void putString(String key, String value, Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
