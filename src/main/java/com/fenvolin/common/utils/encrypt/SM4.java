/*
 * Encrypts or decrypts byte arrays with SM4 in ECB mode. sm4_setkey_enc must be called first: it
 * checks the 16-byte key, stores it on this object and marks the context for encryption.
 * sm4_crypt_ecb then reads the context's mode and isPadding to choose the direction and whether to
 * pad. A fresh SM4Engine is built on each call, and each 16-byte block is processed on its own.
 */
package com.fenvolin.common.utils.encrypt;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4 in ECB mode with PKCS#7 padding, over bouncycastle's SM4 block cipher.
 */
public class SM4 {
    public static final int SM4_ENCRYPT = 1;

    private static final int BLOCK = 16;

    private byte[] key;

    public void sm4_setkey_enc(SM4_Context ctx, byte[] key) throws Exception {
        if (ctx == null) {
            throw new Exception("ctx is null!");
        }
        if (key == null || key.length != BLOCK) {
            throw new Exception("key error!");
        }
        ctx.mode = SM4_ENCRYPT;
        this.key = key;
    }

    public byte[] sm4_crypt_ecb(SM4_Context ctx, byte[] input) throws Exception {
        if (input == null) {
            throw new Exception("input is null!");
        }
        boolean encrypt = ctx.mode == SM4_ENCRYPT;
        if (ctx.isPadding && encrypt) {
            // The pad is 1 to 16 bytes, each holding the pad length. A 20-byte input gets 12 bytes
            // of value 12, and a 32-byte input gets a whole extra block of 16s.
            int pad = BLOCK - input.length % BLOCK;
            byte[] padded = new byte[input.length + pad];
            System.arraycopy(input, 0, padded, 0, input.length);
            for (int i = input.length; i < padded.length; i++) {
                padded[i] = (byte) pad;
            }
            input = padded;
        }
        SM4Engine engine = new SM4Engine();
        engine.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[input.length];
        for (int i = 0; i + BLOCK <= input.length; i += BLOCK) {
            engine.processBlock(input, i, out, i);
        }
        if (ctx.isPadding && !encrypt) {
            int pad = out[out.length - 1] & 0xff;
            byte[] unpadded = new byte[out.length - pad];
            System.arraycopy(out, 0, unpadded, 0, unpadded.length);
            out = unpadded;
        }
        return out;
    }
}
