package com.jalrodex.TQR.accountcodelib.crypto.cipher;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Encrypts the data of a gateway request with SM4 (ECB, PKCS#7 padding) under the key the app
 * shares with the gateway; the SM4 key is the first 16 bytes of the SM3 hash of that key text.
 * The data comes as hex text (SignHelper.sign) and goes out as upper-case hex text.
 */
public class DataCipher {

    public static String encrypt(String key, String hexData) {
        SM3Digest sm3 = new SM3Digest();
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        sm3.update(keyBytes, 0, keyBytes.length);
        byte[] hash = new byte[32];
        sm3.doFinal(hash, 0);

        // Two hex digits per byte; with an odd length the last digit is not read.
        byte[] data = new byte[hexData.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hexData.substring(2 * i, 2 * i + 2), 16);
        }
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(true, new KeyParameter(Arrays.copyOf(hash, 16)));
        // getOutputSize allows for PKCS#7 padding, which always adds at least one byte. 20 data
        // bytes give 32, and 16 bytes also give 32.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int n = cipher.processBytes(data, 0, data.length, out, 0);
        try {
            n += cipher.doFinal(out, n);
        } catch (InvalidCipherTextException e) {
            // Encryption with padding does not raise this; it is rethrown unchecked, so callers
            // see no checked exception.
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < n; i++) {
            hex.append(String.format("%02X", out[i]));
        }
        return hex.toString();
    }
}
