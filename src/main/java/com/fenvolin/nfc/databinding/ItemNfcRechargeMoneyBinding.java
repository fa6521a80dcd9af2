/*
 * Wraps the item_nfc_recharge_money layout, keeping its root LinearLayout and one TextView as
 * fields. Inflation goes through bind, which needs only a single lookup and so checks the one id
 * inline without a labeled block.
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

public final class ItemNfcRechargeMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns rootView itself, not a looked-up child.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView money;

  private ItemNfcRechargeMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout_2, @NonNull TextView money) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.money = money;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcRechargeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcRechargeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nfc_recharge_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcRechargeMoneyBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a non-LinearLayout root throws ClassCastException
    // even when money exists.
    LinearLayout layout_2 = (LinearLayout) rootView;

    int id = R.id.money;
    TextView money = rootView.findViewById(id);
    // A missing money view ends bind with a NullPointerException naming the resource.
    if (money == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNfcRechargeMoneyBinding((LinearLayout) rootView, layout_2, money);
  }
}
