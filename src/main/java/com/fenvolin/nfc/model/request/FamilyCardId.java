/*
 * Wraps a single string identifier in a Serializable holder whose field stays null until
 * setFamilyCardId is called.
 */
package com.fenvolin.nfc.model.request;

import java.io.Serializable;

public class FamilyCardId implements Serializable {
    private String familyCardId;

    public String getFamilyCardId() {
        return familyCardId;
    }

    public void setFamilyCardId(String familyCardId) {
        this.familyCardId = familyCardId;
    }
}
