/*
 * Small helpers for the riding-code library: time checks against cached expiry values, tagging a
 * code by the parity of its last hex digit, timestamps, ids, and reading the app key from manifest
 * metadata. The parity and timestamp helpers rely on HexUtil for radix work, and isBeforeTime
 * relies on RidingCodeService to parse dates.
 */
package com.jalrodex.TQR.ridingcodelib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrodex.TQR.ridingcodelib.service.RidingCodeService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class CommonUtil {

    /**
     * True while the current time is before date, which is parsed as "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean isBeforeTime(String date) {
        long deadline = RidingCodeService.parseDateMillis(date, "yyyy-MM-dd HH:mm:ss");
        return System.currentTimeMillis() < deadline;
    }

    /**
     * Compares in seconds: the stored timestamp is in seconds, so the current millisecond time is
     * divided by 1000.
     */
    public static boolean isFutureTimestamp(String issuingInfo) {
        return getIssuingTimestamp(issuingInfo) > System.currentTimeMillis() / 1000;
    }

    // Seconds timestamp stored as hex in characters 376 to 384 of the issuing info.
    public static long getIssuingTimestamp(String issuingInfo) {
        // Throws when issuingInfo is shorter than 384 characters. Width 0 means no padding, so the
        // hex becomes a plain decimal string: "5F5E1000" gives "1600000000", then 1600000000.
        String timestampHex = issuingInfo.substring(376, 384);
        return Long.parseLong(HexUtil.convertRadix(timestampHex, 16, 0));
    }

    // The prefix depends on the lowest bit of the code's last hex digit.
    public static String buildPrefixed(String path, String code) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(code)) {
            return "";
        }
        // A last hex digit "A" becomes byte 0x0A, binary "1010", last bit "0" and tag "02"; "7"
        // gives "111", bit "1" and tag "03". Uppercasing is needed because HexUtil knows only
        // uppercase digits.
        String lastChar = code.substring(code.length() - 1, code.length()).toUpperCase();
        byte[] lastCharBytes = HexUtil.hexToBytes("0" + lastChar);
        String binaryStr = HexUtil.bytesToRadix(lastCharBytes, 2);
        binaryStr = binaryStr.substring(binaryStr.length() - 1, binaryStr.length());
        String tag = "0".equals(binaryStr) ? "02" : "03";
        return tag + path + code;
    }

    public static String currentTimestamp() {
        // Fourteen digits in local time, from the year down to the seconds.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * Same parity step as buildPrefixed, but returns the bit itself, "0" or "1"; path must be
     * non-empty.
     */
    public static String calcCheckDigit(String path) {
        String lastChar = path.substring(path.length() - 1, path.length()).toUpperCase();
        byte[] lastCharBytes = HexUtil.hexToBytes("0" + lastChar);
        String binaryStr = HexUtil.bytesToRadix(lastCharBytes, 2);
        return binaryStr.substring(binaryStr.length() - 1, binaryStr.length());
    }

    public static String passThrough(String value) {
        return value;
    }

    public static String generateUuid() {
        // Gives 32 uppercase hex characters: the UUID with its dashes removed.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    public static String getAppKey(Context context) {
        String appKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Concatenating with the empty string turns the metadata value into its string form,
            // whatever its type.
            appKey += bundle.get("com.jalrodex.TQR.v2.appkey");
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the error is logged and "" is returned.
            LogUtil2.logError("CommonUtil.class", e);
        }
        return appKey;
    }
}
