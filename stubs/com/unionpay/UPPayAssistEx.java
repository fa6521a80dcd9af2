// Stand-in for UnionPay's UPPayAssistEx (com.unionpay), which starts the UnionPay payment plugin: a
// payment service that is not here. It answers "not paid": the starting activity gets, on the main
// looper, onActivityResult with the extra "pay_result" = "cancel", as the plugin's result would
// come. Only a test's own call to setPaidForTest(true) makes it answer "success" until it is set
// back to false.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static volatile boolean paidForTest;

    // Test hook: whether the next payments answer paid. Not called by the app.
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        Intent data = new Intent().putExtra("pay_result", paidForTest ? "success" : "cancel");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Called directly, so it runs in any activity state; a real result arrives before
                // onResume.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
