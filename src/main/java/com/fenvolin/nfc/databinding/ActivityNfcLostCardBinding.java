/*
 * Gives typed access to the NFC lost card layout: two EditTexts, two LinearLayouts and a TextView
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind finds the
 * five children by ID in field order and throws, naming the first one absent. The private
 * constructor means a partly bound instance cannot exist.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

public final class ActivityNfcLostCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final LinearLayout llBuilding;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  /**
   * bind assigns this from the view with ID tv_phone, typed as EditText.
   */
  @NonNull
  public final EditText tvPhone;

  private ActivityNfcLostCardBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdNumber,
      @NonNull LinearLayout llBuilding, @NonNull LinearLayout llContent,
      @NonNull TextView tvConfirm, @NonNull EditText tvPhone) {
    this.rootView = rootView;
    this.etIdNumber = etIdNumber;
    this.llBuilding = llBuilding;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcLostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcLostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. When requested, addView below does the attaching,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nfc_lost_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcLostCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID of the view that
    // failed, not any earlier one.
    missingId: {
      id = R.id.et_id_number;
      EditText etIdNumber = rootView.findViewById(id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.ll_building;
      LinearLayout llBuilding = rootView.findViewById(id);
      if (llBuilding == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityNfcLostCardBinding((LinearLayout) rootView, etIdNumber, llBuilding,
          llContent, tvConfirm, tvPhone);
    }
    // getResourceName gives the readable resource name, so the message identifies the absent view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
