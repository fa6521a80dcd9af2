package com.jalrodex.TQR.accountcodelib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Texts in the forms the gateway takes them.
 */
public class SignHelper {

    /** The data to sign or to encrypt: the upper-case hex of the text's UTF-8 bytes. */
    public static String sign(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // %02X prints a Byte as unsigned, two digits each: "中" gives E4B8AD.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** A field that may hold Chinese text (a name), URL-encoded as UTF-8. */
    public static String encode(String text) {
        try {
            // Spaces become "+", not "%20", as in HTML form encoding.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
