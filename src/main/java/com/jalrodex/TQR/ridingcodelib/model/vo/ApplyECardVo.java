package com.jalrodex.TQR.ridingcodelib.model.vo;

import com.jalrodex.TQR.ridingcodelib.model.body.ApplyECardBody;

import java.util.List;

/**
 * The answer of the electronic card calls (code/ecard/...). resultCode "00000" means success.
 */
public class ApplyECardVo {
    private String resultCode;
    private String resultMsg;
    private List<ApplyECardBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<ApplyECardBody> getBody() {
        return body;
    }
}
