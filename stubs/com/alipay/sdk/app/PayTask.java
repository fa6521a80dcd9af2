// Stand-in for Alipay's PayTask (com.alipay.sdk.app), a payment service that is not here. It answers
// "not paid": payV2 returns resultStatus "6001" (the user cancelled). Only a test's own call to
// setPaidForTest(true) makes it answer "9000" (paid) until it is set back to false.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    // Test hook: whether the next payments answer paid. Not called by the app.
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "payment cancelled");
        return result;
    }
}
