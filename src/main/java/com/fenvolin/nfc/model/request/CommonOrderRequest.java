package com.fenvolin.nfc.model.request;

/**
 * Names the order for the order service's calls (pay again, close, refund, query).
 */
public class CommonOrderRequest {
    /**
     * This is the only field sent, and every order call listed above takes this same body.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
