// Stand-in for the one-click login SDK's auth-page handler set
// (com.out.proxy.yjyz.callback.verifyresultcallback): the caller registers its handlers here. The
// sign-in service is not here; YJYZ answers through the error handler.
package com.out.proxy.yjyz.callback.verifyresultcallback;

import com.out.proxy.yjyz.YJYZException;
import com.out.proxy.yjyz.YJYZResult;
import com.out.proxy.yjyz.callback.resultcallback.CompleteCallback;
import com.out.proxy.yjyz.callback.resultcallback.ErrorCallback;

public class LoginCallCallback {
    private ErrorCallback error;

    // The auth page, whose buttons would call these three, is not here: they are never called.
    public void onOtherLogin(OtherLoginCallback otherLogin) {
    }

    public void onComplete(CompleteCallback<YJYZResult> complete) {
    }

    public void onCancel(CancelCallback cancel) {
    }

    public void onError(ErrorCallback error) {
        this.error = error;
    }

    public void error(YJYZException e) {
        if (error != null) error.handle(e);
    }
}
