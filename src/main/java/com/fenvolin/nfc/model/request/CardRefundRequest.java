/*
 * Plain holder for a refund request's three fields, filled through setters before it is sent. The
 * order number travels as a string in bizParams, while payType and bizType are ints, so any left
 * unset go out as 0.
 */
package com.fenvolin.nfc.model.request;

/**
 * Asks for the refund of an order: bizParams carries the order number.
 */
public class CardRefundRequest {
    private String bizParams;
    private int payType;
    private int bizType;

    public String getBizParams() {
        return bizParams;
    }

    public void setBizParams(String bizParams) {
        this.bizParams = bizParams;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
