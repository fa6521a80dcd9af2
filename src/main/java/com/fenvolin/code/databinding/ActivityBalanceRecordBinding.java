/*
 * Ties the activity_balance_record layout to typed fields: inflate builds the view tree and passes
 * it to bind. bind looks up a refresh layout, a RecyclerView and a date TextView by id, then casts
 * the root to ConstraintLayout. A missing view stops the lookups and throws NullPointerException
 * naming it.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBalanceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBalanceRecord;

  @NonNull
  public final TextView tvDate;

  private ActivityBalanceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBalanceRecord,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBalanceRecord = rvBalanceRecord;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root is returned. It is added to parent below only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_balance_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refresh_layout is the same id name the list binding uses. findViewById searches only below
      // this root, so each binding finds the view in its own tree.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_balance_record;
      RecyclerView rvBalanceRecord = rootView.findViewById(id);
      if (rvBalanceRecord == null) {
        break missingId;
      }

      // Checked last, so if both the list and tv_date are missing, the error names
      // rv_balance_record.
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new ActivityBalanceRecordBinding((ConstraintLayout) rootView, refreshLayout,
          rvBalanceRecord, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
