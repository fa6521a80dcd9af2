// Stand-in for the one-click login SDK's "other account" handler
// (com.out.proxy.yjyz.callback.verifyresultcallback), called from a button on the auth page. The
// page is not here, so the stand-in never calls it.
package com.out.proxy.yjyz.callback.verifyresultcallback;

public interface OtherLoginCallback {
    void handle();
}
