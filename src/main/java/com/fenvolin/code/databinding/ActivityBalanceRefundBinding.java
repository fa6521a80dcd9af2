/*
 * Holds typed references to the views of the balance refund layout, found once and kept in final
 * fields. An instance comes from inflate, which builds the layout and hands its root to bind, or
 * from bind called directly on a view tree that already exists. bind looks up thirteen views by id
 * in a fixed order and stops at the first one not found, throwing with that id's resource name, so
 * a returned binding never has a null field. getRoot returns the top ConstraintLayout, and every
 * public field refers to a view inside that same tree.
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
 * The constructor is private, so bind is the only way to get an instance, and it only builds one
 * after every lookup has passed.
 */
public final class ActivityBalanceRefundBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRefund;

  @NonNull
  public final LinearLayout llCardBalance;

  @NonNull
  public final LinearLayout llRefundContent;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final LinearLayout rlRefundAccount;

  @NonNull
  public final LinearLayout rlRefundChannel;

  /**
   * Typed as a plain View, so bind accepts a view of any class under statsubar_placeholder and
   * checks only that it exists.
   */
  @NonNull
  public final View statsubarPlaceholder;

  @NonNull
  public final TextView tvCardBalance;

  @NonNull
  public final TextView tvCardBalanceTitle;

  @NonNull
  public final TextView tvRefundAccount;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundChannel;

  @NonNull
  public final TextView tvRefundTip;

  private ActivityBalanceRefundBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRefund,
      @NonNull LinearLayout llCardBalance, @NonNull LinearLayout llRefundContent,
      @NonNull TextView recharge, @NonNull LinearLayout rlRefundAccount,
      @NonNull LinearLayout rlRefundChannel, @NonNull View statsubarPlaceholder,
      @NonNull TextView tvCardBalance, @NonNull TextView tvCardBalanceTitle,
      @NonNull TextView tvRefundAccount, @NonNull TextView tvRefundAmount,
      @NonNull TextView tvRefundChannel, @NonNull TextView tvRefundTip) {
    this.rootView = rootView;
    this.btRefund = btRefund;
    this.llCardBalance = llCardBalance;
    this.llRefundContent = llRefundContent;
    this.recharge = recharge;
    this.rlRefundAccount = rlRefundAccount;
    this.rlRefundChannel = rlRefundChannel;
    this.statsubarPlaceholder = statsubarPlaceholder;
    this.tvCardBalance = tvCardBalance;
    this.tvCardBalanceTitle = tvCardBalanceTitle;
    this.tvRefundAccount = tvRefundAccount;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundChannel = tvRefundChannel;
    this.tvRefundTip = tvRefundTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no layout parameters from a container; the
   * caller must add getRoot to one itself.
   */
  @NonNull
  public static ActivityBalanceRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater even when not attaching, so the root's layout parameters are
   * made for that parent; attaching is left to addView below. When attachToParent is true, parent
   * must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityBalanceRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balance_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants. The root must be a ConstraintLayout: a
   * root of another class passes every lookup and then fails the cast in the return with
   * ClassCastException.
   */
  @NonNull
  public static ActivityBalanceRefundBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A null lookup breaks out of this labelled block to the throw below. Reaching the end of the
    // block means all thirteen views were found, and the method returns from inside it.
    missingId: {
      id = R.id.bt_refund;
      Button btRefund = rootView.findViewById(id);
      if (btRefund == null) {
        break missingId;
      }

      id = R.id.ll_card_balance;
      LinearLayout llCardBalance = rootView.findViewById(id);
      if (llCardBalance == null) {
        break missingId;
      }

      id = R.id.ll_refund_content;
      LinearLayout llRefundContent = rootView.findViewById(id);
      if (llRefundContent == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.rl_refund_account;
      LinearLayout rlRefundAccount = rootView.findViewById(id);
      if (rlRefundAccount == null) {
        break missingId;
      }

      id = R.id.rl_refund_channel;
      LinearLayout rlRefundChannel = rootView.findViewById(id);
      if (rlRefundChannel == null) {
        break missingId;
      }

      id = R.id.statsubar_placeholder;
      View statsubarPlaceholder = rootView.findViewById(id);
      if (statsubarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_card_balance;
      TextView tvCardBalance = rootView.findViewById(id);
      if (tvCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_balance_title;
      TextView tvCardBalanceTitle = rootView.findViewById(id);
      if (tvCardBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_account;
      TextView tvRefundAccount = rootView.findViewById(id);
      if (tvRefundAccount == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = rootView.findViewById(id);
      // Example: if tv_refund_amount is absent, the ten lookups before it succeed, this break
      // leaves id at R.id.tv_refund_amount, the message names that resource, and the last two
      // lookups are never made.
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_channel;
      TextView tvRefundChannel = rootView.findViewById(id);
      if (tvRefundChannel == null) {
        break missingId;
      }

      id = R.id.tv_refund_tip;
      TextView tvRefundTip = rootView.findViewById(id);
      if (tvRefundTip == null) {
        break missingId;
      }

      return new ActivityBalanceRefundBinding((ConstraintLayout) rootView, btRefund,
          llCardBalance, llRefundContent, recharge, rlRefundAccount, rlRefundChannel,
          statsubarPlaceholder, tvCardBalance, tvCardBalanceTitle, tvRefundAccount, tvRefundAmount,
          tvRefundChannel, tvRefundTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
