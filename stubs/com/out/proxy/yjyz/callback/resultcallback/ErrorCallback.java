// Stand-in for the one-click login SDK's error handler (com.out.proxy.yjyz.callback.resultcallback),
// called with the code and message of why sign-in is not available.
package com.out.proxy.yjyz.callback.resultcallback;

import com.out.proxy.yjyz.YJYZException;

public interface ErrorCallback {
    void handle(YJYZException e);
}
