/*
 * Binds the layout_qrcode_details layout, whose root LinearLayout is exposed twice: as rootView
 * through getRoot() and as the public field llQrcodeDetails. Besides the root, it holds four
 * nested LinearLayouts, one image view and one text view, all resolved once in bind and kept as
 * final fields. Both inflate overloads end in bind. bind either returns a fully populated binding
 * or throws, so no field is ever null.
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

public final class LayoutQrcodeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardDescription;

  @NonNull
  public final LinearLayout llBalanceDeposit;

  @NonNull
  public final LinearLayout llBalanceDetails;

  @NonNull
  public final LinearLayout llCardDetails;

  /**
   * Refers to the root view itself, not a nested child, so changes made to it, such as to its
   * visibility, apply to the whole layout.
   */
  @NonNull
  public final LinearLayout llQrcodeDetails;

  @NonNull
  public final LinearLayout llTakeBusRecords;

  @NonNull
  public final TextView tvCardDescription;

  private LayoutQrcodeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCardDescription, @NonNull LinearLayout llBalanceDeposit,
      @NonNull LinearLayout llBalanceDetails, @NonNull LinearLayout llCardDetails,
      @NonNull LinearLayout llQrcodeDetails, @NonNull LinearLayout llTakeBusRecords,
      @NonNull TextView tvCardDescription) {
    this.rootView = rootView;
    this.ivCardDescription = ivCardDescription;
    this.llBalanceDeposit = llBalanceDeposit;
    this.llBalanceDetails = llBalanceDetails;
    this.llCardDetails = llCardDetails;
    this.llQrcodeDetails = llQrcodeDetails;
    this.llTakeBusRecords = llTakeBusRecords;
    this.tvCardDescription = tvCardDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true the inflater would return the parent, and bind needs the layout's
    // own root, so attachment is done by addView instead.
    View root = inflater.inflate(R.layout.layout_qrcode_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrcodeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this fixed order and the first one not found ends the block, so a
      // layout missing both iv_card_description and tv_card_description reports only
      // iv_card_description.
      id = R.id.iv_card_description;
      ImageView ivCardDescription = rootView.findViewById(id);
      if (ivCardDescription == null) {
        break missingId;
      }

      id = R.id.ll_balance_deposit;
      LinearLayout llBalanceDeposit = rootView.findViewById(id);
      if (llBalanceDeposit == null) {
        break missingId;
      }

      id = R.id.ll_balance_details;
      LinearLayout llBalanceDetails = rootView.findViewById(id);
      if (llBalanceDetails == null) {
        break missingId;
      }

      id = R.id.ll_card_details;
      LinearLayout llCardDetails = rootView.findViewById(id);
      if (llCardDetails == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view path, and the
      // cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout llQrcodeDetails = (LinearLayout) rootView;

      id = R.id.ll_take_bus_records;
      LinearLayout llTakeBusRecords = rootView.findViewById(id);
      if (llTakeBusRecords == null) {
        break missingId;
      }

      id = R.id.tv_card_description;
      TextView tvCardDescription = rootView.findViewById(id);
      if (tvCardDescription == null) {
        break missingId;
      }

      return new LayoutQrcodeDetailsBinding((LinearLayout) rootView, ivCardDescription,
          llBalanceDeposit, llBalanceDetails, llCardDetails, llQrcodeDetails, llTakeBusRecords,
          tvCardDescription);
    }
    // getResourceName turns the stored id back into its package:type/entry name, for example
    // package:id/ll_card_details when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
