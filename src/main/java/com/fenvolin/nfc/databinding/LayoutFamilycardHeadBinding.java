/*
 * Wraps the layout_familycard_head layout, binding nothing but its root LinearLayout since no
 * child is looked up by id. Inflation passes straight to bind, which only checks the root for null
 * and casts it.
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

public final class LayoutFamilycardHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFamilycardHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilycardHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilycardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; with attachToParent true, addView below needs it
    // non-null.
    View root = inflater.inflate(R.layout.layout_familycard_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilycardHeadBinding bind(@NonNull View rootView) {
    // Null fails explicitly with the message rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutFamilycardHeadBinding((LinearLayout) rootView);
  }
}
