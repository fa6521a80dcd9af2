package com.jalrodex.TQR.ridingcodelib.model.info;

/**
 * A riding code made on the phone, or the code of why none was made.
 */
public class ResultRidingCode {
    private String resultCode;
    private String resultMsg;
    private String ridingCode;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setRidingCode(String ridingCode) {
        this.ridingCode = ridingCode;
    }
}
