package com.jalrodex.TQR.accountcodelib.model.vo;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

/**
 * The answer of gateway/cust/getaccountinfo.
 */
public class AccountInfoVo extends UniversalVo<AccountInfoBody> {
}
