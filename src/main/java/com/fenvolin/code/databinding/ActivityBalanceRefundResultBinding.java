/*
 * Binds the four views of the refund result layout to final fields under a ConstraintLayout root.
 * inflate builds that layout and passes its root to bind; bind looks up each id in turn and throws
 * with the resource name of the first one missing, so no field of a returned binding is null.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

/**
 * With a private constructor, an instance is only ever made by bind after all four lookups have
 * succeeded.
 */
public final class ActivityBalanceRefundResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRefundStateContent;

  @NonNull
  public final TextView tvRefundAmount;

  /**
   * The view under tv_refund_withdraw must be a Button or a subclass of it. The generic
   * findViewById result is cast when it is assigned, so a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public final Button tvRefundWithdraw;

  @NonNull
  public final TextView withdrawText;

  private ActivityBalanceRefundResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRefundStateContent, @NonNull TextView tvRefundAmount,
      @NonNull Button tvRefundWithdraw, @NonNull TextView withdrawText) {
    this.rootView = rootView;
    this.llRefundStateContent = llRefundStateContent;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundWithdraw = tvRefundWithdraw;
    this.withdrawText = withdrawText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceRefundResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView, so bind always receives the inflated
   * root and not parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityBalanceRefundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balance_refund_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, so the first null one decides which id is
   * reported.
   */
  @NonNull
  public static ActivityBalanceRefundResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_refund_state_content;
      LinearLayout llRefundStateContent = rootView.findViewById(id);
      if (llRefundStateContent == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = rootView.findViewById(id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_withdraw;
      Button tvRefundWithdraw = rootView.findViewById(id);
      if (tvRefundWithdraw == null) {
        break missingId;
      }

      id = R.id.withdraw_text;
      TextView withdrawText = rootView.findViewById(id);
      if (withdrawText == null) {
        break missingId;
      }

      return new ActivityBalanceRefundResultBinding((ConstraintLayout) rootView,
          llRefundStateContent, tvRefundAmount, tvRefundWithdraw, withdrawText);
    }
    // id still holds the failing lookup's value here. For a tree lacking only withdraw_text, the
    // first three lookups pass and the message names withdraw_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
