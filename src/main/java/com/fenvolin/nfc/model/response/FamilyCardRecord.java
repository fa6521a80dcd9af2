/*
 * Holds one ride record for a card: riding time, line, bus and paid amount as strings, plus a
 * numeric creation time. FamilyCardRecordActivity shows the string fields; paid is shown as text
 * with a unit suffix and is never parsed as a number.
 */
package com.fenvolin.nfc.model.response;

public class FamilyCardRecord {

    private String ridingTime;
    private String lineNo;
    private String busNo;
    private String paid;
    /**
     * createTime is a long and reads 0 when unset.
     */
    private long createTime;

    public String getRidingTime() {
        return ridingTime;
    }

    public void setRidingTime(String ridingTime) {
        this.ridingTime = ridingTime;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
