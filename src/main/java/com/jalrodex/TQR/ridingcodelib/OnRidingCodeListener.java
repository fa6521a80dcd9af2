package com.jalrodex.TQR.ridingcodelib;

/**
 * The answer of a riding-code call: a success with its code, message and data (an id or a code),
 * or a failure with its code and message.
 */
public interface OnRidingCodeListener {
    /**
     * data is the result as text: an id or the code itself, depending on the call.
     */
    void onSuccess(String code, String msg, String data);

    void onFail(String code, String msg);
}
