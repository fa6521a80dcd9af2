/*
 * Carries the sixteen string values of a card load submission as a mutable holder. The caller
 * creates it with the implicit no-argument constructor, fills fields with setters in any order,
 * and reads them back with getters. No method checks, trims or converts a value. Each field stays
 * null until it is set, and after that it holds exactly the last string passed in, including an
 * empty string.
 */
package com.fenvolin.nfc.model.request;

public class CardLoadSubmitRequest {
    /**
     * Every field below is a String, so numeric-looking values such as an amount are kept as text,
     * and any parsing is left to whoever reads them.
     */
    private String orderNo;
    private String busCardType;
    private String cardIndex;
    private String cardLeft;
    private String cardNo;
    private String cardType;
    private String cityCode;
    private String domNo;
    private String issuerCode;
    private String mac1;
    private String physicsNo;
    /**
     * No unit or format is enforced here: a value such as "100" comes back from getRechargeMoney
     * as the same text.
     */
    private String rechargeMoney;
    private String rechargeInfo;
    private String tradeInfo;
    private String paymentType;
    private String telphone;

    /**
     * Getters return the stored reference directly, so a getter called before its setter returns
     * null.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBusCardType() {
        return busCardType;
    }

    public void setBusCardType(String busCardType) {
        this.busCardType = busCardType;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getCardLeft() {
        return cardLeft;
    }

    public void setCardLeft(String cardLeft) {
        this.cardLeft = cardLeft;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDomNo() {
        return domNo;
    }

    public void setDomNo(String domNo) {
        this.domNo = domNo;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public void setIssuerCode(String issuerCode) {
        this.issuerCode = issuerCode;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String getPhysicsNo() {
        return physicsNo;
    }

    public void setPhysicsNo(String physicsNo) {
        this.physicsNo = physicsNo;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getRechargeInfo() {
        return rechargeInfo;
    }

    public void setRechargeInfo(String rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
    }

    public String getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(String tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getTelphone() {
        return telphone;
    }

    /**
     * Like every setter in this class, this one accepts null and overwrites the previous value
     * without validation.
     */
    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
