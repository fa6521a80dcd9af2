package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * A riding code granted by code/security/applyCode, signed over the code, the code user id and
 * the server time.
 */
public class ApplyCodeUserBody {
    private String qrCodeData;
    private String codeUserId;
    private String serverTime;
    private String signature;

    public String getQrCodeData() {
        return qrCodeData;
    }

    public String getCodeUserId() {
        return codeUserId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }
}
