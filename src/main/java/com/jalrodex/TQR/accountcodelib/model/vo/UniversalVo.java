package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;

/**
 * A gateway answer: its result code ("00000" is success), message and list of items.
 */
public class UniversalVo<T> {
    private String resultCode;
    private String resultMsg;
    private List<T> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * Null when the answer has no body field, since Gson then leaves it unset.
     */
    public List<T> getBody() {
        return body;
    }
}
