/*
 * Performs SM2 public-key encryption as a streaming XOR cipher. agreeKey creates an ephemeral key
 * pair, multiplies the peer public key by its private scalar, and seeds two SM3 digests from the
 * resulting point. The KDF digest holds x‖y and yields 32-byte key blocks by hashing that state
 * with a 4-byte big-endian counter starting at 1. The MAC digest takes x, then each plaintext
 * byte, then y at finish. Calls must run agreeKey first, then process any number of times, then
 * finish; before agreeKey the digests and point are still null.
 */
package com.jalrodex.TQR.ridingcodelib.crypto.sm2;

import java.math.BigInteger;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

public class Sm2StreamCipher {
    /**
     * doFinal is never called on kdfDigest; nextKeyBlock builds each block from a new Sm3Digest
     * created from it, so the x‖y prefix is reused.
     */
    private Sm3Digest kdfDigest, macDigest;
    private ECPoint point;
    /**
     * Number of the next KDF block; reset sets it to 1 and nextKeyBlock increments it after each
     * block.
     */
    private int counter = 1;
    private byte[] keyStream = new byte[32];
    /**
     * Index of the next unused keyStream byte; 32 means the block is spent. It never exceeds 32,
     * so a byte is enough.
     */
    private byte offset = 0;

    private void reset() {
        kdfDigest = new Sm3Digest();
        macDigest = new Sm3Digest();

        // x goes into both digests, but y goes only into the KDF digest here. The MAC gets y in
        // finish, so its input is x ‖ data ‖ y.
        byte[] x = HexUtil.bigIntegerToBytes(point.getAffineXCoord().toBigInteger());
        kdfDigest.update(x, 0, x.length);
        macDigest.update(x, 0, x.length);
        byte[] y = HexUtil.bigIntegerToBytes(point.getAffineYCoord().toBigInteger());
        kdfDigest.update(y, 0, y.length);
        counter = 1;
        // Block 1 is ready at once, so process can XOR without first checking for a block.
        nextKeyBlock();

    }

    private void nextKeyBlock() {
        Sm3Digest sm3 = new Sm3Digest(kdfDigest);
        sm3.update((byte)((counter >> 24) & 0xff));
        sm3.update((byte)((counter >> 16) & 0xff));
        sm3.update((byte)((counter >> 8) & 0xff));
        sm3.update((byte)(counter & 0xff));
        // Example: counter 1 hashes x‖y‖00 00 00 01 into keyStream, and counter then becomes 2 for
        // the next block.
        sm3.doFinal(keyStream, 0);
        offset = 0;
        counter ++;
    }

    public ECPoint agreeKey(CryptoManager cryptoManager, ECPoint peerEcPublicKey) {
        AsymmetricCipherKeyPair clientKey = cryptoManager.keyPairGenerator.generateKeyPair();
        ECPrivateKeyParameters ecPrivateKeyParameters = (ECPrivateKeyParameters) clientKey.getPrivate();
        ECPublicKeyParameters ecPublicKeyParameters = (ECPublicKeyParameters) clientKey.getPublic();
        BigInteger d = ecPrivateKeyParameters.getD();
        ECPoint q = ecPublicKeyParameters.getQ();
        // normalize gives affine coordinates, which reset reads through getAffineXCoord and
        // getAffineYCoord.
        point = peerEcPublicKey.multiply(d).normalize();
        reset();
        // Returns the ephemeral public point for the caller to send with the ciphertext; the
        // private scalar d is not kept.
        return q;
    }

    public void process(byte[] srcData) {
        // The MAC covers the plaintext because it is hashed before the XOR overwrites srcData in
        // place.
        macDigest.update(srcData, 0, srcData.length);
        for (int i = 0; i < srcData.length; i++) {
            // A new block is made only when a byte needs it: 32 bytes use block 1, and the 33rd
            // triggers block 2.
            if (offset == keyStream.length) {
                nextKeyBlock();
            }
            srcData[i] ^= keyStream[offset++];
        }
    }

    public void finish(byte[] mac) {
        byte[] y = HexUtil.bigIntegerToBytes(point.getAffineYCoord().toBigInteger());
        macDigest.update(y, 0, y.length);
        macDigest.doFinal(mac, 0);
        // reset rebuilds both digests from the same point with counter 1.
        reset();
    }
}
