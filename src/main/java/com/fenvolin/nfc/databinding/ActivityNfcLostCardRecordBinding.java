/*
 * Gives typed access to the NFC lost card record layout, a LinearLayout root holding a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree and calls bind. bind looks up
 * both by ID and throws on the first one absent, so both public fields are non-null on any
 * instance.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNfcLostCardRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLostRecord;

  private ActivityNfcLostCardRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLostRecord) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvLostRecord = rvLostRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcLostCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes yield no layout parameters, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcLostCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets addView below do the attaching; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_nfc_lost_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcLostCardRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If refresh_layout is absent, the break happens before rv_lost_record is searched, so only
    // refresh_layout is reported.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_lost_record;
      RecyclerView rvLostRecord = rootView.findViewById(id);
      if (rvLostRecord == null) {
        break missingId;
      }

      return new ActivityNfcLostCardRecordBinding((LinearLayout) rootView, refreshLayout,
          rvLostRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
