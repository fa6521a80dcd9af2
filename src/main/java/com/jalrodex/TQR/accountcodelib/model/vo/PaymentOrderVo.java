package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * The answer of gateway/tran/gettraninfos; its items are passed on as read.
 */
public class PaymentOrderVo extends UniversalVo<Object> {
}
