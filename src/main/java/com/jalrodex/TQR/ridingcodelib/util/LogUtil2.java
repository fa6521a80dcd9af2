/*
 * Writes Android log lines at info, error and debug level, all gated by one enabled flag. The tag
 * comes from the source argument: a string is used as is, a Class or any other object gives the
 * simple class name, and null gives "null".
 */
package com.jalrodex.TQR.ridingcodelib.util;

import android.util.Log;

public class LogUtil2 {

    /**
     * Checked by every log method, and no code here changes it, so logging stays on.
     */
    private static boolean enabled = true;

    private static String tagOf(Object source) {
        if (source == null) {
            return "null";
        }
        if (source instanceof String) {
            return (String) source;
        }
        Class<?> cls = source instanceof Class ? (Class<?>) source : source.getClass();
        return cls.getSimpleName();
    }

    private static String stringOf(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString();
    }

    public static void logInfo(Object source, Object msg) {
        if (enabled) {
            Log.i(tagOf(source), stringOf(msg));
        }
    }

    /**
     * Only t.toString() is logged, so the stack trace is not written.
     */
    public static void logError(Object source, Throwable t) {
        if (enabled) {
            Log.e(tagOf(source), t.toString());
        }
    }

    public static void logDebug(Object source, Object msg) {
        if (enabled) {
            Log.d(tagOf(source), stringOf(msg));
        }
    }
}
