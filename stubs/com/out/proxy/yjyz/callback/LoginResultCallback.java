// Stand-in for the one-click login SDK's auth-page callback (com.out.proxy.yjyz.callback): the
// caller registers its handlers on the LoginCallCallback it is given. The sign-in service is not
// here; YJYZ answers through the error handler.
package com.out.proxy.yjyz.callback;

import com.out.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;

public interface LoginResultCallback {
    void register(LoginCallCallback loginCallCallback);
}
