/*
 * Holds a response made of status strings, a step counter, a serial string and a nested block of
 * entries. The outer object carries errorCode, errorMsg, resultCode and the timing strings.
 * outputAPDU holds a lastapdu string plus a list of entries, each with four strings. All members
 * are plain mutable fields with no checks.
 */
package com.fenvolin.nfc.model.response;

import java.util.List;

public class CardPrepareReadInfo {

    private String errorCode;
    private String errorMsg;
    private String respTime;
    private String resultCode;
    private String operateTime;
    /**
     * This field is null until it is set, so callers must check it before calling getApdu on it.
     */
    private OutputAPDUDTO outputAPDU;
    private String tradeSerialNo;
    /**
     * step is a boxed Integer, so an unset step reads as null rather than 0. Unboxing it into an
     * int while it is null throws a NullPointerException.
     */
    private Integer step;

    public String getTradeSerialNo() {
        return tradeSerialNo;
    }

    public void setTradeSerialNo(String tradeSerialNo) {
        this.tradeSerialNo = tradeSerialNo;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRespTime() {
        return respTime;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public OutputAPDUDTO getOutputAPDU() {
        return outputAPDU;
    }

    public void setOutputAPDU(OutputAPDUDTO outputAPDU) {
        this.outputAPDU = outputAPDU;
    }

    public static class OutputAPDUDTO {

        private String lastapdu;
        /**
         * The list is kept as the exact object passed to setApdu and is null until set, so getApdu
         * can return null as well as an empty list.
         */
        private List<ApduDTO> apdu;

        public String getLastapdu() {
            return lastapdu;
        }

        public void setLastapdu(String lastapdu) {
            this.lastapdu = lastapdu;
        }

        public List<ApduDTO> getApdu() {
            return apdu;
        }

        public void setApdu(List<ApduDTO> apdu) {
            this.apdu = apdu;
        }

        /**
         * This nested ApduDTO is separate from CardReadApduRequest.ApduDTO: it has dataflag,
         * encflag and retsw in place of apdusw and retdata, so an instance of one cannot be passed
         * where the other is expected.
         */
        public static class ApduDTO {

            private String apdudata;
            private String dataflag;
            private String encflag;
            private String retsw;

            public String getApdudata() {
                return apdudata;
            }

            public void setApdudata(String apdudata) {
                this.apdudata = apdudata;
            }

            public String getDataflag() {
                return dataflag;
            }

            public void setDataflag(String dataflag) {
                this.dataflag = dataflag;
            }

            public String getEncflag() {
                return encflag;
            }

            public void setEncflag(String encflag) {
                this.encflag = encflag;
            }

            public String getRetsw() {
                return retsw;
            }

            public void setRetsw(String retsw) {
                this.retsw = retsw;
            }
        }
    }
}
