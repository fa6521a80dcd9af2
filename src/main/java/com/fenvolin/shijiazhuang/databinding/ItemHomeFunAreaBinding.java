/*
 * Binds the item_home_fun_area layout, rooted in a LinearLayout, to an icon field, a label field
 * and a container field. Only the icon and the label are looked up by ID. The container field is
 * the root itself, so llHomeFunBtns and getRoot return the same object. The inflate overloads end
 * in bind, which throws naming the first missing ID.
 */
package com.fenvolin.shijiazhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.shijiazhuang.R;

public final class ItemHomeFunAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunBtn;

  /**
   * Holds the same reference as rootView, so changes made through either field affect the one
   * view.
   */
  @NonNull
  public final LinearLayout llHomeFunBtns;

  @NonNull
  public final TextView tvFunBtn;

  private ItemHomeFunAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFunBtn,
      @NonNull LinearLayout llHomeFunBtns, @NonNull TextView tvFunBtn) {
    this.rootView = rootView;
    this.ivFunBtn = ivFunBtn;
    this.llHomeFunBtns = llHomeFunBtns;
    this.tvFunBtn = tvFunBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFunAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets the parent supply layout params. The root is attached only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_fun_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunAreaBinding bind(@NonNull View rootView) {
    int id;
    // If iv_fun_btn is missing, the break leaves id set to it, so the message names that ID and
    // tv_fun_btn is never checked.
    missingId: {
      id = R.id.iv_fun_btn;
      ImageView ivFunBtn = rootView.findViewById(id);
      if (ivFunBtn == null) {
        break missingId;
      }

      // The root layout itself is the function button container
      LinearLayout llHomeFunBtns = (LinearLayout) rootView;

      // The root has already been cast above, so a root that is not a LinearLayout throws
      // ClassCastException before this lookup runs.
      id = R.id.tv_fun_btn;
      TextView tvFunBtn = rootView.findViewById(id);
      if (tvFunBtn == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llHomeFunBtns, which keeps the two fields
      // identical.
      return new ItemHomeFunAreaBinding((LinearLayout) rootView, ivFunBtn, llHomeFunBtns, tvFunBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
