package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * The answer of gateway/recharge/wechatpagerecharge and gateway/tran/wechatpagepay; its items are
 * passed on as read.
 */
public class WeiXinRechargeVo extends UniversalVo<Object> {
}
