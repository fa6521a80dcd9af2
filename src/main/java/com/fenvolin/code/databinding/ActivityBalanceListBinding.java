/*
 * Ties the activity_balance_list layout to typed fields: inflate builds the view tree and hands it
 * to bind, which finds the refresh layout and the RecyclerView by id and throws if either is
 * absent. bind casts the root to ConstraintLayout without checking, so a different root type
 * throws ClassCastException.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBalanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBalance;

  private ActivityBalanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBalance) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBalance = rvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root itself comes back rather than the parent. It
    // is added below only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break it still names the missing view; the
    // first missing one is the one reported.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_balance;
      RecyclerView rvBalance = rootView.findViewById(id);
      if (rvBalance == null) {
        break missingId;
      }

      return new ActivityBalanceListBinding((ConstraintLayout) rootView, refreshLayout, rvBalance);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
