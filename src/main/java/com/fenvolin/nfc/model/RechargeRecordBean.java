package com.fenvolin.nfc.model;

/**
 * A paid order not yet loaded onto the card (getUnBizOrder).
 */
public class RechargeRecordBean {
    /**
     * The order number that identifies this paid order in the later order-service calls.
     */
    private String orderNo;
    /**
     * In yuan.
     */
    private int amt;
    /**
     * 1 = Alipay, 2 = WeChat.
     */
    private String payType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getAmt() {
        return amt;
    }

    /**
     * The amount is in yuan, while the order-list rows carry fen, so convert before comparing the
     * two.
     */
    public void setAmt(int amt) {
        this.amt = amt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
