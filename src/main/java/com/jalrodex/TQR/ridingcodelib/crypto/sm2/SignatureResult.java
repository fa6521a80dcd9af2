package com.jalrodex.TQR.ridingcodelib.crypto.sm2;

import java.math.BigInteger;

/**
 * An SM2 signature (r, s) and, after a verification, the value computed from it, which equals r
 * for a valid signature.
 */
public class SignatureResult {
    public BigInteger r;
    public BigInteger s;
    public BigInteger computed;
}
