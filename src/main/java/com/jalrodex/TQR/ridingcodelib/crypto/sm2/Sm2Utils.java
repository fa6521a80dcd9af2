/*
 * Provides SM2 encryption, signing and verification over the curve held by the CryptoManager
 * singleton, with hex conversion through HexUtil. Signing and verifying both hash Z‖message with
 * SM3 into e, where Z comes from deriveSharedSecret over the user id and public key; CryptoManager
 * then computes or checks r and s. Encryption delegates key agreement and the XOR stream to
 * Sm2StreamCipher and returns ephemeral point, MAC and ciphertext joined into one hex string.
 */
package com.jalrodex.TQR.ridingcodelib.crypto.sm2;

import java.io.IOException;
import java.math.BigInteger;

import org.bouncycastle.math.ec.ECPoint;

/**
 * SM2 加密算法
 */
public class Sm2Utils {

    /**
     * pad a string representing a hex value with a zero in front to create a full 32 byte representation.
     *
     * @param str
     *            the String containing the hex value.
     *
     * @return the String representing a 32 byte representation of the hex value.
     */
    private static String padHex(String str) {
        // Counts hex characters, not bits, and returns longer strings unchanged. Example: a
        // 62-character r gains two leading zeros to reach 64.
        int bitLength = str.length();
        if (bitLength < 64) {
            while (bitLength < 64) {
                str = new StringBuffer().append("0").append(str).toString();
                bitLength += 1;
            }
        }

        return str;
    }

    /**
     * SM2加密算法
     * @param publicKey     公钥
     * @param data          明文数据
     * @return
     */
    public static String encrypt(byte[] publicKey, byte[] data) throws IOException {
        // A missing key or data returns null instead of throwing.
        if (publicKey == null || publicKey.length == 0) {
            return null;
        }

        if (data == null || data.length == 0) {
            return null;
        }

        // Works on a copy because process XORs in place, which leaves the caller's array as
        // plaintext.
        byte[] source = new byte[data.length];
        System.arraycopy(data, 0, source, 0, data.length);

        // A raw 64-byte x‖y key gets the 0x04 prefix of an uncompressed point so decodePoint
        // accepts it; keys of any other length are passed as given.
        if (publicKey.length == 64) {
            byte[] tmp = new byte[65];
            tmp[0] = 4;
            System.arraycopy(publicKey, 0, tmp, 1, publicKey.length);
            publicKey = tmp;
        }

        Sm2StreamCipher cipher = new Sm2StreamCipher();
        CryptoManager cryptoManager = CryptoManager.getInstance();
        ECPoint peerEcPublicKey = cryptoManager.curve.decodePoint(publicKey);
        ECPoint ephemeralEcPublicKey = cipher.agreeKey(cryptoManager, peerEcPublicKey);
        cipher.process(source);
        byte[] mac = new byte[32];
        cipher.finish(mac);

        // Layout is the 65-byte uncompressed point (130 hex chars), the 32-byte MAC (64) and the
        // ciphertext. Example: 16 bytes of data give 130 + 64 + 32 = 226 characters.
        return HexUtil.encodeHex(ephemeralEcPublicKey.getEncoded(false))
                + HexUtil.encodeHex(mac)
                + HexUtil.encodeHex(source);
    }

    /**
     * SM2验签
     * @param userId        用户ID
     * @param publicKey     签名方公钥
     * @param data          签名明文
     * @param signValue     签名值
     * @return              验签结果
     */
    public static boolean verify(byte [] userId, byte[] publicKey, byte [] data, byte[] signValue) throws IOException {
        // A missing key or data yields false, not an exception.
        if (publicKey == null || publicKey.length == 0) {
            return false;
        }

        if (data == null || data.length == 0) {
            return false;
        }

        if (publicKey.length == 64) {
            byte[] tmp = new byte[65];
            tmp[0] = 4;
            System.arraycopy(publicKey, 0, tmp, 1, publicKey.length);
            publicKey = tmp;
        }

        CryptoManager cryptoManager = CryptoManager.getInstance();
        ECPoint sourcePublicKey = cryptoManager.curve.decodePoint(publicKey);

        // 计算Z值及消息摘要e
        Sm3Digest sm3Digest = new Sm3Digest();
        // e = SM3(Z ‖ data) is the value the signature is checked against; sign computes it the
        // same way.
        byte[] zValue = cryptoManager.deriveSharedSecret(userId, sourcePublicKey);
        sm3Digest.update(zValue, 0, zValue.length);
        sm3Digest.update(data, 0, data.length);
        byte[] e = new byte[32];
        sm3Digest.doFinal(e, 0);

        // 解析签名值中的r和s
        String msgSignature = HexUtil.toHex(signValue);
        SignatureResult sgnResult = new SignatureResult();
        // The first 64 hex characters are read as r and the rest as s, matching the 32-byte r ‖
        // 32-byte s layout that sign returns.
        sgnResult.r = new BigInteger(msgSignature.substring(0, 64),16);
        sgnResult.s = new BigInteger(msgSignature.substring(64),16);
        // computeVerification stores its value in sgnResult.computed, and the signature holds only
        // when that value equals r.
        cryptoManager.computeVerification(e, sourcePublicKey, sgnResult.r, sgnResult.s, sgnResult);
        return sgnResult.r.equals(sgnResult.computed);
    }

    /**
     * SM2签名
     * @param userId        用户ID
     * @param privateKey    私钥
     * @param data          待签名内容
     * @return              签名值
     */
    public static byte[] sign(byte [] userId, byte[] privateKey, byte [] data) throws IOException {
        if (privateKey == null || privateKey.length == 0) {
            return null;
        }

        if (data == null || data.length == 0) {
            return null;
        }

        // 获取SM2基本参数对象和私钥D值对象
        CryptoManager cryptoManager = CryptoManager.getInstance();
        // Going through hex with radix 16 keeps d non-negative even when the first key byte is
        // 0x80 or higher.
        String dValue = HexUtil.encodeHex(privateKey);
        BigInteger d = new BigInteger(dValue,16);
        // The public key is derived from d, so callers pass only the private key.
        ECPoint userPublicKey = cryptoManager.basePoint.multiply(d);

        Sm3Digest sm3Digest = new Sm3Digest();
        byte[] zValue = cryptoManager.deriveSharedSecret(userId, userPublicKey);
        sm3Digest.update(zValue, 0, zValue.length);
        sm3Digest.update(data, 0, data.length);
        byte[] e = new byte[32];
        sm3Digest.doFinal(e, 0);

        SignatureResult sgnResult = new SignatureResult();
        // computeSignature writes r and s into sgnResult.
        cryptoManager.computeSignature(e, d, userPublicKey, sgnResult);

        // Each half is padded to 64 hex characters, so the result is 64 bytes of r ‖ s, the layout
        // verify splits.
        return HexUtil.hexToBytes(padHex(sgnResult.r.toString(16)) + padHex(sgnResult.s.toString(16)));
    }
}
