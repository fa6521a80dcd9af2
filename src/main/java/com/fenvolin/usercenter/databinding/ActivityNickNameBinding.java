/*
 * View-binding holder for activity_nick_name, wrapping a LinearLayout root and seven required
 * descendants found by ID. bind checks them one at a time and throws naming the first absent ID;
 * inflate loads the layout, optionally appends it to a parent, then runs bind.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever widget carries this ID is accepted.
   */
  @NonNull
  public final View vStatusBarPalcehoder;

  /**
   * Only bind calls this, after all seven lookups returned non-null.
   */
  private ActivityNickNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivBack, @NonNull ImageView ivClean, @NonNull LinearLayout llTopBar,
      @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull View vStatusBarPalcehoder) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.llTopBar = llTopBar;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vStatusBarPalcehoder = vStatusBarPalcehoder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the parent, if any, supplies only layout parameters at this
    // step.
    View root = inflater.inflate(R.layout.activity_nick_name, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID an error names: with et_name and tv_save both gone, the
      // message cites et_name.
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last check; as a plain View lookup it can only fail by absence, never by type.
      id = R.id.v_status_bar_palcehoder;
      View vStatusBarPalcehoder = rootView.findViewById(id);
      if (vStatusBarPalcehoder == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityNickNameBinding((LinearLayout) rootView, etName, ivBack, ivClean, llTopBar,
          tvSave, tvTitle, vStatusBarPalcehoder);
    }
    // Builds the message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
