/*
 * View-binding holder for the activity_login layout. bind resolves twelve required views by ID
 * beneath the root, each step storing the ID it is about to check so a miss can be reported by
 * name, and builds the holder only when all twelve are present. inflate loads activity_login,
 * optionally adds it to a parent, and reuses bind, so every holder, however made, has the same
 * non-null fields.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the twelve public fields are its descendants, or the
   * root itself if an ID sits on it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btVerifyCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivVerifyCode;

  @NonNull
  public final LinearLayout llLoginProtocol;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlVerifyCode;

  @NonNull
  public final TextView tvLoginDesc;

  @NonNull
  public final TextView tvLoginProtocol;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Private so instances come only from bind, which ensures no argument is null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btVerifyCode,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull ImageView ivCheck,
      @NonNull ImageView ivPhone, @NonNull ImageView ivVerifyCode,
      @NonNull LinearLayout llLoginProtocol, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlVerifyCode, @NonNull TextView tvLoginDesc,
      @NonNull TextView tvLoginProtocol, @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.btVerifyCode = btVerifyCode;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivCheck = ivCheck;
    this.ivPhone = ivPhone;
    this.ivVerifyCode = ivVerifyCode;
    this.llLoginProtocol = llLoginProtocol;
    this.rlPhone = rlPhone;
    this.rlVerifyCode = rlVerifyCode;
    this.tvLoginDesc = tvLoginDesc;
    this.tvLoginProtocol = tvLoginProtocol;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root's layout_* attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; attachment, when asked for, happens next and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block jumps past the return to the error path below.
    missingId: {
      // Checks run top to bottom and stop at the first missing view; for example, if et_phone and
      // tv_login_title are both absent, only et_phone is reported.
      id = R.id.bt_verify_code;
      Button btVerifyCode = rootView.findViewById(id);
      if (btVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_verify_code;
      ImageView ivVerifyCode = rootView.findViewById(id);
      if (ivVerifyCode == null) {
        break missingId;
      }

      // A view with this ID but of another class fails with ClassCastException on assignment
      // rather than with the missing-view error.
      id = R.id.ll_login_protocol;
      LinearLayout llLoginProtocol = rootView.findViewById(id);
      if (llLoginProtocol == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_verify_code;
      RelativeLayout rlVerifyCode = rootView.findViewById(id);
      if (rlVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_login_desc;
      TextView tvLoginDesc = rootView.findViewById(id);
      if (tvLoginDesc == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = rootView.findViewById(id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a ConstraintLayout for
      // the cast to pass.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btVerifyCode, etPhone,
          etVerifyCode, ivCheck, ivPhone, ivVerifyCode, llLoginProtocol, rlPhone, rlVerifyCode,
          tvLoginDesc, tvLoginProtocol, tvLoginTitle);
    }
    // id holds the lookup that failed, and getResourceName turns it into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
