package com.fenvolin.nfc.model.response;

/**
 * The card a bind or unbind was done for.
 */
public class BindCardInfo {
    /**
     * The card number that the bind or unbind acted on.
     */
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
