package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * A code user registered by gateway/cust/register, signed by the platform over the code user id
 * and the server time.
 */
public class RegisterCodeUserBody {
    /**
     * All three fields are filled by Gson from the gateway answer; none can be set from code.
     */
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
