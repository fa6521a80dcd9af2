/*
 * Ties the activity_balance_recharge_result layout to typed fields: inflate builds the view tree
 * and passes it to bind, which looks up four views by id. If one is absent, bind throws
 * NullPointerException naming the first such view. The root is cast to FrameLayout only at the
 * end, after every lookup has passed.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ActivityBalanceRechargeResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a LinearLayout, so the view declared under fr_top_bar must be one, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout frTopBar;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final TextView rechargeValue;

  @NonNull
  public final TextView tvValue;

  private ActivityBalanceRechargeResultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frTopBar, @NonNull LinearLayout llComplete,
      @NonNull TextView rechargeValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.frTopBar = frTopBar;
    this.llComplete = llComplete;
    this.rechargeValue = rechargeValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balance_recharge_result, parent, false);
    // The root is added to parent only when asked, and this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceRechargeResultBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves it naming the view that was missing,
    // e.g. ll_complete if only that one is absent.
    missingId: {
      id = R.id.fr_top_bar;
      LinearLayout frTopBar = rootView.findViewById(id);
      if (frTopBar == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      LinearLayout llComplete = rootView.findViewById(id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.recharge_value;
      TextView rechargeValue = rootView.findViewById(id);
      if (rechargeValue == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new ActivityBalanceRechargeResultBinding((FrameLayout) rootView, frTopBar, llComplete,
          rechargeValue, tvValue);
    }
    // Converts the int id to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
