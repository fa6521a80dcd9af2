package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * The answer of gateway/recharge/getrechargeinfos; its items are passed on as read.
 */
public class BalanceDetailVo extends UniversalVo<Object> {
}
