/*
 * Binds the three views of the pay-again dialog layout, whose root is a LinearLayout. inflate
 * builds the layout and hands its root to bind, which fails with the resource name of the first
 * missing id and otherwise returns a binding with every field set.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class DialogPayAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacel;

  @NonNull
  public final TextView confirm;

  /**
   * Only the reference is stored; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPayAgainWay;

  private DialogPayAgainBinding(@NonNull LinearLayout rootView, @NonNull TextView cacel,
      @NonNull TextView confirm, @NonNull RecyclerView rvPayAgainWay) {
    this.rootView = rootView;
    this.cacel = cacel;
    this.confirm = confirm;
    this.rvPayAgainWay = rvPayAgainWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root to parent through addView, which requires parent to be
   * non-null.
   */
  @NonNull
  public static DialogPayAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayAgainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cacel;
      TextView cacel = rootView.findViewById(id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.rv_pay_again_way;
      RecyclerView rvPayAgainWay = rootView.findViewById(id);
      if (rvPayAgainWay == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; otherwise it throws
      // ClassCastException, even though all three lookups succeeded.
      return new DialogPayAgainBinding((LinearLayout) rootView, cacel, confirm, rvPayAgainWay);
    }
    // If cacel is the missing view, id still holds R.id.cacel, because the break comes right after
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
