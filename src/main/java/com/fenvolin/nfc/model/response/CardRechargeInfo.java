package com.fenvolin.nfc.model.response;

import java.io.Serializable;

/**
 * An order as the online order query answers it.
 */
public class CardRechargeInfo implements Serializable {
    /**
     * Because the class is Serializable, a whole order can go into an Intent extra or a Bundle.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
