// Stand-in for the one-click login SDK (com.out.proxy.yjyz.YJYZ), a sign-in service through the
// phone's carrier that is not here. It answers "not available": pre-login and the auth page report
// an error through the callbacks the caller registers, so the app takes its own login page.
package com.out.proxy.yjyz;

import android.content.Context;

import com.out.proxy.yjyz.callback.LoginResultCallback;
import com.out.proxy.yjyz.callback.ResultCallback;
import com.out.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;
import com.out.proxy.yjyz.entity.UiConfig;

public class YJYZ {
    public static final int ERROR_NOT_AVAILABLE = -1;
    public static final String MESSAGE_NOT_AVAILABLE = "one-click login is not available";

    public static void init(Context context, String appId, String appKey) {
    }

    public static PreLogin preLogin() {
        return new PreLogin();
    }

    public static Login login() {
        return new Login();
    }

    public static void finishAuthActivity() {
    }

    public static class PreLogin {
        public PreLogin defaultImpl() {
            return this;
        }

        public PreLogin setTimeOut(int timeOut) {
            return this;
        }

        public void getToken(ResultCallback callback) {
            ResultCallback.Callback result = new ResultCallback.Callback();
            callback.initCallback(result);
            result.error(new YJYZException(ERROR_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE));
        }
    }

    public static class Login {
        public Login defaultImpl() {
            return this;
        }

        public Login setUiConfig(UiConfig portrait, UiConfig landscape) {
            return this;
        }

        public Login autoDismissAuthActivity(boolean autoDismiss) {
            return this;
        }

        public void openAuth(LoginResultCallback callback) {
            LoginCallCallback result = new LoginCallCallback();
            callback.register(result);
            result.error(new YJYZException(ERROR_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE));
        }
    }
}
