/*
 * Binds the layout_take_bus_exception layout, giving typed access to a retry button, an image
 * view, two text views and the outer RelativeLayout. The root is exposed both through getRoot()
 * and as llException, while the four children are found by id inside bind. Callers inflate through
 * either overload or bind an existing root, and all three paths either return a binding with every
 * field set or throw before construction.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class LayoutTakeBusExceptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivException;

  /**
   * Same view as rootView: bind assigns the root here rather than finding a child, so no lookup
   * can fail for it.
   */
  @NonNull
  public final RelativeLayout llException;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvExceptionTip;

  private LayoutTakeBusExceptionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView ivException, @NonNull RelativeLayout llException,
      @NonNull TextView tvException, @NonNull TextView tvExceptionTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivException = ivException;
    this.llException = llException;
    this.tvException = tvException;
    this.tvExceptionTip = tvExceptionTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeBusExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeBusExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params for the root, and attachment waits for
    // addView so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_take_bus_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeBusExceptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_exception;
      ImageView ivException = rootView.findViewById(id);
      if (ivException == null) {
        break missingId;
      }

      // Placed between lookups, but it can never break out of the block, so failures are reported
      // in the order btn_retry, iv_exception, tv_exception, tv_exception_tip.
      RelativeLayout llException = (RelativeLayout) rootView;

      id = R.id.tv_exception;
      TextView tvException = rootView.findViewById(id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tv_exception_tip;
      TextView tvExceptionTip = rootView.findViewById(id);
      if (tvExceptionTip == null) {
        break missingId;
      }

      return new LayoutTakeBusExceptionBinding((RelativeLayout) rootView, btnRetry, ivException,
          llException, tvException, tvExceptionTip);
    }
    // Reached only through one of the four breaks, so id names exactly the first child the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
