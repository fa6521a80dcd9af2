package com.jalrodex.TQR.accountcodelib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /** The time of a transaction as the gateway reads it, e.g. "20240506093000". */
    public static String getTranTime() {
        // Uses the device's clock and time zone: 14 digits with a 24-hour hour.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** Whether the Alipay app is installed, so that its agreement page can be opened in it. */
    public static boolean isAlipaySupported(Context context) {
        try {
            // Only presence is checked; flag 0 asks for no extra package data.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
