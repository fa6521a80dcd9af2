/*
 * Computes a table-driven CRC-8 over a hex string. The string is decoded two characters per byte,
 * and each byte is folded into the running value through CRC_TABLE. The result is returned as two
 * lowercase hex digits.
 */
package com.fenvolin.code.util;

public class CrcUtil {
    private static final char[] CRC_TABLE = {

    };
    private static byte[] toBytes(String str) {
        // Null or blank input gives an empty array; with an odd length the last character is
        // dropped, and a non-hex pair throws NumberFormatException.
        if(str == null || "".equals(str.trim())) {
            return new byte[0];
        }
        byte[] bytes = new byte[str.length() / 2];
        for(int i = 0; i < str.length() / 2; i++) {
            String subStr = str.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }
    /*
     * @param data
     *            data为十六进制由0-9,A-F构成
     */
    public static String calcCRC8(String data) {
        // Null or empty data returns "00" directly; whitespace-only data also ends at "00", since
        // toBytes yields no bytes and crc stays 0.
        if (data == null || data.length() == 0) {
            return "00";
        }

        byte[] bytes = toBytes(data);
        char crc = 0x00;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps the index within 0 to 255 whatever the sign of the byte.
            crc = CRC_TABLE[crc ^ (bytes[i] & 0xFF)];
        }

        // toHexString gives lowercase digits, and a single digit is left-padded, so the result is
        // always two characters.
        String hexStr = Integer.toHexString(crc & 0xFF);
        if (hexStr.length() < 2) {
            hexStr = "0" + hexStr;
        }
        return hexStr;
    }
}
