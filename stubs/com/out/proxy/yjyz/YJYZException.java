// Stand-in for the one-click login SDK's error (com.out.proxy.yjyz): the code and message its
// error callbacks receive. The sign-in service is not here, so every call ends in one of these.
package com.out.proxy.yjyz;

public class YJYZException extends Exception {
    private final int code;

    public YJYZException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
