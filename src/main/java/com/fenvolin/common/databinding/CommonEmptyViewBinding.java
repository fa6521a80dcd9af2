/*
 * View binding for common_empty_view. inflate creates the layout, and bind looks up the image and
 * both retry text views. If any is absent, bind fails fast with that view's resource name.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetryDetail;

  private CommonEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvRetry, @NonNull TextView tvRetryDetail) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRetry = tvRetry;
    this.tvRetryDetail = tvRetryDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched, so a break out of this labelled
    // block leaves id at the first missing view; the checks run image, retry, then retry detail.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry_detail;
      TextView tvRetryDetail = rootView.findViewById(id);
      if (tvRetryDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CommonEmptyViewBinding((LinearLayout) rootView, ivImage, tvRetry, tvRetryDetail);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in
    // id/tv_retry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
