/*
 * Encrypts and decrypts UTF-8 strings with AES in ECB mode with PKCS5 padding, passing ciphertext
 * around as Base64 text. Encryption goes from the public String overload to the private byte
 * overload, which builds the key from the raw key bytes. Decryption always uses the built-in key
 * after getSecretKey pads it to 16 characters through toMakeKey. Both public paths print the stack
 * trace and return null on any failure, so callers must check for null.
 */
package com.fenvolin.common.utils.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.EncodeUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类
 */
public class AesUtils {
    private static final String AES = "AES";

    private static final String ECB_PKCS5_PADDING = "AES/ECB/PKCS5Padding";
    /**
     * Used as-is for encryption but padded through getSecretKey for decryption; AES accepts only
     * 16, 24 or 32 key bytes.
     */
    private static final String publicKey = "YOUR_AES_KEY_16B";

    private static final Charset CHARSET_UTF8;

    /**
     * 使用默认秘钥进行aes加密，结果为Base64字符串
     *
     * @param data 待加密数据
     */
    public static String encryptToBase64(String data) {
        return encrypt(publicKey, data);
    }

    /**
     * 加密
     *
     * @param key  秘钥
     * @param data 待加密数据
     */
    public static String encrypt(String key, String data) {
        // TextUtils.isEmpty is also true for null, so null and empty input come back unchanged
        // without being encrypted.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            byte[] resultBytes = encrypt(key, data.getBytes(CHARSET_UTF8));
            // NO_WRAP keeps the Base64 result on a single line with no line breaks.
            return new String(Base64.encode(resultBytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] encrypt(String key, byte[] data) throws Exception {
        // The key is not padded here, so a key of any other byte length makes init throw, and the
        // public overload turns that into null.
        byte[] keys = key.getBytes(CHARSET_UTF8);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keys, AES);
        Cipher cipher = Cipher.getInstance(ECB_PKCS5_PADDING);

        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

        return cipher.doFinal(data);
    }

    /**
     * 解密
     *
     * @param encryptData 待解密的数据
     */
    public static String decrypt(String encryptData) {
        try {
            // Invalid Base64, the wrong key or bad padding all throw and end in a null return.
            byte[] encryptBytes = EncodeUtils.base64Decode(encryptData);

            Cipher cipher = Cipher.getInstance(ECB_PKCS5_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(publicKey));
            byte[] result = cipher.doFinal(encryptBytes);

            return new String(result, CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }
        return null;
    }

    public static SecretKeySpec getSecretKey(final String key) {
        //生成指定的长度的key
        String tmpKey = toMakeKey(key, 128 / 8, "0");
        // Padding counts characters, not bytes, so non-ASCII characters can make the key longer
        // than 16 bytes.
        byte[] bytes = tmpKey.getBytes(CHARSET_UTF8);
        return new SecretKeySpec(bytes, ECB_PKCS5_PADDING);
    }

    /**
     * 将key补齐到指定长度
     */
    private static String toMakeKey(String key, int length, String password) {
        // 获得秘钥长度
        int strLen = key.length();
        // 判断长度是否小于应有的长度
        if (strLen < length) {
            // 补全位数
            StringBuilder builder = new StringBuilder();
            // 将key添加至builder中
            builder.append(key);
            // 遍历添加默认填充字符
            for (int i = 0; i < length - strLen; i++) {
                // For key "abc" and length 16 this runs 13 times, giving "abc0000000000000".
                builder.append(password);
            }
            // 赋值
            key = builder.toString();
        }
        // A key already at or above the length is returned untouched and never truncated.
        return key;
    }

    private static void handleException(Exception e) {
        e.printStackTrace();
    }

    static {
        // Runs when the class is initialized, so the charset is set before any method can use it.
        CHARSET_UTF8 = StandardCharsets.UTF_8;
    }
}
