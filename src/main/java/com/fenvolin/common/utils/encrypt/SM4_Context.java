/*
 * Holds the mode flag, the padding flag and a 32-element long array used by SM4 calls.
 */
package com.fenvolin.common.utils.encrypt;

public class SM4_Context {
    public int mode;
    public long sk[] = new long[32];

    public boolean isPadding;

    public SM4_Context() {
        this.mode = 1;
        this.isPadding = true;
        this.sk = new long[32];
    }
}
