/*
 * Wraps android.util.Log with a shared tag, a debug switch and a boxed message that names the
 * calling method. Each one-argument method forwards to its tag variant, which drops the message
 * while isDebug is false or when it is empty, then passes it through formatMsg, which asks
 * getCallerName for the first stack frame outside this class.
 */
package com.fenvolin.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static final String TAG = "wuhan_bus_log";

    private static boolean isDebug = false;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(tag, formatMsg(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.w(tag, formatMsg(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.d(tag, formatMsg(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!isDebug) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(tag, formatMsg(msg));
    }

    private static String formatMsg(String msg) {
        // Prefixing each continuation line with | keeps multi-line messages inside the box drawn
        // below.
        msg = msg.replaceAll("\n", "\n|");
        return String.format("╭--------------------------------\n" + "|@%s\n|%s\n" + "╰--------------------------------", getCallerName(), msg);
    }

    /**
     * 获取调用者方法名
     *
     * @return
     */
    private static String getCallerName() {
        StackTraceElement[] traces = new Throwable().getStackTrace();
        // The first frames belong to this class (getCallerName, formatMsg, the log methods), so
        // the first foreign class is the code that called the logger.
        for (int i = 0; i < traces.length; i++) {
            StackTraceElement trace = traces[i];
            String clsName = trace.getClassName();
            String methName = trace.getMethodName();
            if (!clsName.equals(LogUtil.class.getName())) {
                return String.format("%s.%s", clsName, methName);
            }
        }
        return "";
    }
}
