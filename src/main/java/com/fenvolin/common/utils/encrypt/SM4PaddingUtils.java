/*
 * Encrypts in SM4 ECB mode with padding, reading both the key and the plaintext as hex strings and
 * returning hex ciphertext, or null after printing the stack trace on failure.
 */
package com.fenvolin.common.utils.encrypt;

/**
 * 国密算法SM4-ECB工具类
 *
 */
public class SM4PaddingUtils {
    /**
     * 32 characters, the length of a 128-bit key written in hex.
     */
    public final static String GLOBAL_SM4_KEY = "11111111111111111111111111111111";

    public static String encryptData_ECB(String hexKey, String plainText) {
        try {
            SM4_Context ctx = new SM4_Context();
            ctx.isPadding = true;
            // Repeats the constructor's default, so the context is clearly set for encryption.
            ctx.mode = 0x1; // 1 encrypt, 0 decrypt

            byte[] keyBytes = Utils.hexStringToBytes(hexKey);

            SM4 sm4 = new SM4();
            sm4.sm4_setkey_enc(ctx, keyBytes);
            byte[] encrypted = sm4.sm4_crypt_ecb(ctx, Utils.hexStringToBytes(plainText));
            return Utils.encodeHexString(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
