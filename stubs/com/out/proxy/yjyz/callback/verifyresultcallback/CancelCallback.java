// Stand-in for the one-click login SDK's cancel handler (com.out.proxy.yjyz.callback.verifyresultcallback),
// called when the user leaves the auth page. The page is not here, so the stand-in never calls it.
package com.out.proxy.yjyz.callback.verifyresultcallback;

public interface CancelCallback {
    void handle();
}
