package com.fenvolin.common.utils.encrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具类
 */
public class RSACoder {
    /**
     * Android reads the bare "RSA" transformation as RSA/ECB/NoPadding; it is named in full so that
     * every JVM gives the same output for one input.
     */
    private static final String TRANSFORMATION = "RSA/ECB/NoPadding";

    /**
     * Encrypts the data with a Base64 X.509 public key.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Without padding the data may be at most the modulus length, e.g. 256 bytes for a
        // 2048-bit key. Longer input throws.
        return cipher.doFinal(data);
    }
}
