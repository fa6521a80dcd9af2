/*
 * One row of the recharge list, with the order number, amount, payment and business status codes,
 * and creation time as plain fields. amt is an int count of fen, so 1000 means 10 yuan; createTime
 * stays the string the service sent and is not parsed here.
 */
package com.fenvolin.nfc.model.response;

/**
 * One row of the order service's recharge list; amt in fen.
 */
public class CardRechargeInfoListResp {
    private String orderNo;
    private int amt;
    private int payStatus;
    private int bizStatus;
    private String createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
