package com.jalrodex.TQR.accountcodelib.security;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

/**
 * Checks the platform's SM2 signature (r || s, default user id "1234567812345678") of a gateway
 * answer against the platform's public key, the setting app.platform.sm2.pubkey (hex of X || Y).
 * The one platform key serves every app id; without a key, or with a malformed signature, nothing
 * verifies.
 */
public class SignatureVerifier {

    public boolean verify(String hexData, String signatureHex, String platformAppId) {
        try {
            X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
            String key = System.getProperty("app.platform.sm2.pubkey", "");
            ECPublicKeyParameters publicKey = new ECPublicKeyParameters(
                    sm2.getCurve().decodePoint(Hex.decode("04" + key)), new ECDomainParameters(sm2));
            // PlainDSAEncoding reads the signature as r then s, 32 bytes each, not as DER.
            SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
            signer.init(false, publicKey);
            byte[] data = Hex.decode(hexData);
            signer.update(data, 0, data.length);
            return signer.verifySignature(Hex.decode(signatureHex));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
