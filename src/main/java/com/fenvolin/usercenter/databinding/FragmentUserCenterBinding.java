/*
 * Holds the root LinearLayout of fragment_user_center and seventeen child views: three images,
 * eleven row layouts, two texts and one plain view. Instances come only from bind, called directly
 * or through either inflate overload. bind resolves the ids in a fixed order and either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not find.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

/**
 * View binding for fragment_user_center, the "mine" tab; its root is a LinearLayout.
 */
public final class FragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivNickNameGuide;
  @NonNull
  public final ImageView ivSetting;
  @NonNull
  public final LinearLayout llFeedback;
  @NonNull
  public final LinearLayout llInvoice;
  @NonNull
  public final LinearLayout llMyAbout;
  @NonNull
  public final LinearLayout llMyCard;
  @NonNull
  public final LinearLayout llMyHotline;
  @NonNull
  public final LinearLayout llMyShare;
  @NonNull
  public final LinearLayout llQrcode;
  @NonNull
  public final LinearLayout llQuestion;
  @NonNull
  public final LinearLayout llRideRecord;
  @NonNull
  public final LinearLayout llUserHelp;
  @NonNull
  public final LinearLayout llUserInfo;
  @NonNull
  public final TextView tvLoginName;
  @NonNull
  public final TextView tvNickName;
  /**
   * Typed as View, so the lookup below accepts any view class under this id.
   */
  @NonNull
  public final View vStatusBarPalcehoder;
  /**
   * Private, and bind calls it only after every lookup has succeeded, so none of these arguments
   * is null.
   */
  private FragmentUserCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivNickNameGuide,
      @NonNull ImageView ivSetting,
      @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llInvoice,
      @NonNull LinearLayout llMyAbout,
      @NonNull LinearLayout llMyCard,
      @NonNull LinearLayout llMyHotline,
      @NonNull LinearLayout llMyShare,
      @NonNull LinearLayout llQrcode,
      @NonNull LinearLayout llQuestion,
      @NonNull LinearLayout llRideRecord,
      @NonNull LinearLayout llUserHelp,
      @NonNull LinearLayout llUserInfo,
      @NonNull TextView tvLoginName,
      @NonNull TextView tvNickName,
      @NonNull View vStatusBarPalcehoder) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNickNameGuide = ivNickNameGuide;
    this.ivSetting = ivSetting;
    this.llFeedback = llFeedback;
    this.llInvoice = llInvoice;
    this.llMyAbout = llMyAbout;
    this.llMyCard = llMyCard;
    this.llMyHotline = llMyHotline;
    this.llMyShare = llMyShare;
    this.llQrcode = llQrcode;
    this.llQuestion = llQuestion;
    this.llRideRecord = llRideRecord;
    this.llUserHelp = llUserHelp;
    this.llUserInfo = llUserInfo;
    this.tvLoginName = tvLoginName;
    this.tvNickName = tvNickName;
    this.vStatusBarPalcehoder = vStatusBarPalcehoder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container. Use the
    // three-argument form when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true the root is added below, and a null
    // parent then throws NullPointerException at addView. In both cases bind sees the same root.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming the failed view. Only
    // the first gap is reported: if ll_invoice and tv_nick_name are both absent, the message names
    // ll_invoice, and later ids are never looked up.
    missingId: {
      id = R.id.iv_avatar;
      // The local's type fixes the expected class. An iv_avatar that is not an ImageView fails
      // with ClassCastException instead of the missing-view message.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_nick_name_guide;
      ImageView ivNickNameGuide = rootView.findViewById(id);
      if (ivNickNameGuide == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_invoice;
      LinearLayout llInvoice = rootView.findViewById(id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.ll_my_about;
      LinearLayout llMyAbout = rootView.findViewById(id);
      if (llMyAbout == null) {
        break missingId;
      }

      id = R.id.ll_my_card;
      LinearLayout llMyCard = rootView.findViewById(id);
      if (llMyCard == null) {
        break missingId;
      }

      id = R.id.ll_my_hotline;
      LinearLayout llMyHotline = rootView.findViewById(id);
      if (llMyHotline == null) {
        break missingId;
      }

      id = R.id.ll_my_share;
      LinearLayout llMyShare = rootView.findViewById(id);
      if (llMyShare == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      LinearLayout llQrcode = rootView.findViewById(id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = rootView.findViewById(id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_ride_record;
      LinearLayout llRideRecord = rootView.findViewById(id);
      if (llRideRecord == null) {
        break missingId;
      }

      id = R.id.ll_user_help;
      LinearLayout llUserHelp = rootView.findViewById(id);
      if (llUserHelp == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants. If an id occurs twice in the tree, the
      // first match found is the one bound.
      id = R.id.tv_login_name;
      TextView tvLoginName = rootView.findViewById(id);
      if (tvLoginName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.v_status_bar_palcehoder;
      View vStatusBarPalcehoder = rootView.findViewById(id);
      if (vStatusBarPalcehoder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all seventeen
      // lookups have passed.
      return new FragmentUserCenterBinding((LinearLayout) rootView, ivAvatar, ivNickNameGuide,
          ivSetting, llFeedback, llInvoice, llMyAbout, llMyCard, llMyHotline, llMyShare, llQrcode,
          llQuestion, llRideRecord, llUserHelp, llUserInfo, tvLoginName, tvNickName,
          vStatusBarPalcehoder);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
