/*
 * Serializable data holders for a bus ride record and for two kinds of verification entry.
 * TakeBusRecord keeps the trade number, bus and line numbers, ride and pay times, amount paid,
 * description and discount as strings, plus an int delay flag. Its static constants give integer
 * codes for stored, delayed, succeeded and failed card payments and for the inside code, but no
 * field of the class holds one of them. LottyListEntity and CoupListEntity are static nested
 * classes with the same fields, and the outer record keeps no reference to either.
 */
package com.fenvolin.code.model;

import java.io.Serializable;

/**
 * Implements Serializable, so a record can be written or passed as a whole along with its nested
 * entity types.
 */
public class TakeBusRecord implements Serializable {
    /**
     * 交易成功
     */
    public static final int SELF_CARD_PAY_SUCCESS = 100;

    /**
     * 自己卡待交易(延时)
     */
    public static final int SELF_CARD_DELAY_PAY = 70;

    /**
     * 金城通二维码,为金城通暂存状态
     */
    public static final int GOLDEN_CARD_STORAGE = 8;
    /**
     *自己卡待交易,为自己卡暂存状态
     */
    public static final int SELF_CARD_STORAGE = 7;

    /**
     * 交易失败
     */
    public static final int SELF_CARD_PAY_FAIL = 13;

    /**
     * 行内码
     */
    public static final int INSIDE_PAY=1;

    /**
     * Every setter stores its argument as given, with no null, blank or format check.
     */
    private String outTradeNo;

    private String busNo;
    private String ridingTime;
    /**
     * The amount paid is kept as text, so any arithmetic on it needs parsing by the caller first.
     */
    private String paid;
    private String payTime;
    private String orderDesc;
    private String lineNo;

    /**
     * Kept as text like paid, so a missing value stays null rather than zero.
     */
    private String discountAmount;
    /**
     * Starts at 0 until setIsDelayCharge is called; any int is stored, since the setter does not
     * limit it to 0 or 1.
     */
    private int isDelayCharge=0;

    /**
     * Replaces the delay flag outright, with no check against the status constants.
     */
    public void setIsDelayCharge(int isDelayCharge){
        this.isDelayCharge=isDelayCharge;
    }

    public int getIsDelayCharge(){
        return  isDelayCharge;
    }

    public void setDiscountAmount(String discountAmount){
        this.discountAmount=discountAmount;
    }
    public String getDiscountAmount(){
        return discountAmount;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getRidingTime() {
        return ridingTime;
    }

    public void setRidingTime(String ridingTime) {
        this.ridingTime = ridingTime;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    /**
     * Verification entry whose amount is an int, unlike the String amounts of the outer record; it
     * is static, so it needs no outer instance.
     */
    public static class LottyListEntity implements Serializable {

        private String verificationOrigin;
        private String verificationType;
        /**
         * Defaults to 0 when never set, so an unset amount cannot be told apart from a zero
         * amount.
         */
        private int verificationAmt;
        private String payChannel;
        private String marketingId;
        private String marketingName;
        /**
         * Time is kept as text in whatever form it arrives.
         */
        private String verificationTime;

        public String getVerificationOrigin() {
            return verificationOrigin;
        }

        public void setVerificationOrigin(String verificationOrigin) {
            this.verificationOrigin = verificationOrigin;
        }

        public String getVerificationType() {
            return verificationType;
        }

        public void setVerificationType(String verificationType) {
            this.verificationType = verificationType;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getMarketingId() {
            return marketingId;
        }

        public void setMarketingId(String marketingId) {
            this.marketingId = marketingId;
        }

        public String getMarketingName() {
            return marketingName;
        }

        public void setMarketingName(String marketingName) {
            this.marketingName = marketingName;
        }

        public String getVerificationTime() {
            return verificationTime;
        }

        public void setVerificationTime(String verificationTime) {
            this.verificationTime = verificationTime;
        }

        /**
         * Returns the stored int directly, 0 if setVerificationAmt was never called.
         */
        public int getVerificationAmt() {
            return verificationAmt;
        }

        public void setVerificationAmt(int verificationAmt) {
            this.verificationAmt = verificationAmt;
        }
    }


    /**
     * Matches LottyListEntity field for field, except that marketingName is typed Object.
     */
    public static class CoupListEntity implements Serializable {

        private String verificationOrigin;
        private String verificationType;
        private int verificationAmt;
        private String payChannel;
        private String marketingId;
        /**
         * Typed Object, so it may hold a non-String value, and callers must check its runtime type
         * before treating it as text.
         */
        private Object marketingName;
        private String verificationTime;

        public String getVerificationOrigin() {
            return verificationOrigin;
        }

        public void setVerificationOrigin(String verificationOrigin) {
            this.verificationOrigin = verificationOrigin;
        }

        public String getVerificationType() {
            return verificationType;
        }

        public void setVerificationType(String verificationType) {
            this.verificationType = verificationType;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getMarketingId() {
            return marketingId;
        }

        public void setMarketingId(String marketingId) {
            this.marketingId = marketingId;
        }

        /**
         * Returns the raw Object; no cast or conversion to String is done here.
         */
        public Object getMarketingName() {
            return marketingName;
        }

        public void setMarketingName(Object marketingName) {
            this.marketingName = marketingName;
        }

        public String getVerificationTime() {
            return verificationTime;
        }

        public void setVerificationTime(String verificationTime) {
            this.verificationTime = verificationTime;
        }

        public int getVerificationAmt() {
            return verificationAmt;
        }

        public void setVerificationAmt(int verificationAmt) {
            this.verificationAmt = verificationAmt;
        }
    }


}
