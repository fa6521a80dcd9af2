/*
 * Gives typed access to the views of the activity_update_bind_phone layout: a button, two text
 * inputs, three LinearLayout groups and two text views under a LinearLayout root. Callers either
 * inflate the layout through one of the inflate methods or pass an existing root to bind. Both
 * paths end in bind, which looks up all eight views and then either builds the binding through the
 * private constructor or throws, naming the first absent ID. The fields are public and final, so
 * callers read them directly after one successful bind.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityUpdateBindPhoneBinding implements ViewBinding {
  /**
   * Private and read through getRoot, whose LinearLayout return type lets callers use it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final LinearLayout llTextPhone;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Called only by bind, after every view has been found, so no field is ever null.
   */
  private ActivityUpdateBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull EditText etPhone, @NonNull EditText etVerifyCode,
      @NonNull LinearLayout llInputPhone, @NonNull LinearLayout llTextPhone,
      @NonNull LinearLayout llVerifyCode, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.llInputPhone = llInputPhone;
    this.llTextPhone = llTextPhone;
    this.llVerifyCode = llVerifyCode;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for when no container is at hand. It behaves the same as passing a null parent
    // and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the parent, if any, only provides layout params. Attaching is left
    // to the addView step so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_update_bind_phone, parent, false);
    // When true, parent must not be null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBindPhoneBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the code after the labeled block knows which one was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_check;
      // Lookups run in field-name order. The first null stops the search, so later missing IDs are
      // not reported in the same pass.
      Button btnCheck = (Button) rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = (EditText) rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_input_phone;
      LinearLayout llInputPhone = (LinearLayout) rootView.findViewById(id);
      if (llInputPhone == null) {
        break missingId;
      }

      id = R.id.ll_text_phone;
      LinearLayout llTextPhone = (LinearLayout) rootView.findViewById(id);
      if (llTextPhone == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      LinearLayout llVerifyCode = (LinearLayout) rootView.findViewById(id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = (TextView) rootView.findViewById(id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a view of another
      // type.
      return new ActivityUpdateBindPhoneBinding((LinearLayout) rootView, btnCheck, etPhone,
          etVerifyCode, llInputPhone, llTextPhone, llVerifyCode, tvGetVerifyCode, tvPhone);
    }
    // Builds the message from the resource name of the ID that broke out of the block, for example
    // et_verify_code if only that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
