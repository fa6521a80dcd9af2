package com.jalrodex.TQR.ridingcodelib.model.body;

/**
 * An electronic card answer (code/ecard/...), signed over the code user id, the card id and the
 * server time.
 */
public class ApplyECardBody {
    private String codeUserId;
    private String eCardId;
    private String serverTime;
    private String signature;
    private String cardStat;

    public String getCodeUserId() {
        return codeUserId;
    }

    public String geteCardId() {
        return eCardId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSignature() {
        return signature;
    }

    public String getCardStat() {
        return cardStat;
    }
}
