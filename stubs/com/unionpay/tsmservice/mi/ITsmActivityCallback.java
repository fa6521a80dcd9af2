// Stand-in for UnionPay TSM's ITsmActivityCallback (com.unionpay.tsmservice.mi), the binder callback
// by which the phone's TSM (secure-element wallet) service asks the app to start a screen. That
// service is not here; this is only what the project's ActivityRelay extends and calls.
package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmActivityCallback extends IInterface {
    void startActivity(String type, String tsmKey, int mode, Bundle data) throws RemoteException;

    /**
     * Lacks the generated AIDL asInterface and onTransact.
     */
    abstract class Stub extends Binder implements ITsmActivityCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
