/*
 * Gives typed access to the family card layout, a ConstraintLayout root holding a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * looks up both children by ID and throws if either is absent, so both public fields are non-null
 * on any instance.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFamilyCardBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFamilyCard;

  private ActivityFamilyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFamilyCard) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvFamilyCard = rvFamilyCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done by addView, so the caller
    // decides whether it happens.
    View root = inflater.inflate(R.layout.activity_family_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the last ID looked up, so a break leaves it naming the first absent view.
    // For example, it names rv_family_card when only the refresh layout exists.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_family_card;
      RecyclerView rvFamilyCard = rootView.findViewById(id);
      if (rvFamilyCard == null) {
        break missingId;
      }

      return new ActivityFamilyCardBinding((ConstraintLayout) rootView, refreshLayout,
          rvFamilyCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
