/*
 * Wraps the item_nfc_lost_record layout, holding three TextViews and the root LinearLayout. Both
 * inflate overloads funnel into bind, which checks tv_card_number, tv_create_time and
 * tv_order_stat in that order. The first one absent stops the lookup and its resource name goes
 * into a NullPointerException, so no partly filled binding is ever returned.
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

public final class ItemNfcLostRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOrderStat;

  private ItemNfcLostRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCreateTime, @NonNull TextView tvOrderStat) {
    this.rootView = rootView;
    this.tvCardNumber = tvCardNumber;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderStat = tvOrderStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcLostRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcLostRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_nfc_lost_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcLostRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.tv_card_number;
      TextView tvCardNumber = rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_stat;
      TextView tvOrderStat = rootView.findViewById(id);
      if (tvOrderStat == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type.
      return new ItemNfcLostRecordBinding((LinearLayout) rootView, tvCardNumber, tvCreateTime,
          tvOrderStat);
    }
    // Example: if all three views are found, the return above runs and this line is never reached;
    // if tv_create_time is absent, the message names tv_create_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
