/*
 * Converts between hex text and raw bytes: parse decodes two hex digits per byte, and encode maps
 * each byte to one char through ISO-8859-1.
 */
package com.fenvolin.code.util;

import java.io.UnsupportedEncodingException;

public class OfflineCodeParser {

    /**
     * ISO-8859-1解码
     * @throws UnsupportedEncodingException
     */
    public static String encode(byte[] buffer) throws UnsupportedEncodingException {
        return new String(buffer,"ISO-8859-1");
    }

    public static byte[] parse(String hexstr){
        int l = hexstr.length()/2;
        // Upper-casing lets lowercase digits match the uppercase lookup string; with an odd length
        // the last digit is ignored.
        char[] cs = hexstr.toUpperCase().toCharArray();
        byte[] b = new byte[l];

        for(int i =0;i<l;i++){
            // Example: "1F" gives 1<<4 | 15 = 31.
            b[i]=(byte)(charToByte(cs[2*i])<<4|charToByte(cs[2*i+1]));
        }
        return b;

    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
