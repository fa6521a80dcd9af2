package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * The answer of gateway/recharge/getrechargerefundinfos; its items are passed on as read.
 */
public class RechargeAndWithdrawListVo extends UniversalVo<Object> {
}
