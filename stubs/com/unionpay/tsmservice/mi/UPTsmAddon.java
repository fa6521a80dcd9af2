// Stand-in for UnionPay TSM's UPTsmAddon (com.unionpay.tsmservice.mi), the client of the phone's TSM
// (secure-element wallet) service, which is not here. The project's ActivityRelay and UPTsmAddon$1
// (pieces of that SDK, reached by no other project code) call it through the static accessors a
// decompiler names access$NNNN; these are written from those calls alone: a map of activity
// callbacks per key, the key of the current request, the call of a callback, and the two
// connection messages, which do nothing as there is no service to connect to.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class UPTsmAddon {
    private final Map<Integer, Map<Object, Object>> activityCallbacks = new HashMap<>();
    private Object callbackKey;

    static void access$7100() {
    }

    static void access$7800() {
    }

    static void access$7200(ITsmActivityCallback callback, String type, String tsmKey, int mode, Bundle data) {
        if (callback == null) return;
        try {
            callback.startActivity(type, tsmKey, mode, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    static Map<Object, Object> access$7700(UPTsmAddon addon, int key) {
        Map<Object, Object> callbacks = addon.activityCallbacks.get(key);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            addon.activityCallbacks.put(key, callbacks);
        }
        return callbacks;
    }

    static Object access$8000(UPTsmAddon addon) {
        return addon.callbackKey;
    }
}
