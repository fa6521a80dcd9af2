/*
 * Binds the item_take_bus layout, exposing the outer RelativeLayout plus seven children (one image
 * view and six text views) as final typed fields. The inflate overloads create the view tree and
 * hand it to bind. bind looks up each child in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The fields are final, so a binding keeps pointing
 * at the same views for as long as it is held.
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

public final class ItemTakeBusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child, so
   * container and getRoot() always return the same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView delayCharge;

  @NonNull
  public final ImageView ivBusRecord;

  @NonNull
  public final TextView payResult;

  @NonNull
  public final TextView transTime;

  @NonNull
  public final TextView transTitle;

  @NonNull
  public final TextView transType;

  @NonNull
  public final TextView tvMoney;

  private ItemTakeBusBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView delayCharge, @NonNull ImageView ivBusRecord, @NonNull TextView payResult,
      @NonNull TextView transTime, @NonNull TextView transTitle, @NonNull TextView transType,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.container = container;
    this.delayCharge = delayCharge;
    this.ivBusRecord = ivBusRecord;
    this.payResult = payResult;
    this.transTime = transTime;
    this.transTitle = transTitle;
    this.transType = transType;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakeBusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to derive layout params from, so the returned
    // root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTakeBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_take_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakeBusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is needed for container because it is the root, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.delay_charge;
      // Lookups run in this order and stop at the first null, so when both delay_charge and
      // tv_money are missing, only delay_charge appears in the message.
      TextView delayCharge = rootView.findViewById(id);
      if (delayCharge == null) {
        break missingId;
      }

      id = R.id.iv_bus_record;
      ImageView ivBusRecord = rootView.findViewById(id);
      if (ivBusRecord == null) {
        break missingId;
      }

      id = R.id.pay_result;
      TextView payResult = rootView.findViewById(id);
      if (payResult == null) {
        break missingId;
      }

      id = R.id.trans_time;
      TextView transTime = rootView.findViewById(id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.trans_title;
      TextView transTitle = rootView.findViewById(id);
      if (transTitle == null) {
        break missingId;
      }

      id = R.id.trans_type;
      TextView transType = rootView.findViewById(id);
      if (transType == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ItemTakeBusBinding((RelativeLayout) rootView, container, delayCharge, ivBusRecord,
          payResult, transTime, transTitle, transType, tvMoney);
    }
    // This line is reached only through a break, so id is always the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
