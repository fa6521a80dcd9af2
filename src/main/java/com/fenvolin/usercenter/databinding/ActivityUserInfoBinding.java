/*
 * Binds the activity_user_info layout. Its ConstraintLayout root holds a save button, a nickname
 * input, an RCImageView avatar, three LinearLayout rows, a RadioGroup with three RadioButtons, and
 * a phone text view. The inflate methods build the tree and pass its root to bind. bind finds all
 * eleven views by ID and hands them to the private constructor, or throws a NullPointerException
 * naming the first ID it cannot find. The resulting object only holds references and adds no
 * behavior of its own.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.widget.roundcorner.RCImageView;
import com.fenvolin.usercenter.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, which getRoot returns in place of the plain View that ViewBinding
   * declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etNickName;

  /**
   * The view with ID iv_avatar must be an RCImageView or a subclass of it, or the cast in bind
   * throws.
   */
  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSex;

  /**
   * The three radio buttons are bound one by one alongside rgSex, so callers can check or read
   * each option directly as well as through the group.
   */
  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbSecret;

  @NonNull
  public final RadioButton rbWoman;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tvPhone;

  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
      @NonNull EditText etNickName, @NonNull RCImageView ivAvatar,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llSex, @NonNull RadioButton rbMan, @NonNull RadioButton rbSecret,
      @NonNull RadioButton rbWoman, @NonNull RadioGroup rgSex, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etNickName = etNickName;
    this.ivAvatar = ivAvatar;
    this.llNickName = llNickName;
    this.llPhone = llPhone;
    this.llSex = llSex;
    this.rbMan = rbMan;
    this.rbSecret = rbSecret;
    this.rbWoman = rbWoman;
    this.rgSex = rgSex;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, so bind
    // always receives the ConstraintLayout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // A true flag with a null parent fails on the addView call, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can report which ID broke the lookup
    // chain.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = (Button) rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = (EditText) rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // A view with this ID that is not an RCImageView makes this cast throw ClassCastException
      // rather than take the missing-ID path.
      RCImageView ivAvatar = (RCImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = (LinearLayout) rootView.findViewById(id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = (LinearLayout) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = (LinearLayout) rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rb_man;
      RadioButton rbMan = (RadioButton) rootView.findViewById(id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_secret;
      RadioButton rbSecret = (RadioButton) rootView.findViewById(id);
      if (rbSecret == null) {
        break missingId;
      }

      id = R.id.rb_woman;
      RadioButton rbWoman = (RadioButton) rootView.findViewById(id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = (RadioGroup) rootView.findViewById(id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. The root cast throws ClassCastException if bind
      // was handed something other than a ConstraintLayout.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, btSave, etNickName, ivAvatar,
          llNickName, llPhone, llSex, rbMan, rbSecret, rbWoman, rgSex, tvPhone);
    }
    // Converts the failing numeric ID to its resource name. If rg_sex were absent, the message
    // would name rg_sex even though the radio buttons before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
