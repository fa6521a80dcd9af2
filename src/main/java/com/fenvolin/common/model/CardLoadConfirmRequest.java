/*
 * Carries the values sent when a card load (圈存) is confirmed: order number, card identifiers, the
 * tac and centerSn from the load-info response, the physical card number, phone, domain number and
 * the 51 file data. It is a plain mutable bean with one getter and setter per field and no
 * validation, so every field stays null until set and callers must fill each one before sending.
 */
package com.fenvolin.common.model;

/**
 * 圈存完成
 **/
public class CardLoadConfirmRequest {

    /**
     * 圈存流程id
     */
    private String orderNo;

    /**
     * 公交卡识别后返回的卡类型
     */
    private String busCardType;

    /**
     * 公交卡识别后返回的卡号（英文字符串需要大写）
     */
    private String cardNo;

    /**
     * 个人/单位 1:个人 2:单位
     */
    private String cardType;

    /**
     * 圈存信息接口响应报文中返回的tac
     */
    private String tac;

    /**
     * 圈存信息接口响应报文中返回的centerSn
     */
    private String centerSn;

    /**
     * Nfc获取的物理卡号
     */
    private String physicsNo;

    /**
     * 底层传过来的手机号
     */
    private String telphone;

    /**
     * 圈存流程的51文件
     */
    private String fileData;

    /**
     * 底层传过来的域号
     */
    private String domNo;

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

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Stores the value as given; no upper-casing happens here, so callers must pass the uppercase
     * card number the field comment asks for.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Only the strings 1 and 2 carry meaning per the field comment; the setter accepts any value.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public String getCenterSn() {
        return centerSn;
    }

    public void setCenterSn(String centerSn) {
        this.centerSn = centerSn;
    }

    public String getPhysicsNo() {
        return physicsNo;
    }

    public void setPhysicsNo(String physicsNo) {
        this.physicsNo = physicsNo;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getDomNo() {
        return domNo;
    }

    public void setDomNo(String domNo) {
        this.domNo = domNo;
    }

    @Override
    public String toString() {
        // Every field is printed in single quotes in declaration order; a null field appears as
        // the word null inside its quotes.
        return "CardLoadConfirmRequest{"
                + "orderNo='" + orderNo + '\''
                + ", busCardType='" + busCardType + '\'' + ", cardNo='" + cardNo
                + '\'' + ", cardType='" + cardType + '\'' + ", tac='" + tac + '\''
                + ", centerSn='" + centerSn + '\'' + ", physicsNo='" + physicsNo + '\''
                + ", telphone='" + telphone + '\'' + ", fileData='" + fileData + '\''
                + ", domNo='" + domNo + '\'' + '}';
    }
}
