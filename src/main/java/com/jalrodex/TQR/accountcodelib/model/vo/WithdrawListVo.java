package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * The answer of gateway/recharge/getrefundinfos; its items are passed on as read.
 */
public class WithdrawListVo extends UniversalVo<Object> {
}
