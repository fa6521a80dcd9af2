package com.jalrodex.TQR.accountcodelib.model.vo;

import com.jalrodex.TQR.accountcodelib.model.body.RegisterCodeUserBody;

/**
 * The answer of gateway/cust/register.
 */
public class RegisterCodeUserVo extends UniversalVo<RegisterCodeUserBody> {
}
