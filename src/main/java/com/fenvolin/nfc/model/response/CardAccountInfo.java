/*
 * Holds the three strings a card search returns: the card number, the owner's name and the ID
 * number, each null until set. FamilyCardViewModel posts one of these to mCardAccountData after
 * searching by card number.
 */
package com.fenvolin.nfc.model.response;

/**
 * The owner of a card, as the card search finds it.
 */
public class CardAccountInfo {
    private String cardNo;
    private String cardOwnerName;
    private String idNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardOwnerName() {
        return cardOwnerName;
    }

    public void setCardOwnerName(String cardOwnerName) {
        this.cardOwnerName = cardOwnerName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
