package com.jalrodex.TQR.ridingcodelib.crypto.sm2;

/**
 * Conversions of RidingCodeCrypto. Its keys, SM2 user id, signatures and payloads travel as hex
 * text: utf8ToBytes and hexToBytes read such a text as the bytes it spells (a 64-byte key, the
 * 16-byte default id "1234567812345678" from "3132...38", a 64-byte r || s), and bytesToUtf8 writes
 * bytes back as upper-case hex text, the form a riding code is made of.
 */
public class CodecUtil {

    public static byte[] hexToBytes(String hex) {
        return HexUtil.hexToBytes(hex);
    }

    public static byte[] utf8ToBytes(String hex) {
        return HexUtil.hexToBytes(hex);
    }

    public static String bytesToUtf8(byte[] bytes) {
        // A null array gives an empty text instead of throwing. Otherwise the text has two
        // upper-case hex digits per byte.
        return bytes == null ? "" : HexUtil.toHex(bytes);
    }
}
