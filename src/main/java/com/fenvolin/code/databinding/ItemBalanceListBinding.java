/*
 * Binds one row of the balance list layout: a RelativeLayout root, which container also refers to,
 * plus six views found by id. inflate builds a row and passes it to bind, which checks the six ids
 * in order and throws with the resource name of the first one missing, so a returned binding has
 * every field set.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ItemBalanceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageRightArrow;

  @NonNull
  public final ImageView payMode;

  @NonNull
  public final TextView payResult;

  @NonNull
  public final TextView payValue;

  @NonNull
  public final TextView transTime;

  @NonNull
  public final TextView transType;

  private ItemBalanceListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView imageRightArrow, @NonNull ImageView payMode, @NonNull TextView payResult,
      @NonNull TextView payValue, @NonNull TextView transTime, @NonNull TextView transType) {
    this.rootView = rootView;
    this.container = container;
    this.imageRightArrow = imageRightArrow;
    this.payMode = payMode;
    this.payResult = payResult;
    this.payValue = payValue;
    this.transTime = transTime;
    this.transType = transType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout parameters for the row even when attachToParent is false; passing true
   * requires a non-null parent.
   */
  @NonNull
  public static ItemBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants and the root itself are searched, so the six ids must all sit inside this
   * row's tree.
   */
  @NonNull
  public static ItemBalanceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is set: a root that is not a RelativeLayout throws
      // ClassCastException before any lookup. No break can happen before id is first assigned, so
      // the throw below always has an id to report.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image_right_arrow;
      ImageView imageRightArrow = rootView.findViewById(id);
      if (imageRightArrow == null) {
        break missingId;
      }

      id = R.id.pay_mode;
      ImageView payMode = rootView.findViewById(id);
      if (payMode == null) {
        break missingId;
      }

      id = R.id.pay_result;
      TextView payResult = rootView.findViewById(id);
      if (payResult == null) {
        break missingId;
      }

      id = R.id.pay_value;
      TextView payValue = rootView.findViewById(id);
      if (payValue == null) {
        break missingId;
      }

      id = R.id.trans_time;
      TextView transTime = rootView.findViewById(id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.trans_type;
      TextView transType = rootView.findViewById(id);
      if (transType == null) {
        break missingId;
      }

      return new ItemBalanceListBinding((RelativeLayout) rootView, container, imageRightArrow,
          payMode, payResult, payValue, transTime, transType);
    }
    // Example: a row lacking pay_value passes image_right_arrow, pay_mode and pay_result, then
    // breaks with id holding R.id.pay_value, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
