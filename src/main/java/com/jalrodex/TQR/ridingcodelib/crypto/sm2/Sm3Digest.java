package com.jalrodex.TQR.ridingcodelib.crypto.sm2;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * The SM3 hash; the copy constructor continues from another digest's state.
 */
public class Sm3Digest extends SM3Digest {
    public Sm3Digest() {
    }

    public Sm3Digest(Sm3Digest digest) {
        super(digest);
    }
}
