package com.jalrodex.TQR.ridingcodelib.model.vo;

import com.jalrodex.TQR.ridingcodelib.model.body.RegisterCodeUserBody;

import java.util.List;

/**
 * The answer of code/cust/register and code/cust/registerUserAndEcard. resultCode "00000" means
 * success.
 */
public class RegisterCodeUserVo {
    private String resultCode;
    private String resultMsg;
    private List<RegisterCodeUserBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<RegisterCodeUserBody> getBody() {
        return body;
    }
}
