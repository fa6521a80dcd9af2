package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * The card issuer's data (code/security/sign), signed over that data, the code user id, the
 * server time and the count of codes it allows.
 */
public class UpdateCardIssuerBody {
    private String signData;
    private String codeUserId;
    private String serverTime;
    private String signEffectiveCount;
    private String signature;

    public String getSignData() {
        return signData;
    }

    public String getCodeUserId() {
        return codeUserId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignEffectiveCount() {
        return signEffectiveCount;
    }

    public String getSignature() {
        return signature;
    }
}
