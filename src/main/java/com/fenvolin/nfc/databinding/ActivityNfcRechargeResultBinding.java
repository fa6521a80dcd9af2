/*
 * Ties the activity_nfc_recharge_result layout to seven views under a LinearLayout root. inflate
 * builds the tree and passes it to bind. bind finds each view by ID and constructs the binding
 * only when all of them exist; otherwise it throws with the first missing ID's name. getRoot
 * returns the root view bind received.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

/**
 * Holds the views of activity_nfc_recharge_result: the result image and title, the amount and the buttons.
 */
public final class ActivityNfcRechargeResultBinding implements ViewBinding {
  /**
   * bind casts the view it gets to LinearLayout, so a layout with another top view fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFailDesc;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvResultTitle;

  /**
   * Private and reached only after bind has found all seven views, so no field is null.
   */
  private ActivityNfcRechargeResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResult, @NonNull LinearLayout llAmount, @NonNull TextView tvAmount, @NonNull TextView tvBack, @NonNull TextView tvFailDesc, @NonNull TextView tvRefund, @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.llAmount = llAmount;
    this.tvAmount = tvAmount;
    this.tvBack = tvBack;
    this.tvFailDesc = tvFailDesc;
    this.tvRefund = tvRefund;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root, but attaching waits for the addView below.
    View root = inflater.inflate(R.layout.activity_nfc_recharge_result, parent, false);
    // parent is used only when attachToParent is true, and must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcRechargeResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A missing view breaks to the throw after this block; the return inside runs only when every
    // lookup succeeded.
    missingId: {
      // id is set before each lookup so that after a break it names the view not found; lookups go
      // in alphabetical order of ID name.
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_fail_desc;
      TextView tvFailDesc = rootView.findViewById(id);
      if (tvFailDesc == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = rootView.findViewById(id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast checks the root's own type.
      return new ActivityNfcRechargeResultBinding((LinearLayout) rootView, ivResult, llAmount, tvAmount, tvBack, tvFailDesc, tvRefund, tvResultTitle);
    }
    // Gives the failing ID as a package:type/entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
