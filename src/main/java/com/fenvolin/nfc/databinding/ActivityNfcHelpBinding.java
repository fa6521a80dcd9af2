/*
 * Wraps the NFC help layout, which exposes no child views, so the binding holds only its
 * LinearLayout root.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

public final class ActivityNfcHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityNfcHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_nfc_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcHelpBinding bind(@NonNull View rootView) {
    // With no views to look up there is no missing-ID path, so the only check left is on the root
    // itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated root is not a LinearLayout.
    return new ActivityNfcHelpBinding((LinearLayout) rootView);
  }
}
