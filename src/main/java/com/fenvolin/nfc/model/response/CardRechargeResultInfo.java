package com.fenvolin.nfc.model.response;

/**
 * An order ready to pay: tradeData is what the payment channel takes (Alipay's order string).
 */
public class CardRechargeResultInfo {
    private String orderNo;
    /**
     * tradeData goes to the payment channel, and orderNo is what the later query, close or refund
     * calls name.
     */
    private String tradeData;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeData() {
        return tradeData;
    }

    public void setTradeData(String tradeData) {
        this.tradeData = tradeData;
    }
}
