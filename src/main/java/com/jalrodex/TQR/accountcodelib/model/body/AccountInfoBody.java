package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * The customer account that gateway/cust/getaccountinfo answers. It is handed on and stored whole
 * (TqrCodeUtil); no field of it is read.
 */
public class AccountInfoBody {
}
