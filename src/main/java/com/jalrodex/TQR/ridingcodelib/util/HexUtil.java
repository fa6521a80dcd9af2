/*
 * Converts between hex text, bytes and number strings in several radixes. Hex parsing uses the
 * uppercase digit table, so callers uppercase their input first; stringToHex output is uppercase
 * too.
 */
package com.jalrodex.TQR.ridingcodelib.util;

import android.text.TextUtils;

import java.math.BigInteger;

public class HexUtil {

    private static String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Index in HEX_DIGITS, so 'A' is 10; lowercase or any other character gives -1.
     */
    private static byte nibbleOf(char nibble) {
        return (byte) HEX_DIGITS.indexOf(nibble);
    }

    /**
     * The output is always decimal, whatever fromRadix is: ("1F", 16, 4) gives 31, padded to
     * "0031". Empty input returns "", and invalid digits make parseLong throw.
     */
    public static String convertRadix(String numStr, int fromRadix, int width) {
        if (numStr.isEmpty()) {
            return "";
        }
        long num = Long.parseLong(numStr, fromRadix);
        String result = String.valueOf(num);
        while (result.length() < width) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Radixes other than 2, 8 and 16 print in decimal. Negative values in radix 2, 8 or 16 come
     * out in the unsigned two's-complement form the Long methods produce.
     */
    public static String formatLong(long value, int radix, int width) {
        String result;
        switch (radix) {
            case 2:
                result = Long.toBinaryString(value);
                break;
            case 8:
                result = Long.toOctalString(value);
                break;
            case 16:
                result = Long.toHexString(value);
                break;
            case 10:
            default:
                result = String.valueOf(value);
                break;
        }
        while (result.length() < width) {
            result = "0" + result;
        }
        return result;
    }

    public static String charsToHex(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // No padding per character: 'A' gives "41", but a char below 0x10 gives a single
            // digit, so output lengths vary.
            sb.append(Integer.toHexString(str.charAt(i)));
        }
        return sb.toString();
    }

    public static String stringToHex(String str) {
        // Uses the platform default charset. Each byte gives exactly two uppercase digits, so "A"
        // gives "41".
        byte[] bytes = str.getBytes();
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            hex.append(HEX_DIGITS.charAt((bytes[i] & 0xF0) >> 4))
                    .append(HEX_DIGITS.charAt((bytes[i] & 0x0F) >> 0));
        }
        return hex.toString();
    }

    public static String bytesToRadix(byte[] bytes, int radix) {
        // Reads the bytes as one unsigned number and prints it without leading zeros: {0x0A} in
        // radix 2 gives "1010".
        return new BigInteger(1, bytes).toString(radix);
    }

    public static byte[] hexToBytes(String hexStr) {
        // Two digits make one byte, and with an odd length the last digit is ignored; "0A" gives
        // one byte, 10.
        int hexLen = hexStr.length() / 2;
        byte[] result = new byte[hexLen];
        char[] hexChars = hexStr.toCharArray();
        for (int i = 0; i < hexLen; i++) {
            int pos = i * 2;
            result[i] = (byte) (nibbleOf(hexChars[pos]) << 4 | nibbleOf(hexChars[pos + 1]));
        }
        return result;
    }
}
