/*
 * Passes an activity-start request to an ITsmActivityCallback stored in the addon, then removes
 * that entry so it serves only one request.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public final class ActivityRelay extends ITsmActivityCallback.Stub {
    final /* synthetic */ UPTsmAddon addon;
    private int callbackKey = 1000;

    public ActivityRelay(UPTsmAddon uPTsmAddon) {
        this.addon = uPTsmAddon;
    }

    @Override
    public final void startActivity(String type, String tsmKey, int mode, Bundle data) {
        UPTsmAddon.access$7200((ITsmActivityCallback) UPTsmAddon.access$7700(this.addon, this.callbackKey).get(UPTsmAddon.access$8000(this.addon)), type, tsmKey, mode, data);
        // The remove runs after the lookup above; doing it first would leave nothing to forward.
        UPTsmAddon.access$7700(this.addon, this.callbackKey).remove(UPTsmAddon.access$8000(this.addon));
    }
}
