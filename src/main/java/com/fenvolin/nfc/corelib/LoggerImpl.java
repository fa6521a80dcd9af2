/*
 * Writes debug-level Android log messages; the exception overload prints the stack trace first.
 */
package com.fenvolin.nfc.corelib;

import android.util.Log;

public class LoggerImpl implements Printer {
    @Override
    public void println(String tag, String msg, Exception e) {
        e.printStackTrace();
        Log.d(tag, msg);
    }

    @Override
    public void println(String tag, String msg) {
        Log.d(tag, msg);
    }
}
