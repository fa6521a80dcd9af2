// Stand-in for the one-click login SDK's pre-login callback (com.out.proxy.yjyz.callback): the
// caller registers its complete/error handlers on the Callback it is given. The sign-in service is
// not here; YJYZ answers through the error handler.
package com.out.proxy.yjyz.callback;

import com.out.proxy.yjyz.YJYZException;
import com.out.proxy.yjyz.YJYZResult;
import com.out.proxy.yjyz.callback.resultcallback.CompleteCallback;
import com.out.proxy.yjyz.callback.resultcallback.ErrorCallback;

public interface ResultCallback {
    void initCallback(Callback callback);

    class Callback {
        private ErrorCallback error;

        // The sign-in service is not here, so this is never called.
        public void onComplete(CompleteCallback<YJYZResult> complete) {
        }

        public void onError(ErrorCallback error) {
            this.error = error;
        }

        public void error(YJYZException e) {
            if (error != null) error.handle(e);
        }
    }
}
