/*
 * Binds the views of the code fragment layout under a FrameLayout root, including three included
 * sub-layouts that each get their own binding object. inflate builds the layout and passes its
 * root to bind. bind finds each view by id in order; for an included layout it finds the include's
 * root view and hands it to that sub-layout's bind, then stores the returned binding instead of
 * the view. An id not found makes bind throw with its resource name, and an exception from a
 * nested bind passes straight out of this method.
 */
package com.fenvolin.code.databinding;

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

import com.fenvolin.code.R;
import com.youth.banner.Banner;

public final class FragmentCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Banner comes from the com.youth.banner library; bind requires the view under R.id.banner to be
   * of that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView codeEquity;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBgTitle;

  @NonNull
  public final LinearLayout llCardDetail;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llRideActivity;

  /**
   * Holds a binding rather than a view; the included layout's views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutQrcodeDetailsBinding rlQrcodeDetails;

  @NonNull
  public final LayoutTakeBusExceptionBinding rlTakeBusExceptionNew;

  @NonNull
  public final LayoutTakeBusQrcodeBinding rlTakeBusQrcodeNew;

  @NonNull
  public final View statsubarPlaceholder;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRideActivity;

  /**
   * bind passes the three nested bindings here in place of their root views.
   */
  private FragmentCodeBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView codeEquity, @NonNull FrameLayout flContainer, @NonNull ImageView ivBgTitle,
      @NonNull LinearLayout llCardDetail, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llRideActivity, @NonNull LayoutQrcodeDetailsBinding rlQrcodeDetails,
      @NonNull LayoutTakeBusExceptionBinding rlTakeBusExceptionNew,
      @NonNull LayoutTakeBusQrcodeBinding rlTakeBusQrcodeNew, @NonNull View statsubarPlaceholder,
      @NonNull TextView tvCardNo, @NonNull TextView tvPayType, @NonNull TextView tvRideActivity) {
    this.rootView = rootView;
    this.banner = banner;
    this.codeEquity = codeEquity;
    this.flContainer = flContainer;
    this.ivBgTitle = ivBgTitle;
    this.llCardDetail = llCardDetail;
    this.llContainer = llContainer;
    this.llRideActivity = llRideActivity;
    this.rlQrcodeDetails = rlQrcodeDetails;
    this.rlTakeBusExceptionNew = rlTakeBusExceptionNew;
    this.rlTakeBusQrcodeNew = rlTakeBusQrcodeNew;
    this.statsubarPlaceholder = statsubarPlaceholder;
    this.tvCardNo = tvCardNo;
    this.tvPayType = tvPayType;
    this.tvRideActivity = tvRideActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters for the FrameLayout root even when attachToParent is false;
   * a true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups matters: a nested bind runs as soon as its include root is found, before
   * the ids that come later are looked up.
   */
  @NonNull
  public static FragmentCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.code_equity;
      ImageView codeEquity = rootView.findViewById(id);
      if (codeEquity == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg_title;
      ImageView ivBgTitle = rootView.findViewById(id);
      if (ivBgTitle == null) {
        break missingId;
      }

      id = R.id.ll_card_detail;
      LinearLayout llCardDetail = rootView.findViewById(id);
      if (llCardDetail == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_ride_activity;
      LinearLayout llRideActivity = rootView.findViewById(id);
      if (llRideActivity == null) {
        break missingId;
      }

      // Looked up as a plain View; only its presence is checked here before it is passed to the
      // nested bind.
      id = R.id.rl_qrcode_details;
      View rlQrcodeDetails = rootView.findViewById(id);
      if (rlQrcodeDetails == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so if this nested bind throws, statsubar_placeholder
      // and the remaining ids are never searched, and the exception is not caught here.
      LayoutQrcodeDetailsBinding binding_rlQrcodeDetails = LayoutQrcodeDetailsBinding.bind(rlQrcodeDetails);

      id = R.id.rl_take_bus_exception_new;
      View rlTakeBusExceptionNew = rootView.findViewById(id);
      if (rlTakeBusExceptionNew == null) {
        break missingId;
      }
      // Same pattern as the block above: the include root must exist, then its own binding is
      // built from it.
      LayoutTakeBusExceptionBinding binding_rlTakeBusExceptionNew = LayoutTakeBusExceptionBinding.bind(rlTakeBusExceptionNew);

      id = R.id.rl_take_bus_qrcode_new;
      View rlTakeBusQrcodeNew = rootView.findViewById(id);
      if (rlTakeBusQrcodeNew == null) {
        break missingId;
      }
      // This is the last nested binding; the lookups after it are plain views again.
      LayoutTakeBusQrcodeBinding binding_rlTakeBusQrcodeNew = LayoutTakeBusQrcodeBinding.bind(rlTakeBusQrcodeNew);

      id = R.id.statsubar_placeholder;
      View statsubarPlaceholder = rootView.findViewById(id);
      if (statsubarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_ride_activity;
      TextView tvRideActivity = rootView.findViewById(id);
      if (tvRideActivity == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top view; another class throws ClassCastException
      // only after all fourteen lookups and nested binds have passed.
      return new FragmentCodeBinding((FrameLayout) rootView, banner, codeEquity, flContainer,
          ivBgTitle, llCardDetail, llContainer, llRideActivity, binding_rlQrcodeDetails,
          binding_rlTakeBusExceptionNew, binding_rlTakeBusQrcodeNew, statsubarPlaceholder, tvCardNo,
          tvPayType, tvRideActivity);
    }
    // Only ids looked up directly in this method reach this message. Example: a tree without
    // tv_pay_type passes twelve checks, breaks with id at R.id.tv_pay_type, and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
