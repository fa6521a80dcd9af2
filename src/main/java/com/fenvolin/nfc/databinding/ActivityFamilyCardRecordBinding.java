/*
 * Gives typed access to the family card record layout, whose LinearLayout root holds the lin_empty
 * LinearLayout, a SmartRefreshLayout and a RecyclerView. Instances come only from inflate or bind.
 * inflate builds the tree and delegates to bind, which finds the three children in that order and
 * throws on the first one absent.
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

public final class ActivityFamilyCardRecordBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of any other type fails there rather than
   * at use.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFamilyRecord;

  private ActivityFamilyCardRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linEmpty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFamilyRecord) {
    this.rootView = rootView;
    this.linEmpty = linEmpty;
    this.refreshLayout = refreshLayout;
    this.rvFamilyRecord = rvFamilyRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout parameters, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_card_record, parent, false);
    // Attaching here, not through the inflater, keeps one path for both cases. parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCardRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.lin_empty;
      LinearLayout linEmpty = rootView.findViewById(id);
      if (linEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_family_record;
      RecyclerView rvFamilyRecord = rootView.findViewById(id);
      if (rvFamilyRecord == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so every field holds a non-null
      // reference.
      return new ActivityFamilyCardRecordBinding((LinearLayout) rootView, linEmpty, refreshLayout,
          rvFamilyRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
