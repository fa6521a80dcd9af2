/*
 * Groups a summary string with a list of entries, each entry holding three strings, as a mutable
 * request holder.
 */
package com.fenvolin.nfc.model.request;

import java.util.List;

public class CardReadApduRequest {

    private String apdusum;
    /**
     * setApdu keeps the caller's list object itself, so later changes to that list show through
     * getApdu, and the field is null until it is set.
     */
    private List<ApduDTO> apdu;

    public String getApdusum() {
        return apdusum;
    }

    public void setApdusum(String apdusum) {
        this.apdusum = apdusum;
    }

    public List<ApduDTO> getApdu() {
        return apdu;
    }

    public void setApdu(List<ApduDTO> apdu) {
        this.apdu = apdu;
    }

    /**
     * Because this class is static and nested, entries can be created without an outer instance.
     */
    public static class ApduDTO {

        private String apdudata;
        private String apdusw;
        private String retdata;

        public String getApdudata() {
            return apdudata;
        }

        public void setApdudata(String apdudata) {
            this.apdudata = apdudata;
        }

        public String getApdusw() {
            return apdusw;
        }

        public void setApdusw(String apdusw) {
            this.apdusw = apdusw;
        }

        public String getRetdata() {
            return retdata;
        }

        public void setRetdata(String retdata) {
            this.retdata = retdata;
        }
    }
}
