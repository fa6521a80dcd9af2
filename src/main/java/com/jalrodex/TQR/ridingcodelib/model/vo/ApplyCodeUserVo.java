package com.jalrodex.TQR.ridingcodelib.model.vo;

import com.jalrodex.TQR.ridingcodelib.model.body.ApplyCodeUserBody;

import java.util.List;

/**
 * The answer of code/security/applyCode. resultCode "00000" means success.
 */
public class ApplyCodeUserVo {
    private String resultCode;
    private String resultMsg;
    private List<ApplyCodeUserBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<ApplyCodeUserBody> getBody() {
        return body;
    }
}
