/*
 * Carries a paged query for order records: a page number and size, a filter object and a list of
 * sort rules, each nested type a plain holder filled by setters. Nothing here checks the values,
 * so the service receives whatever the caller set, including 0 for a current or size never set.
 */
package com.fenvolin.nfc.model.request;

import java.util.List;

/**
 * One page of order records: current is the page number from 1, size the rows per page, model
 * the filter and orders the sort.
 */
public class OrderRecordRequest {
    private int current;
    private int size;
    private ModelBean model;
    private List<OrdersBean> orders;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public static class ModelBean {
        /**
         * 1 = card top-up.
         */
        private int bizType;

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }
    }

    public static class OrdersBean {
        /**
         * true sorts the named column ascending, false descending; false is also the value when
         * never set.
         */
        private boolean asc;
        private String column;

        public boolean isAsc() {
            return asc;
        }

        public void setAsc(boolean asc) {
            this.asc = asc;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }
    }
}
