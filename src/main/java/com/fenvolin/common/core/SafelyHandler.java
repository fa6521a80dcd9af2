/*
 * Handler that forwards messages to the given IHandleMessage only between its lifecycle's onCreate
 * and onDestroy. The constructor registers the handler as an observer of that lifecycle.
 */
package com.fenvolin.common.core;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class SafelyHandler extends Handler implements DefaultLifecycleObserver {

  /**
   * 记录处理message的对象是否存活，避免死的对象继续处理message
   */
  private boolean isTargetAlive;
  private IHandleMessage mH;

  public SafelyHandler(IHandleMessage mH) {
    this.mH = mH;
    mH.getLifecycle().addObserver(SafelyHandler.this);
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    isTargetAlive = true;
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    mH.getLifecycle().removeObserver(SafelyHandler.this);
    isTargetAlive = false;
    // Drops every pending message and callback so none runs against a destroyed target.
    removeCallbacksAndMessages(null);
  }

  @Override
  public void dispatchMessage(Message msg) {
    // Gating here also skips posted Runnables, not just messages.
    if (!isTargetAlive) {
      return;
    }
    super.dispatchMessage(msg);
  }

  @Override
  public void handleMessage(Message message) {
    if (!isTargetAlive) {
      return;
    }
    mH.handleMessage(message);
  }
}
