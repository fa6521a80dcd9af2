/*
 * Holds the eight string fields of a card loss request in a mutable holder with an implicit
 * no-argument constructor. Each field has one getter and one setter, with no checks or conversion.
 */
package com.fenvolin.nfc.model.request;

public class CardLostRequest {
    private String cardNo;
    private String cardStruct;
    private String encryptBlock;
    private String extParams;
    private String orderSource;
    private String outOrderNo;
    private String payWay;
    /**
     * step is a String here, while the response classes hold step as an Integer or an int, so a
     * caller moving the value between them must convert it.
     */
    private String step;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardStruct() {
        return cardStruct;
    }

    public void setCardStruct(String cardStruct) {
        this.cardStruct = cardStruct;
    }

    public String getEncryptBlock() {
        return encryptBlock;
    }

    public void setEncryptBlock(String encryptBlock) {
        this.encryptBlock = encryptBlock;
    }

    public String getExtParams() {
        return extParams;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getStep() {
        return step;
    }

    /**
     * Setters accept null and empty values and overwrite the previous value without validation.
     */
    public void setStep(String step) {
        this.step = step;
    }
}
