/*
 * Declares the view handles and the bindable CommonlyAddress item for the address settings dialog
 * layout. The close icon and the edit, move-to-top and delete rows are public final fields.
 * setItem is left to a concrete subclass. Each inflate and bind overload ends in inflateInternal
 * or bind with R.layout.dialog_setting_address, and uses DataBindingUtil's default component when
 * none is passed.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslive.model.CommonlyAddress;

public abstract class DialogSettingAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llAddressDelete;

  @NonNull
  public final LinearLayout llAddressEdit;

  @NonNull
  public final LinearLayout llAddressToTop;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeAddress;

  /**
   * The item last passed to setItem; getItem returns it unchanged, and it is null before the first
   * call.
   */
  @Bindable
  protected CommonlyAddress mItem;

  /**
   * Stores views the subclass has already resolved. A caller has to pass them in this parameter
   * order, because each argument is assigned to the field of the same position.
   */
  protected DialogSettingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivHome, LinearLayout llAddressDelete,
      LinearLayout llAddressEdit, LinearLayout llAddressToTop, TextView tvHome,
      TextView tvHomeAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHome = ivHome;
    this.llAddressDelete = llAddressDelete;
    this.llAddressEdit = llAddressEdit;
    this.llAddressToTop = llAddressToTop;
    this.tvHome = tvHome;
    this.tvHomeAddress = tvHomeAddress;
  }

  public abstract void setItem(@Nullable CommonlyAddress item);

  @Nullable
  public CommonlyAddress getItem() {
    return mItem;
  }

  @NonNull
  public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the dialog's root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSettingAddressBinding>inflateInternal(inflater, R.layout.dialog_setting_address, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSettingAddressBinding>inflateInternal(inflater, R.layout.dialog_setting_address, null, false, component);
  }

  @NonNull
  public static DialogSettingAddressBinding bind(@NonNull View view) {
    // Wraps a view already inflated from R.layout.dialog_setting_address instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSettingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSettingAddressBinding)bind(component, view, R.layout.dialog_setting_address);
  }
}
