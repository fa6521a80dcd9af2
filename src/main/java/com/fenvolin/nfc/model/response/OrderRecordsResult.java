/*
 * Holds one page of a paged order query: total counts all matching orders across every page, while
 * records holds only the rows of the page asked for. With 10 rows per page, a total of 25 means
 * three pages, the last holding 5 rows. RecordsBean implements Serializable, so a single row can
 * travel in a Bundle on its own; the page wrapper does not.
 */
package com.fenvolin.nfc.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of top-up orders and the number of orders in all.
 */
public class OrderRecordsResult {
    /**
     * Count over all pages, not the size of records.
     */
    private int total;
    /**
     * Rows for the requested page alone.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One order. amt is in fen and createTime in epoch milliseconds. payStatus: -1 closed,
     * 0 unpaid, 1 paid, 2 payment failed, 3 refunding, 4 refunded, 5 refund failed; bizStatus 1
     * once loaded onto the card. bizParams is the card number.
     */
    public static class RecordsBean implements Serializable {
        private String orderNo;
        private String paymentOrderNo;
        private String bizParams;
        private int amt;
        /**
         * Epoch milliseconds held as a string; it has to be parsed to a Long before
         * TimeUtils.formatTime can render it.
         */
        private String createTime;
        /**
         * An integer code here, while RechargeRecordBean carries its payType as a string.
         */
        private int payType;
        private int payStatus;
        private int bizStatus;
        /**
         * Same code as the bizType filter in OrderRecordRequest.ModelBean, where 1 is card top-up.
         */
        private int bizType;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPaymentOrderNo() {
            return paymentOrderNo;
        }

        public void setPaymentOrderNo(String paymentOrderNo) {
            this.paymentOrderNo = paymentOrderNo;
        }

        public String getBizParams() {
            return bizParams;
        }

        public void setBizParams(String bizParams) {
            this.bizParams = bizParams;
        }

        public int getAmt() {
            return amt;
        }

        public void setAmt(int amt) {
            this.amt = amt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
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

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }
    }
}
