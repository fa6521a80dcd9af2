/*
 * Ties the activity_nfc_recharge_detail layout to nine TextView fields under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind finds every view by ID before constructing,
 * so a binding exists only when all nine are present; otherwise it throws with the name of the
 * first one missing.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

/**
 * Holds the views of activity_nfc_recharge_detail: the order's fields and the refund entry.
 */
public final class ActivityNfcRechargeDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so another root type fails with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDealLeft;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOutTradeNo;

  @NonNull
  public final TextView tvPayAmtYuan;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvStatus;

  /**
   * Reached only from bind after every lookup succeeded, so none of these fields is null.
   */
  private ActivityNfcRechargeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCardNo, @NonNull TextView tvCreateTime, @NonNull TextView tvDealLeft, @NonNull TextView tvMoney, @NonNull TextView tvOrderNo, @NonNull TextView tvOutTradeNo, @NonNull TextView tvPayAmtYuan, @NonNull TextView tvPayChannel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvCardNo = tvCardNo;
    this.tvCreateTime = tvCreateTime;
    this.tvDealLeft = tvDealLeft;
    this.tvMoney = tvMoney;
    this.tvOrderNo = tvOrderNo;
    this.tvOutTradeNo = tvOutTradeNo;
    this.tvPayAmtYuan = tvPayAmtYuan;
    this.tvPayChannel = tvPayChannel;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never attaches here; attaching, if
    // asked, is the addView below.
    View root = inflater.inflate(R.layout.activity_nfc_recharge_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcRechargeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break leaves this block for the throw after it; only a complete set returns from inside.
    missingId: {
      // id is assigned before each lookup so the throw can name the view that was not found; the
      // order runs alphabetically by ID name.
      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_deal_left;
      TextView tvDealLeft = rootView.findViewById(id);
      if (tvDealLeft == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_out_trade_no;
      TextView tvOutTradeNo = rootView.findViewById(id);
      if (tvOutTradeNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_amt_yuan;
      TextView tvPayAmtYuan = rootView.findViewById(id);
      if (tvPayAmtYuan == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = rootView.findViewById(id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Every view was found; the root is cast to LinearLayout here.
      return new ActivityNfcRechargeDetailBinding((LinearLayout) rootView, tvCardNo, tvCreateTime, tvDealLeft, tvMoney, tvOrderNo, tvOutTradeNo, tvPayAmtYuan, tvPayChannel, tvStatus);
    }
    // Turns the integer ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
