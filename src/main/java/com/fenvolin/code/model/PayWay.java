/*
 * Maps each payment channel constant to a fixed integer code, which toString returns as decimal
 * text.
 */
package com.fenvolin.code.model;

public enum PayWay {
    ALiPay(0), WXPay(1), UPPay(2), CMBPay(3), CCBPay(4), WXH5Pay(5);

    int mPayWay;

    PayWay(int mPayWay) {
        this.mPayWay = mPayWay;
    }

    @Override
    public String toString() {
        return String.valueOf(mPayWay);
    }
}
