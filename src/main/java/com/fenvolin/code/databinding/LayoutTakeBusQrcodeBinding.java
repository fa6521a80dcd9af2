/*
 * Binds the layout_take_bus_qrcode layout, exposing two image views, a nested LinearLayout, a text
 * view and the root LinearLayout, which also appears as llCode. bind resolves the four children by
 * id in a fixed order and constructs the binding only when all are present. Otherwise it throws
 * with the resource name of the first missing child. The inflate overloads only create the tree,
 * optionally attach it, and delegate to bind.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class LayoutTakeBusQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCodeRefresh;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Points at the root view, not a child, so llCode and getRoot() return the same instance.
   */
  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llCodeRefresh;

  @NonNull
  public final TextView tvCodeRefresh;

  private LayoutTakeBusQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCodeRefresh, @NonNull ImageView ivQrcode, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llCodeRefresh, @NonNull TextView tvCodeRefresh) {
    this.rootView = rootView;
    this.ivCodeRefresh = ivCodeRefresh;
    this.ivQrcode = ivQrcode;
    this.llCode = llCode;
    this.llCodeRefresh = llCodeRefresh;
    this.tvCodeRefresh = tvCodeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeBusQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeBusQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_take_bus_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeBusQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_code_refresh;
      ImageView ivCodeRefresh = rootView.findViewById(id);
      if (ivCodeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      // There is no id lookup here: the root itself is used, and the cast fails with
      // ClassCastException unless the root is a LinearLayout.
      LinearLayout llCode = (LinearLayout) rootView;

      id = R.id.ll_code_refresh;
      LinearLayout llCodeRefresh = rootView.findViewById(id);
      if (llCodeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_code_refresh;
      TextView tvCodeRefresh = rootView.findViewById(id);
      if (tvCodeRefresh == null) {
        break missingId;
      }

      return new LayoutTakeBusQrcodeBinding((LinearLayout) rootView, ivCodeRefresh, ivQrcode,
          llCode, llCodeRefresh, tvCodeRefresh);
    }
    // If iv_code_refresh and iv_qrcode are found but ll_code_refresh is not, id still holds
    // R.id.ll_code_refresh here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
