/*
 * View binding for dialog_common_alert, rooted at an RCRelativeLayout. It exposes the title, icon,
 * content text, a custom container, the button row with its positive and negative texts, and two
 * extra views. bind looks up all nine children in order and throws, naming the first absent one,
 * so every field of a returned binding is non-null.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.R;
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout;

public final class DialogCommonAlertBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final FrameLayout frCustomContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; the same holds for
   * vBtnLine.
   */
  @NonNull
  public final View vBtnDivider;

  @NonNull
  public final View vBtnLine;

  private DialogCommonAlertBinding(@NonNull RCRelativeLayout rootView,
      @NonNull FrameLayout frCustomContainer, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llBtnContainer, @NonNull TextView tvContent,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvTitle,
      @NonNull View vBtnDivider, @NonNull View vBtnLine) {
    this.rootView = rootView;
    this.frCustomContainer = frCustomContainer;
    this.ivIcon = ivIcon;
    this.llBtnContainer = llBtnContainer;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.vBtnDivider = vBtnDivider;
    this.vBtnLine = vBtnLine;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attaching happens below so both
    // inflate paths share bind.
    View root = inflater.inflate(R.layout.dialog_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAlertBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in alphabetical id order, from fr_custom_container to v_btn_line; id is updated
    // before each findViewById so the exception below reports the exact view that was missing.
    missingId: {
      id = R.id.fr_custom_container;
      // findViewById searches the root's whole subtree, so these views may be nested at any depth.
      FrameLayout frCustomContainer = rootView.findViewById(id);
      if (frCustomContainer == null) {
        break missingId;
      }

      // The generic findViewById casts to the variable's type, so a view of another class with
      // this id throws ClassCastException instead of breaking out.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = rootView.findViewById(id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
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

      id = R.id.v_btn_divider;
      View vBtnDivider = rootView.findViewById(id);
      if (vBtnDivider == null) {
        break missingId;
      }

      id = R.id.v_btn_line;
      View vBtnLine = rootView.findViewById(id);
      if (vBtnLine == null) {
        break missingId;
      }

      // The root is cast to RCRelativeLayout; a layout with a different root type fails with
      // ClassCastException.
      return new DialogCommonAlertBinding((RCRelativeLayout) rootView, frCustomContainer, ivIcon,
          llBtnContainer, tvContent, tvNegative, tvPositive, tvTitle, vBtnDivider, vBtnLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
