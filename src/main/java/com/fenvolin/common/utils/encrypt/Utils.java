package com.fenvolin.common.utils.encrypt;

import java.util.Locale;

/**
 * Hex conversions used by the SM4 helper and the NFC card commands.
 */
public class Utils {

    /** "0A1B" -> {0x0A, 0x1B}; null or empty gives null. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        String hex = hexString.toUpperCase(Locale.ROOT);
        // An odd-length string loses its last digit: "ABC" gives {0xAB}.
        int length = hex.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            // A non-hex character throws NumberFormatException.
            d[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return d;
    }

    /** Lower-case hex of the bytes. */
    public static String encodeHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask keeps negative bytes at two digits: (byte) -1 gives "ff" instead of a
            // sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** A number as upper-case hex, with an even number of digits: 5000 -> "1388". */
    public static String algorismToHEXString(int algorism) {
        // Negative numbers come out as 32-bit two's complement: -1 gives "FFFFFFFF".
        String result = Integer.toHexString(algorism).toUpperCase(Locale.ROOT);
        if (result.length() % 2 == 1) {
            result = "0" + result;
        }
        return result;
    }

    /** Pads the string with leading zeros to the given length: ("1388", 8) -> "00001388". */
    public static String patchHexString(String str, int maxLength) {
        StringBuilder sb = new StringBuilder();
        // A string already at or over maxLength is returned as it is, not cut.
        for (int i = str.length(); i < maxLength; i++) {
            sb.append('0');
        }
        return sb.append(str).toString();
    }
}
