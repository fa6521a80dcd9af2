package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * The answer of gateway/channel/getchannelandagentflg; its items are passed on as read.
 */
public class ChannelInfoVo extends UniversalVo<Object> {
}
