package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * A code user registered by code/cust/register, signed over the code user id and the server time.
 */
public class RegisterCodeUserBody {
    private String codeUserId;
    private String serverTime;
    private String signature;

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
