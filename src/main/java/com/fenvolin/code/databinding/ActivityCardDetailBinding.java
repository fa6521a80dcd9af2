/*
 * Binds the card detail layout: six views found by id, plus content, which is the ConstraintLayout
 * root itself. inflate builds the layout and passes its root to bind, or bind can be called on a
 * tree that already exists. bind checks each lookup for null in order and throws with the resource
 * name of the first missing id, so every field of a returned binding is set.
 */
package com.fenvolin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.code.R;

public final class ActivityCardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceRecord;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView balanceWithdraw;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout llCurrentCard;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView tvCurrentTitle;

  /**
   * bind passes the root twice, as rootView and as content.
   */
  private ActivityCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceRecord, @NonNull TextView balanceValue,
      @NonNull TextView balanceWithdraw, @NonNull ConstraintLayout content,
      @NonNull LinearLayout llCurrentCard, @NonNull TextView recharge,
      @NonNull TextView tvCurrentTitle) {
    this.rootView = rootView;
    this.balanceRecord = balanceRecord;
    this.balanceValue = balanceValue;
    this.balanceWithdraw = balanceWithdraw;
    this.content = content;
    this.llCurrentCard = llCurrentCard;
    this.recharge = recharge;
    this.tvCurrentTitle = tvCurrentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only supplies layout parameters for the inflated root;
   * when it is true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast to one both for content and in the
   * return.
   */
  @NonNull
  public static ActivityCardDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_record;
      TextView balanceRecord = rootView.findViewById(id);
      if (balanceRecord == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = rootView.findViewById(id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.balance_withdraw;
      TextView balanceWithdraw = rootView.findViewById(id);
      if (balanceWithdraw == null) {
        break missingId;
      }

      // No lookup here, so id is not reassigned and no break can follow. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException after the first three lookups have
      // already passed.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ll_current_card;
      LinearLayout llCurrentCard = rootView.findViewById(id);
      if (llCurrentCard == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.tv_current_title;
      TextView tvCurrentTitle = rootView.findViewById(id);
      if (tvCurrentTitle == null) {
        break missingId;
      }

      return new ActivityCardDetailBinding((ConstraintLayout) rootView, balanceRecord,
          balanceValue, balanceWithdraw, content, llCurrentCard, recharge, tvCurrentTitle);
    }
    // For a tree missing ll_current_card, id was set to R.id.ll_current_card just before the
    // break, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
