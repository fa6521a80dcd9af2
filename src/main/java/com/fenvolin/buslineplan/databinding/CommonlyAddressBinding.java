/*
 * Holds the views of the commonly used address item layout and a bindable CommonlyAddress, and
 * leaves setCommonlyAddress to the concrete subclass that updates the views. Each inflate and bind
 * overload ends in inflateInternal or bind with R.layout.commonly_address. When no component is
 * passed, DataBindingUtil's default component is used.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslive.model.CommonlyAddress;

public abstract class CommonlyAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddBg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRemark;

  /**
   * Null until setCommonlyAddress is called; getCommonlyAddress returns it unchanged.
   */
  @Bindable
  protected CommonlyAddress mCommonlyAddress;

  protected CommonlyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvAdd, TextView tvAddBg, TextView tvAddress, TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAdd = tvAdd;
    this.tvAddBg = tvAddBg;
    this.tvAddress = tvAddress;
    this.tvRemark = tvRemark;
  }

  public abstract void setCommonlyAddress(@Nullable CommonlyAddress commonlyAddress);

  @Nullable
  public CommonlyAddress getCommonlyAddress() {
    return mCommonlyAddress;
  }

  @NonNull
  public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonlyAddressBinding>inflateInternal(inflater, R.layout.commonly_address, root, attachToRoot, component);
  }

  @NonNull
  public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonlyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonlyAddressBinding>inflateInternal(inflater, R.layout.commonly_address, null, false, component);
  }

  @NonNull
  public static CommonlyAddressBinding bind(@NonNull View view) {
    // Wraps a view already inflated from R.layout.commonly_address rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonlyAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonlyAddressBinding)bind(component, view, R.layout.commonly_address);
  }
}
