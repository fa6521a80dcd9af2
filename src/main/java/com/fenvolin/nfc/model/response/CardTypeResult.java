/*
 * Holds a card-type query response: status fields (error code, message, response time, result
 * code) and a list of card types, each carrying integer settings, a name and its own list of keyed
 * properties. The classes hold plain fields with getters and setters and no logic or validation.
 * Setters store the given references as they are, and getters hand back the same objects. A list
 * read from one object and then changed therefore also changes what that object holds.
 */
package com.fenvolin.nfc.model.response;

import java.util.List;

public class CardTypeResult  {

    /**
     * Status fields are plain strings; none is parsed or checked here, and any unset one reads as
     * null.
     */
    private String errorCode;
    private String errorMsg;
    private String respTime;
    private String resultCode;
    /**
     * Null until setBasicCardTypeList is called, so code that iterates it has to handle null as
     * well as an empty list.
     */
    private List<BasicCardTypeListBean> basicCardTypeList;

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

    public List<BasicCardTypeListBean> getBasicCardTypeList() {
        return basicCardTypeList;
    }

    public void setBasicCardTypeList(List<BasicCardTypeListBean> basicCardTypeList) {
        this.basicCardTypeList = basicCardTypeList;
    }

    /**
     * One card type entry; it is static nested, so it can be created without an enclosing
     * CardTypeResult instance.
     */
    public static class BasicCardTypeListBean{

        /**
         * The integer fields default to 0 when never set, so an entry with no value for a field
         * cannot be told apart from one that sets it to 0.
         */
        private int cardSubType;
        private int cardType;
        /**
         * cardTypeComplex and typeName are strings and read as null when unset.
         */
        private String cardTypeComplex;
        private int changeAllowed;
        private int lostAllowed;
        private int monthAllowed;
        private int returnAllowed;
        /**
         * showOrder is only stored; nothing in these classes sorts by it, so the list keeps the
         * order it was given.
         */
        private int showOrder;
        private int ticketAllowed;
        private int typeAttribute;
        private String typeName;
        private int yearcheck;
        /**
         * Per-type property list, null until set and shared by reference like the outer list.
         */
        private List<CardTypeSetBean> cardTypeSet;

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

        public String getCardTypeComplex() {
            return cardTypeComplex;
        }

        public void setCardTypeComplex(String cardTypeComplex) {
            this.cardTypeComplex = cardTypeComplex;
        }

        public int getChangeAllowed() {
            return changeAllowed;
        }

        public void setChangeAllowed(int changeAllowed) {
            this.changeAllowed = changeAllowed;
        }

        public int getLostAllowed() {
            return lostAllowed;
        }

        public void setLostAllowed(int lostAllowed) {
            this.lostAllowed = lostAllowed;
        }

        public int getMonthAllowed() {
            return monthAllowed;
        }

        public void setMonthAllowed(int monthAllowed) {
            this.monthAllowed = monthAllowed;
        }

        public int getReturnAllowed() {
            return returnAllowed;
        }

        public void setReturnAllowed(int returnAllowed) {
            this.returnAllowed = returnAllowed;
        }

        public int getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }

        public int getTicketAllowed() {
            return ticketAllowed;
        }

        public void setTicketAllowed(int ticketAllowed) {
            this.ticketAllowed = ticketAllowed;
        }

        public int getTypeAttribute() {
            return typeAttribute;
        }

        public void setTypeAttribute(int typeAttribute) {
            this.typeAttribute = typeAttribute;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getYearcheck() {
            return yearcheck;
        }

        public void setYearcheck(int yearcheck) {
            this.yearcheck = yearcheck;
        }

        public List<CardTypeSetBean> getCardTypeSet() {
            return cardTypeSet;
        }

        public void setCardTypeSet(List<CardTypeSetBean> cardTypeSet) {
            this.cardTypeSet = cardTypeSet;
        }

        /**
         * One property of a card type as four strings: a property, its key, a note and a value.
         * All four start null, and nothing here ties the key to the value or checks for duplicate
         * keys.
         */
        public static class CardTypeSetBean {

            private String operateProp;
            private String operatePropKey;
            private String operatePropNote;
            private String operatePropValue;

            public String getOperateProp() {
                return operateProp;
            }

            public void setOperateProp(String operateProp) {
                this.operateProp = operateProp;
            }

            public String getOperatePropKey() {
                return operatePropKey;
            }

            public void setOperatePropKey(String operatePropKey) {
                this.operatePropKey = operatePropKey;
            }

            public String getOperatePropNote() {
                return operatePropNote;
            }

            public void setOperatePropNote(String operatePropNote) {
                this.operatePropNote = operatePropNote;
            }

            public String getOperatePropValue() {
                return operatePropValue;
            }

            public void setOperatePropValue(String operatePropValue) {
                this.operatePropValue = operatePropValue;
            }
        }
    }
}
