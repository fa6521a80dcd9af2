package com.jalrodex.TQR.ridingcodelib.crypto.sm2;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * The SM2 curve (sm2p256v1) and the SM2 steps the riding-code crypto builds on: key pairs, the
 * signer's Z value, signing and verifying a digest.
 */
public class CryptoManager {
    private static CryptoManager instance;

    private final SecureRandom random = new SecureRandom();
    private final BigInteger n;
    public final ECCurve curve;
    public final ECPoint basePoint;
    public final ECKeyPairGenerator keyPairGenerator = new ECKeyPairGenerator();

    private CryptoManager() {
        X9ECParameters params = GMNamedCurves.getByName("sm2p256v1");
        curve = params.getCurve();
        basePoint = params.getG();
        n = params.getN();
        // Key pairs come from sm2p256v1 and draw on the same SecureRandom that signing uses.
        keyPairGenerator.init(new ECKeyGenerationParameters(new ECDomainParameters(params), random));
    }

    /**
     * synchronized so the curve parameters and the generator are set up only once.
     */
    public static synchronized CryptoManager getInstance() {
        if (instance == null) {
            instance = new CryptoManager();
        }
        return instance;
    }

    /**
     * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA), hashed ahead of the message when a
     * signature is made or checked.
     */
    public byte[] deriveSharedSecret(byte[] userId, ECPoint publicKey) {
        Sm3Digest sm3 = new Sm3Digest();
        // ENTL is the id's length in bits, as two big-endian bytes: a 16-byte id gives 128, i.e.
        // 0x00 0x80.
        int bits = userId.length * 8;
        sm3.update((byte) (bits >> 8 & 0xFF));
        sm3.update((byte) (bits & 0xFF));
        sm3.update(userId, 0, userId.length);
        // Normalized so the affine coordinates are defined even when the point is held in
        // projective form.
        ECPoint key = publicKey.normalize();
        BigInteger[] values = {curve.getA().toBigInteger(), curve.getB().toBigInteger(),
                basePoint.getAffineXCoord().toBigInteger(), basePoint.getAffineYCoord().toBigInteger(),
                key.getAffineXCoord().toBigInteger(), key.getAffineYCoord().toBigInteger()};
        for (BigInteger value : values) {
            // Z agrees with other SM2 implementations only if each of the six values goes in as
            // exactly 32 bytes.
            byte[] bytes = HexUtil.bigIntegerToBytes(value);
            sm3.update(bytes, 0, bytes.length);
        }
        byte[] z = new byte[32];
        sm3.doFinal(z, 0);
        return z;
    }

    /** Signs the digest e with the private key d: r = (e + x1) mod n, s = (1 + d)^-1 (k - r d) mod n. */
    public void computeSignature(byte[] e, BigInteger d, ECPoint publicKey, SignatureResult result) {
        BigInteger digest = new BigInteger(1, e);
        BigInteger r;
        BigInteger s;
        do {
            BigInteger k;
            do {
                // k is drawn with n's bit length and redrawn until it lies in [1, n-1].
                k = new BigInteger(n.bitLength(), random);
            } while (k.signum() == 0 || k.compareTo(n) >= 0);
            BigInteger x1 = basePoint.multiply(k).normalize().getAffineXCoord().toBigInteger();
            r = digest.add(x1).mod(n);
            // SM2 rejects r = 0 and r + k = n. s is set to zero so that continue runs the loop
            // condition and a new k is drawn.
            if (r.signum() == 0 || r.add(k).equals(n)) {
                s = BigInteger.ZERO;
                continue;
            }
            // 1 + d must be invertible mod n, so d must not be n - 1; modInverse throws otherwise.
            s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
        } while (s.signum() == 0);
        result.r = r;
        result.s = s;
    }

    /** Computes R = (e + x1) mod n with (x1, y1) = s G + (r + s) P; the signature is valid when R equals r. */
    public void computeVerification(byte[] e, ECPoint publicKey, BigInteger r, BigInteger s, SignatureResult result) {
        result.computed = null;
        // An out-of-range r or s leaves computed null, with no curve arithmetic done.
        if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0) {
            return;
        }
        BigInteger t = r.add(s).mod(n);
        // SM2 verification rejects t = 0 before any point multiplication.
        if (t.signum() == 0) {
            return;
        }
        BigInteger x1 = basePoint.multiply(s).add(publicKey.multiply(t)).normalize().getAffineXCoord().toBigInteger();
        // e is read as an unsigned big-endian number, as in computeSignature.
        result.computed = new BigInteger(1, e).add(x1).mod(n);
    }
}
