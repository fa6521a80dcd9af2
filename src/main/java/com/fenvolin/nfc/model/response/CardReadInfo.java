/*
 * Holds a large card read response as one flat mutable object. It covers identity strings, status
 * and flag numbers, balance and money values, month range values, timing strings, order and trade
 * identifiers, and error fields. monthBalanceMap and monthMap share the nested MonthBalanceMapDTO
 * type, which holds two ints. Fields are String, int or double, and every accessor only reads or
 * writes its own field. Primitive fields start at 0 or 0.0 and strings and nested objects start at
 * null, so an unset number cannot be told apart from a real zero.
 */
package com.fenvolin.nfc.model.response;

public class CardReadInfo {

    /**
     * accountType is an int, so any code stored here is numeric and reads 0 when never set.
     */
    private int accountType;
    private String address;
    /**
     * baseBalance and baseRealMoney are doubles, while currentBalance and monthBalance further
     * down are ints. Copying a double into one of those int fields needs an explicit cast that
     * drops the fraction, so 12.75 becomes 12.
     */
    private double baseBalance;
    private double baseRealMoney;
    /**
     * bikeDeposit and bikeFlag are Strings, although cardDeposit is a double, so they keep
     * whatever text was set without parsing.
     */
    private String bikeDeposit;
    private String bikeFlag;
    /**
     * blackFlag is a plain int with no range check, so any int, including a negative one, is
     * stored as given.
     */
    private int blackFlag;
    private String cardCheckDate;
    /**
     * cardDeposit and cardMoney are doubles, so binary floating point applies: 0.1 is stored
     * approximately, and adding 0.1 to 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double cardDeposit;
    private double cardMoney;
    private String cardNo;
    private String cardOwnerName;
    /**
     * cardStatus, cardSubType and cardType are ints, and no accepted range is enforced here.
     */
    private int cardStatus;
    private int cardSubType;
    private int cardType;
    private String cardValidDate;
    /**
     * currentBalance is an int and is independent of cardMoney, and no method keeps the two in
     * step.
     */
    private int currentBalance;
    private int depositType;
    /**
     * endMonth and startMonth are set independently, so any ordering between them, such as the
     * start not being after the end, is left to the caller.
     */
    private int endMonth;
    private String finishTime;
    /**
     * givenTimes is an int that defaults to 0, while ssTimes further down is a String, so the two
     * count-like fields need different handling when read.
     */
    private int givenTimes;
    private String idNo;
    private String idType;
    /**
     * interconnectFlag and limitFlag are ints rather than booleans, so any int value is accepted,
     * not only 0 or 1.
     */
    private int interconnectFlag;
    private String issueDate;
    /**
     * limitAmount is an int, unlike the double money fields above, so a fractional amount cannot
     * be stored here without being cut first.
     */
    private int limitAmount;
    private int limitFlag;
    private int monthBalance;
    /**
     * monthBalanceMap and monthMap are distinct fields of the same nested type. Setting one leaves
     * the other untouched, and both are null until set.
     */
    private MonthBalanceMapDTO monthBalanceMap;
    private MonthBalanceMapDTO monthMap;
    /**
     * monthMoney is a double, while monthBalance just above is an int.
     */
    private double monthMoney;
    private String operateTime;
    private String orderNo;
    /**
     * orderState is an int that defaults to 0 when never set.
     */
    private int orderState;
    /**
     * The register group mixes types: registerFlag, registerState and registerType are ints, and
     * registerTime is a String.
     */
    private int registerFlag;
    private int registerState;
    private String registerTime;
    private int registerType;
    private String respTime;
    private String resultCode;
    private String ssTimes;
    private int startMonth;
    /**
     * step is a primitive int here, so unlike the Integer step in CardPrepareReadInfo it can never
     * be null and reads 0 when unset.
     */
    private int step;
    private String supplyTime;
    private String tel;
    private String tradeSerialNo;
    private String tradeTime;
    private String typeName;
    private String unit;

    /**
     * errorCode and errorMsg sit alongside resultCode, but no method here relates them, so callers
     * read and check each one separately.
     */
    private String errorCode;
    private String errorMsg;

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

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored double as is, with no rounding or scaling applied.
     */
    public double getBaseBalance() {
        return baseBalance;
    }

    public void setBaseBalance(double baseBalance) {
        this.baseBalance = baseBalance;
    }

    public double getBaseRealMoney() {
        return baseRealMoney;
    }

    public void setBaseRealMoney(double baseRealMoney) {
        this.baseRealMoney = baseRealMoney;
    }

    public String getBikeDeposit() {
        return bikeDeposit;
    }

    public void setBikeDeposit(String bikeDeposit) {
        this.bikeDeposit = bikeDeposit;
    }

    public String getBikeFlag() {
        return bikeFlag;
    }

    public void setBikeFlag(String bikeFlag) {
        this.bikeFlag = bikeFlag;
    }

    public int getBlackFlag() {
        return blackFlag;
    }

    public void setBlackFlag(int blackFlag) {
        this.blackFlag = blackFlag;
    }

    public String getCardCheckDate() {
        return cardCheckDate;
    }

    public void setCardCheckDate(String cardCheckDate) {
        this.cardCheckDate = cardCheckDate;
    }

    public double getCardDeposit() {
        return cardDeposit;
    }

    public void setCardDeposit(double cardDeposit) {
        this.cardDeposit = cardDeposit;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardOwnerName() {
        return cardOwnerName;
    }

    public void setCardOwnerName(String cardOwnerName) {
        this.cardOwnerName = cardOwnerName;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getCardSubType() {
        return cardSubType;
    }

    public void setCardSubType(int cardSubType) {
        this.cardSubType = cardSubType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardValidDate() {
        return cardValidDate;
    }

    public void setCardValidDate(String cardValidDate) {
        this.cardValidDate = cardValidDate;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    /**
     * Accepts any int, including a negative value, and overwrites the previous value without a
     * check.
     */
    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }


    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getGivenTimes() {
        return givenTimes;
    }

    public void setGivenTimes(int givenTimes) {
        this.givenTimes = givenTimes;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public int getInterconnectFlag() {
        return interconnectFlag;
    }

    public void setInterconnectFlag(int interconnectFlag) {
        this.interconnectFlag = interconnectFlag;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(int limitFlag) {
        this.limitFlag = limitFlag;
    }

    public int getMonthBalance() {
        return monthBalance;
    }

    public void setMonthBalance(int monthBalance) {
        this.monthBalance = monthBalance;
    }

    /**
     * Returns the nested object itself rather than a copy, so changes made through it are seen by
     * every holder of this CardReadInfo.
     */
    public MonthBalanceMapDTO getMonthBalanceMap() {
        return monthBalanceMap;
    }

    public void setMonthBalanceMap(MonthBalanceMapDTO monthBalanceMap) {
        this.monthBalanceMap = monthBalanceMap;
    }

    public MonthBalanceMapDTO getMonthMap() {
        return monthMap;
    }

    /**
     * Storing the same MonthBalanceMapDTO instance in both monthMap and monthBalanceMap makes
     * later changes to it visible through both getters.
     */
    public void setMonthMap(MonthBalanceMapDTO monthMap) {
        this.monthMap = monthMap;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(int registerFlag) {
        this.registerFlag = registerFlag;
    }

    public int getRegisterState() {
        return registerState;
    }

    public void setRegisterState(int registerState) {
        this.registerState = registerState;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }


    public String getSsTimes() {
        return ssTimes;
    }

    public void setSsTimes(String ssTimes) {
        this.ssTimes = ssTimes;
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

    public String getSupplyTime() {
        return supplyTime;
    }

    public void setSupplyTime(String supplyTime) {
        this.supplyTime = supplyTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTradeSerialNo() {
        return tradeSerialNo;
    }

    public void setTradeSerialNo(String tradeSerialNo) {
        this.tradeSerialNo = tradeSerialNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Static nested holder with two ints, property1 and property2, each defaulting to 0. It has no
     * link back to the outer object.
     */
    public static class MonthBalanceMapDTO {

        private int property1;
        private int property2;

        public int getProperty1() {
            return property1;
        }

        public void setProperty1(int property1) {
            this.property1 = property1;
        }

        public int getProperty2() {
            return property2;
        }

        public void setProperty2(int property2) {
            this.property2 = property2;
        }
    }
}
