/*
 * Binds the item_marketing layout, a LinearLayout root holding one RCImageView, to typed fields.
 * The container field is the root itself, not a looked-up child. The inflate overloads inflate
 * without attaching, may add the root to the parent, and end in bind.
 */
package com.fenvolin.shijiazhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.widget.roundcorner.RCImageView;
import com.fenvolin.shijiazhuang.R;

public final class ItemMarketingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivMarketing;

  /**
   * Holds the same reference as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llMarketing;

  private ItemMarketingBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivMarketing,
      @NonNull LinearLayout llMarketing) {
    this.rootView = rootView;
    this.ivMarketing = ivMarketing;
    this.llMarketing = llMarketing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets the parent supply layout params. The explicit addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketingBinding bind(@NonNull View rootView) {
    int id;
    // iv_marketing is the only lookup, so it is the only ID the exception below can ever name.
    missingId: {
      id = R.id.iv_marketing;
      RCImageView ivMarketing = rootView.findViewById(id);
      if (ivMarketing == null) {
        break missingId;
      }

      // The root layout itself is the marketing container
      LinearLayout llMarketing = (LinearLayout) rootView;

      // If the root is not a LinearLayout, the earlier cast already throws ClassCastException
      // before this point.
      return new ItemMarketingBinding((LinearLayout) rootView, ivMarketing, llMarketing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
