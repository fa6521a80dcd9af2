package com.jalrodex.TQR.accountcodelib.model.info;

/**
 * A body to be signed: the result code and message, the parameters as JSON and the hex text to
 * sign.
 */
public class ResultDataInfo {
    private String resultCode;
    private String resultMsg;
    /**
     * The parameters as JSON text, kept as a string rather than as an object.
     */
    private String signParamData;
    /**
     * Upper-case hex text, in the form SignHelper.sign returns.
     */
    private String signBodyData;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSignParamData(String signParamData) {
        this.signParamData = signParamData;
    }

    public void setSignBodyData(String signBodyData) {
        this.signBodyData = signBodyData;
    }
}
