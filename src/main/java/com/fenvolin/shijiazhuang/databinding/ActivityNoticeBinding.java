/*
 * View binding for activity_notice: bind resolves the SmartRefreshLayout and the RecyclerView
 * rv_notice by id beneath a LinearLayout root, and inflate feeds a newly inflated root into bind.
 * A layout lacking either view fails at bind time with a NullPointerException naming its id, not
 * later at first use.
 */
package com.fenvolin.shijiazhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.shijiazhuang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_notice: a LinearLayout root with the refresh layout and its list.
 */
public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNotice;

  private ActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvNotice) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvNotice = rvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes have no container to apply to and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go refresh_layout, then rv_notice; the first null stops the block with id naming
    // that view.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      return new ActivityNoticeBinding((LinearLayout) rootView, refreshLayout, rvNotice);
    }
    // Converts the failed id to its resource name, one ending in id/rv_notice for instance, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
