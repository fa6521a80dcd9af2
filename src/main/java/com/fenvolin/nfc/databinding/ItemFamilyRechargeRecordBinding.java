/*
 * Wraps the item_family_recharge_record layout so its Button, three TextViews and root
 * LinearLayout are reached as fields rather than through repeated findViewById calls. Either
 * inflate overload builds the tree and passes it to bind, which looks up each child by id and then
 * calls the private constructor. The first child not found aborts with a NullPointerException
 * naming its resource. Instances hold only these final references.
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

public final class ItemFamilyRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefund;

  /**
   * Not found by id: bind assigns the root itself here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView recordLine;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOrderMoney;

  private ItemFamilyRechargeRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefund,
      @NonNull LinearLayout layout_2, @NonNull TextView recordLine,
      @NonNull TextView tvCreateTime, @NonNull TextView tvOrderMoney) {
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.layout_2 = layout_2;
    this.recordLine = recordLine;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderMoney = tvOrderMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by hand below, and when
    // attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.item_family_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyRechargeRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_refund;
      Button btnRefund = rootView.findViewById(id);
      if (btnRefund == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout layout_2 = (LinearLayout) rootView;

      id = R.id.record_line;
      TextView recordLine = rootView.findViewById(id);
      if (recordLine == null) {
        break missingId;
      }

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

      return new ItemFamilyRechargeRecordBinding((LinearLayout) rootView, btnRefund, layout_2,
          recordLine, tvCreateTime, tvOrderMoney);
    }
    // Example: if btn_refund is found but record_line is not, id still holds record_line, so
    // record_line's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
