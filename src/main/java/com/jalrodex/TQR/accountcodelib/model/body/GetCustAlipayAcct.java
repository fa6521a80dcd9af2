package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * An account a withdrawal can be paid to (gateway/refund/getcustrefundacct), by its logon id.
 */
public class GetCustAlipayAcct {
    /**
     * Filled by Gson from the answer's JSON; callers can only read it.
     */
    private String buyerLogonId;

    public String getBuyerLogonId() {
        return buyerLogonId;
    }
}
