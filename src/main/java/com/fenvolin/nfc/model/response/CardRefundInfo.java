/*
 * Carries a single refund boolean that starts as false until setRefundStatus is called.
 */
package com.fenvolin.nfc.model.response;

public class CardRefundInfo {

    private boolean refundStatus;

    public boolean isRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(boolean refundStatus) {
        this.refundStatus = refundStatus;
    }
}
