package com.jalrodex.TQR.accountcodelib.model.vo;

/**
 * A gateway answer whose items are texts: a balance, a flag, an address.
 */
public class CommonVo extends UniversalVo<String> {
}
