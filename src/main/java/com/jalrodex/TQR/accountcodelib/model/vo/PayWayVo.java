package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * The answer of gateway/channel/getchannels; its items are passed on as read.
 */
public class PayWayVo extends UniversalVo<Object> {
}
