// Stand-in for the one-click login SDK's success handler (com.out.proxy.yjyz.callback.resultcallback).
// The sign-in service is not here, so the stand-in never calls it.
package com.out.proxy.yjyz.callback.resultcallback;

public interface CompleteCallback<T> {
    void handle(T result);
}
