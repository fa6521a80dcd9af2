/*
 * View binding for dialog_common_amount, with an amount EditText, hint text, positive text and
 * title on an RCRelativeLayout root. bind refuses to construct unless all four children are found.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout;

public final class DialogCommonAmountBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonAmountBinding(@NonNull RCRelativeLayout rootView, @NonNull EditText etAmount,
      @NonNull TextView tvHint, @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.tvHint = tvHint;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failed lookup decides the error: if et_amount is missing, id stays at
      // R.id.et_amount and the other three are never searched.
      id = R.id.et_amount;
      // Declaring the variable as EditText makes findViewById cast to it, so a plain TextView
      // under this id throws ClassCastException.
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not an RCRelativeLayout throws ClassCastException on this cast.
      return new DialogCommonAmountBinding((RCRelativeLayout) rootView, etAmount, tvHint,
          tvPositive, tvTitle);
    }
    // The id's full resource name, not its integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
