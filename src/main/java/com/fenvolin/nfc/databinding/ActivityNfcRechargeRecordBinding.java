/*
 * Ties the activity_nfc_recharge_record layout to four views under a LinearLayout root. inflate
 * creates the tree and hands it to bind. bind looks up each view by ID, constructing the binding
 * only when all four exist and otherwise throwing with the first missing ID.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

/**
 * Holds the views of activity_nfc_recharge_record: the record list, its hint and the empty view.
 */
public final class ActivityNfcRechargeRecordBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvErrorBtn;

  /**
   * Called only by bind once all four lookups have returned views, so every field is non-null.
   */
  private ActivityNfcRechargeRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llHint, @NonNull RecyclerView rvRecords, @NonNull TextView tvErrorBtn) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.llHint = llHint;
    this.rvRecords = rvRecords;
    this.tvErrorBtn = tvErrorBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; that is left to addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nfc_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcRechargeRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any break jumps past the return to the throw; id then still holds the ID that failed.
    missingId: {
      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = rootView.findViewById(id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = rootView.findViewById(id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tv_error_btn;
      TextView tvErrorBtn = rootView.findViewById(id);
      if (tvErrorBtn == null) {
        break missingId;
      }

      // All four were found; a root that is not a LinearLayout fails this cast.
      return new ActivityNfcRechargeRecordBinding((LinearLayout) rootView, llEmptyView, llHint, rvRecords, tvErrorBtn);
    }
    // Converts the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
