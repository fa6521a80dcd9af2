package com.jalrodex.TQR.ridingcodelib.model.vo;

import com.jalrodex.TQR.ridingcodelib.model.body.UpdateCardIssuerBody;

import java.util.List;

/**
 * The answer of code/security/sign and code/security/signWithCustom. resultCode "00000" means
 * success.
 */
public class UpdateCardIssuerVo {
    private String resultCode;
    private String resultMsg;
    private List<UpdateCardIssuerBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<UpdateCardIssuerBody> getBody() {
        return body;
    }
}
