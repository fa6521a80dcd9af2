/*
 * Holds one bound family card: its record id, name, card number and ID number, all strings.
 * FamilyCardViewModel posts a list of these to mFamilyCardListData, and bindFamilyCard sends
 * cardNo, idNo and cardName under the same names.
 */
package com.fenvolin.nfc.model.response;

/**
 * A card bound to the user's family card list.
 */
public class FamilyCardInfo {
    private String id;
    private String cardName;
    private String cardNo;
    private String idNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
