package com.jalrodex.TQR.accountcodelib;

/**
 * The answer of an account call: a success with its code, message and data, or a failure with its
 * code and message.
 */
public interface OnAccountCodeListener {
    /**
     * The type of data depends on the call; the AccountCode method says what it holds.
     */
    void onSuccess(String code, String msg, Object data);

    void onFail(String code, String msg);
}
