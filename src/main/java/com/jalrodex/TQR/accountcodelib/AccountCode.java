package com.jalrodex.TQR.accountcodelib;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jalrodex.TQR.accountcodelib.api.GatewayAccountApi;

/**
 * Facade over the account gateway for the balance and its withdrawal. Each call sends the user's
 * id with the app key (manifest meta-data com.jalrodex.TQR.v2.appkey) and answers through the
 * listener, on OkHttp's threads.
 */
public class AccountCode {
    private static AccountCode instance;

    private final GatewayAccountApi api;
    private final String appKey;

    private AccountCode(Context context) {
        api = new GatewayAccountApi(context);
        String key = "";
        try {
            // String.valueOf is used because the manifest value is read as a number when it looks
            // like one. getString would then return null.
            key = String.valueOf(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get("com.jalrodex.TQR.v2.appkey"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appKey = key;
    }

    /**
     * synchronized so concurrent first calls build only one instance. The context passed by later
     * calls is ignored.
     */
    public static synchronized AccountCode getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to an Activity.
            instance = new AccountCode(context.getApplicationContext());
        }
        return instance;
    }

    /** The withdrawal channels: a list of GetChannelIdInformationBody. */
    public void getChannelIdInformationList(String userId, OnAccountCodeListener listener) {
        api.getWithdrawChannelInfo(userId, appKey, listener);
    }

    /** The accounts of a channel that a withdrawal can go to: a list of GetCustAlipayAcct. */
    public void getCustPayAcctrList(String userId, String channelId, OnAccountCodeListener listener) {
        api.getWithdrawAccountInfo(userId, appKey, channelId, listener);
    }

    /** Asks to withdraw the amount (yuan) to the account. */
    public void getRefundall(String userId, String channelId, String acctId, String tranAmt, String subject,
                             String acctName, OnAccountCodeListener listener) {
        api.requestWithdraw(userId, appKey, channelId, acctId, tranAmt, subject, acctName, listener);
    }

    /** Takes back a withdrawal under review. */
    public void getRefundAllBackOut(String userId, OnAccountCodeListener listener) {
        api.cancelWithdraw(userId, appKey, listener);
    }

    /** The balance in yuan, as text. */
    public void queryBalance(String userId, OnAccountCodeListener listener) {
        api.getBalance(userId, appKey, listener);
    }
}
