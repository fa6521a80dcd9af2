/*
 * Wraps the item_nfc_recharge_record layout, exposing a Button, three TextViews and the root
 * LinearLayout as final fields. The inflate overloads create the tree and hand it to bind. bind
 * resolves btn_refund, tv_create_time, tv_order_money and tv_order_stat in that order and
 * constructs the instance only once all four are present. The first absent id is turned into a
 * NullPointerException message through the view's Resources, so callers never see a binding with a
 * null field.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

public final class ItemNfcRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefund;

  /**
   * Refers to the root itself, since bind assigns rootView rather than a child found by id.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvOrderStat;

  private ItemNfcRechargeRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefund,
      @NonNull LinearLayout layout_2, @NonNull TextView tvCreateTime,
      @NonNull TextView tvOrderMoney, @NonNull TextView tvOrderStat) {
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.layout_2 = layout_2;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderStat = tvOrderStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_nfc_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcRechargeRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_refund;
      Button btnRefund = rootView.findViewById(id);
      if (btnRefund == null) {
        break missingId;
      }

      LinearLayout layout_2 = (LinearLayout) rootView;

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = rootView.findViewById(id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_stat;
      TextView tvOrderStat = rootView.findViewById(id);
      if (tvOrderStat == null) {
        break missingId;
      }

      return new ItemNfcRechargeRecordBinding((LinearLayout) rootView, btnRefund, layout_2,
          tvCreateTime, tvOrderMoney, tvOrderStat);
    }
    // Example: with tv_order_money absent, id was last set to it, so its resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
