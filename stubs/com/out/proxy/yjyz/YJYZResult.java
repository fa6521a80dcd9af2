// Stand-in for the one-click login SDK's result (com.out.proxy.yjyz.YJYZResult): the token data a
// successful carrier sign-in hands back. The sign-in service is not here, so none is ever made by
// the stand-in; it only carries the fields the app reads.
package com.out.proxy.yjyz;

public class YJYZResult {
    private final String tag;
    private final String seqId;
    private final String operator;

    public YJYZResult(String tag, String seqId, String operator) {
        this.tag = tag;
        this.seqId = seqId;
        this.operator = operator;
    }

    public String getTag() {
        return tag;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getOperator() {
        return operator;
    }
}
