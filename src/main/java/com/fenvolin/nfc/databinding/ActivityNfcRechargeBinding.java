/*
 * Ties the activity_nfc_recharge layout to typed fields. inflate builds the view tree and hands it
 * to bind. bind looks up each required view by ID and either passes all of them to the private
 * constructor or throws, naming the first one absent. getRoot returns the FrameLayout at the top.
 * The fields are final and set once, so a binding keeps the views found when it was bound.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

/**
 * Holds the views of activity_nfc_recharge: the card and amount part, the network error part and the pay layout over them.
 */
public final class ActivityNfcRechargeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the view it is given to FrameLayout, so a
   * layout whose top view is anything else fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivMakeCard;

  @NonNull
  public final ImageView ivRechargeStation;

  @NonNull
  public final ImageView ivRetreatCard;

  @NonNull
  public final ImageView ivWxpay;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llNetError;

  @NonNull
  public final LinearLayout llPayLayout;

  @NonNull
  public final LinearLayout llWxpay;

  /**
   * A RelativeLayout, not a RecyclerView, although it shares the rv prefix with rvRechargeMoney.
   */
  @NonNull
  public final RelativeLayout rvCustomAmount;

  @NonNull
  public final RecyclerView rvRechargeMoney;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardLost;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargeMoney;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Typed as plain View, so any kind of view with the ID view_bg satisfies bind.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has returned
   * a view; each field is therefore non-null.
   */
  private ActivityNfcRechargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAlipay, @NonNull ImageView ivMakeCard, @NonNull ImageView ivRechargeStation, @NonNull ImageView ivRetreatCard, @NonNull ImageView ivWxpay, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llNetError, @NonNull LinearLayout llPayLayout, @NonNull LinearLayout llWxpay, @NonNull RelativeLayout rvCustomAmount, @NonNull RecyclerView rvRechargeMoney, @NonNull ScrollView svContent, @NonNull TextView tvBalance, @NonNull TextView tvCardLost, @NonNull TextView tvCardNo, @NonNull TextView tvConfirm, @NonNull TextView tvHelp, @NonNull TextView tvRecharge, @NonNull TextView tvRechargeMoney, @NonNull TextView tvRecord, @NonNull TextView tvRefresh, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivAlipay = ivAlipay;
    this.ivMakeCard = ivMakeCard;
    this.ivRechargeStation = ivRechargeStation;
    this.ivRetreatCard = ivRetreatCard;
    this.ivWxpay = ivWxpay;
    this.llAlipay = llAlipay;
    this.llNetError = llNetError;
    this.llPayLayout = llPayLayout;
    this.llWxpay = llWxpay;
    this.rvCustomAmount = rvCustomAmount;
    this.rvRechargeMoney = rvRechargeMoney;
    this.svContent = svContent;
    this.tvBalance = tvBalance;
    this.tvCardLost = tvCardLost;
    this.tvCardNo = tvCardNo;
    this.tvConfirm = tvConfirm;
    this.tvHelp = tvHelp;
    this.tvRecharge = tvRecharge;
    this.tvRechargeMoney = tvRechargeMoney;
    this.tvRecord = tvRecord;
    this.tvRefresh = tvRefresh;
    this.viewBg = viewBg;
  }

  /**
   * Returns the same FrameLayout that was given to bind, the top of the tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityNfcRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is false here, so the root's layout_ attributes
    // become params that fit that parent; attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_nfc_recharge, parent, false);
    // parent is read only when attachToParent is true, and must then be non-null or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labelled block holds every lookup. A missing view breaks out to the throw below, while a
    // full set returns from inside, so the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. Lookups run in alphabetical order of the ID names, which decides which view is
      // named when several are absent.
      id = R.id.iv_alipay;
      // findViewById searches the whole tree under rootView, so the view may sit at any depth; it
      // returns null when no view has that ID.
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_make_card;
      ImageView ivMakeCard = rootView.findViewById(id);
      if (ivMakeCard == null) {
        break missingId;
      }

      id = R.id.iv_recharge_station;
      ImageView ivRechargeStation = rootView.findViewById(id);
      if (ivRechargeStation == null) {
        break missingId;
      }

      id = R.id.iv_retreat_card;
      ImageView ivRetreatCard = rootView.findViewById(id);
      if (ivRetreatCard == null) {
        break missingId;
      }

      id = R.id.iv_wxpay;
      ImageView ivWxpay = rootView.findViewById(id);
      if (ivWxpay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_net_error;
      LinearLayout llNetError = rootView.findViewById(id);
      if (llNetError == null) {
        break missingId;
      }

      id = R.id.ll_pay_layout;
      LinearLayout llPayLayout = rootView.findViewById(id);
      if (llPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_wxpay;
      LinearLayout llWxpay = rootView.findViewById(id);
      if (llWxpay == null) {
        break missingId;
      }

      id = R.id.rv_custom_amount;
      RelativeLayout rvCustomAmount = rootView.findViewById(id);
      if (rvCustomAmount == null) {
        break missingId;
      }

      id = R.id.rv_recharge_money;
      RecyclerView rvRechargeMoney = rootView.findViewById(id);
      if (rvRechargeMoney == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_lost;
      TextView tvCardLost = rootView.findViewById(id);
      if (tvCardLost == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView tvRechargeMoney = rootView.findViewById(id);
      if (tvRechargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // All lookups succeeded; the cast to FrameLayout is the one check on the root's own type.
      return new ActivityNfcRechargeBinding((FrameLayout) rootView, ivAlipay, ivMakeCard, ivRechargeStation, ivRetreatCard, ivWxpay, llAlipay, llNetError, llPayLayout, llWxpay, rvCustomAmount, rvRechargeMoney, svContent, tvBalance, tvCardLost, tvCardNo, tvConfirm, tvHelp, tvRecharge, tvRechargeMoney, tvRecord, tvRefresh, viewBg);
    }
    // getResourceName gives the name in package:type/entry form, e.g. ending in id/iv_alipay when
    // the first lookup fails, which is easier to read in the crash than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
