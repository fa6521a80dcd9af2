/*
 * Holds a recharge submission response: status strings, balance and month values, an encryptBlock
 * string, a step, a serial string and a nested block of entries. OutputAPDUBean and its ApduBean
 * entries have the same fields as CardPrepareReadInfo.OutputAPDUDTO, but they are separate types,
 * so one cannot be assigned to the other. Every field is a plain mutable field with one getter and
 * one setter, and none of them checks its value.
 */
package com.fenvolin.nfc.model.response;

import java.util.List;

public class CardRechargeSubmitResult {

    private String errorCode;
    private String errorMsg;
    private String respTime;
    private String resultCode;
    /**
     * cardMoney is a String here, whereas CardReadInfo declares cardMoney as a double. Moving the
     * value between the two classes needs explicit parsing or formatting, for example
     * Double.parseDouble on a value like "12.50".
     */
    private String cardMoney;
    /**
     * currentBalance, endMonth, givenTimes, monthBalance, startMonth and step are primitive ints,
     * so each reads 0 when never set and cannot signal that a value is absent.
     */
    private int currentBalance;
    /**
     * encryptBlock is stored as an opaque string, and no method here decodes or checks it.
     */
    private String encryptBlock;
    private int endMonth;
    private int givenTimes;
    private int monthBalance;
    private String operateTime;
    /**
     * This field is null until it is set, so callers should check it before calling getApdu.
     */
    private OutputAPDUBean outputAPDU;
    private int startMonth;
    /**
     * step is an int here, unlike the Integer step in CardPrepareReadInfo, so no null check is
     * needed when reading it.
     */
    private int step;
    private String tradeSerialNo;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRespTime() {
        return respTime;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getEncryptBlock() {
        return encryptBlock;
    }

    public void setEncryptBlock(String encryptBlock) {
        this.encryptBlock = encryptBlock;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getGivenTimes() {
        return givenTimes;
    }

    public void setGivenTimes(int givenTimes) {
        this.givenTimes = givenTimes;
    }

    public int getMonthBalance() {
        return monthBalance;
    }

    public void setMonthBalance(int monthBalance) {
        this.monthBalance = monthBalance;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public OutputAPDUBean getOutputAPDU() {
        return outputAPDU;
    }

    public void setOutputAPDU(OutputAPDUBean outputAPDU) {
        this.outputAPDU = outputAPDU;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getTradeSerialNo() {
        return tradeSerialNo;
    }

    public void setTradeSerialNo(String tradeSerialNo) {
        this.tradeSerialNo = tradeSerialNo;
    }

    public static class OutputAPDUBean {

        private String lastapdu;
        /**
         * The list is stored as the exact object given to setApdu, so it may be null, and changes
         * to that list show through getApdu.
         */
        private List<ApduBean> apdu;

        public String getLastapdu() {
            return lastapdu;
        }

        public void setLastapdu(String lastapdu) {
            this.lastapdu = lastapdu;
        }

        public List<ApduBean> getApdu() {
            return apdu;
        }

        public void setApdu(List<ApduBean> apdu) {
            this.apdu = apdu;
        }

        /**
         * Each entry holds four strings with no conversion, so dataflag and encflag are kept as
         * text, not as booleans.
         */
        public static class ApduBean {

            private String apdudata;
            private String dataflag;
            private String encflag;
            private String retsw;

            public String getApdudata() {
                return apdudata;
            }

            public void setApdudata(String apdudata) {
                this.apdudata = apdudata;
            }

            public String getDataflag() {
                return dataflag;
            }

            public void setDataflag(String dataflag) {
                this.dataflag = dataflag;
            }

            public String getEncflag() {
                return encflag;
            }

            public void setEncflag(String encflag) {
                this.encflag = encflag;
            }

            public String getRetsw() {
                return retsw;
            }

            public void setRetsw(String retsw) {
                this.retsw = retsw;
            }
        }
    }
}
