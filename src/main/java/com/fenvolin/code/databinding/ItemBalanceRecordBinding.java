/*
 * Binds the balance record item layout: a LinearLayout root, which llLayout also refers to, with
 * llContainer and tvHeader found by id. inflate builds the layout and passes its root to bind,
 * which throws with the resource name of the first id it cannot find.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ItemBalanceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Same object as rootView, since bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvHeader;

  private ItemBalanceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llLayout, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llLayout = llLayout;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_balance_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // Taken from the root, not looked up by id, so it cannot cause a break. A root of another
      // class throws ClassCastException here, after ll_container has already been found.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemBalanceRecordBinding((LinearLayout) rootView, llContainer, llLayout, tvHeader);
    }
    // id holds R.id.tv_header if that lookup failed, or R.id.ll_container if the first lookup did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
