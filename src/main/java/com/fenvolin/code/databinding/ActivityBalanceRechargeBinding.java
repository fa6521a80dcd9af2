/*
 * Ties the activity_balance_recharge layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up fourteen views by id in a fixed order and stops at the first
 * one missing. The scroll view is not looked up, since it is the root itself. A successful bind
 * yields one object whose final fields all point into that single view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ActivityBalanceRechargeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btRecharge;

  @NonNull
  public final ConstraintLayout clRechargeAmount;

  @NonNull
  public final LinearLayout llAllChannels;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Same object as the private root, exposed under its own name; both come from casting the one
   * rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so any view class under statsubar_placeholder passes the lookup.
   */
  @NonNull
  public final View statsubarPlaceholder;

  @NonNull
  public final TextView tvBalance10;

  @NonNull
  public final TextView tvBalance100;

  @NonNull
  public final TextView tvBalance20;

  @NonNull
  public final TextView tvBalance30;

  @NonNull
  public final TextView tvBalance50;

  @NonNull
  public final TextView tvBalanceCustom;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvRechargeValue;

  private ActivityBalanceRechargeBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btRecharge, @NonNull ConstraintLayout clRechargeAmount,
      @NonNull LinearLayout llAllChannels, @NonNull LinearLayout llCard,
      @NonNull NestedScrollView scrollView, @NonNull View statsubarPlaceholder,
      @NonNull TextView tvBalance10, @NonNull TextView tvBalance100, @NonNull TextView tvBalance20,
      @NonNull TextView tvBalance30, @NonNull TextView tvBalance50,
      @NonNull TextView tvBalanceCustom, @NonNull TextView tvCardNo,
      @NonNull TextView tvRechargeTitle, @NonNull TextView tvRechargeValue) {
    this.rootView = rootView;
    this.btRecharge = btRecharge;
    this.clRechargeAmount = clRechargeAmount;
    this.llAllChannels = llAllChannels;
    this.llCard = llCard;
    this.scrollView = scrollView;
    this.statsubarPlaceholder = statsubarPlaceholder;
    this.tvBalance10 = tvBalance10;
    this.tvBalance100 = tvBalance100;
    this.tvBalance20 = tvBalance20;
    this.tvBalance30 = tvBalance30;
    this.tvBalance50 = tvBalance50;
    this.tvBalanceCustom = tvBalanceCustom;
    this.tvCardNo = tvCardNo;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvRechargeValue = tvRechargeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. When it is true, the root is added
    // to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_balance_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceRechargeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.bt_recharge;
      // findViewById is generic, so the assignment casts the result. A view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      Button btRecharge = rootView.findViewById(id);
      if (btRecharge == null) {
        break missingId;
      }

      id = R.id.cl_recharge_amount;
      ConstraintLayout clRechargeAmount = rootView.findViewById(id);
      if (clRechargeAmount == null) {
        break missingId;
      }

      id = R.id.ll_all_channels;
      LinearLayout llAllChannels = rootView.findViewById(id);
      if (llAllChannels == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      // The root is cast here, before the later lookups. So a root that is not a NestedScrollView
      // throws ClassCastException even if a later view is also missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.statsubar_placeholder;
      View statsubarPlaceholder = rootView.findViewById(id);
      if (statsubarPlaceholder == null) {
        break missingId;
      }

      // Lookups follow the id names in text order, so tv_balance_100 is checked before
      // tv_balance_20.
      id = R.id.tv_balance_10;
      TextView tvBalance10 = rootView.findViewById(id);
      if (tvBalance10 == null) {
        break missingId;
      }

      id = R.id.tv_balance_100;
      TextView tvBalance100 = rootView.findViewById(id);
      if (tvBalance100 == null) {
        break missingId;
      }

      id = R.id.tv_balance_20;
      TextView tvBalance20 = rootView.findViewById(id);
      if (tvBalance20 == null) {
        break missingId;
      }

      id = R.id.tv_balance_30;
      TextView tvBalance30 = rootView.findViewById(id);
      if (tvBalance30 == null) {
        break missingId;
      }

      id = R.id.tv_balance_50;
      TextView tvBalance50 = rootView.findViewById(id);
      if (tvBalance50 == null) {
        break missingId;
      }

      id = R.id.tv_balance_custom;
      TextView tvBalanceCustom = rootView.findViewById(id);
      if (tvBalanceCustom == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_value;
      TextView tvRechargeValue = rootView.findViewById(id);
      if (tvRechargeValue == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root, so getRoot() and scrollView return
      // the same instance.
      return new ActivityBalanceRechargeBinding((NestedScrollView) rootView, btRecharge,
          clRechargeAmount, llAllChannels, llCard, scrollView, statsubarPlaceholder, tvBalance10,
          tvBalance100, tvBalance20, tvBalance30, tvBalance50, tvBalanceCustom, tvCardNo,
          tvRechargeTitle, tvRechargeValue);
    }
    // Reached only after a break; the message carries the full resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
