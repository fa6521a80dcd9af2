/*
 * Handles Handler messages, calling one static addon routine for what codes 0 and 1.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class UPTsmAddon$1 implements Handler.Callback {
    final /* synthetic */ UPTsmAddon addon;

    UPTsmAddon$1(UPTsmAddon addon) {
        this.addon = addon;
    }

    @Override
    public final synchronized boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                UPTsmAddon.access$7100();
                break;
            case 1:
                UPTsmAddon.access$7800();
                break;
            // Returning false lets the Handler fall back to its own handleMessage for any other
            // code.
            default:
                return false;
        }
        return true;
    }
}
