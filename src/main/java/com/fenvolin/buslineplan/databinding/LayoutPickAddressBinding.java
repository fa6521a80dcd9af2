/*
 * Declares the binding type for layout_pick_address, exposing the divider and the three picker
 * rows as final fields. A bindable Boolean simpleType is read by getSimpleType and written by the
 * concrete setter. Every static inflate and bind overload ends in inflateInternal or bind with
 * R.layout.layout_pick_address; the short forms add DataBindingUtil's default component. When this
 * layout is included elsewhere, the containing binding holds an instance of this type.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;

/**
 * Binding for layout_pick_address: the rows that take a point from the current location, the map or the saved addresses.
 */
public abstract class LayoutPickAddressBinding extends ViewDataBinding {
  /**
   * A plain View rather than a layout, taken from the mapped tree like the rows.
   */
  @NonNull
  public final android.view.View line1;

  @NonNull
  public final android.widget.LinearLayout llCommonlyAddress;

  @NonNull
  public final android.widget.LinearLayout llCurrentLocation;

  @NonNull
  public final android.widget.LinearLayout llMapLocationPick;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it stays null until the setter
   * runs.
   */
  @Bindable
  protected java.lang.Boolean mSimpleType;

  /**
   * The concrete constructor passes the views in this parameter order, which differs from the
   * order of their slots.
   */
  protected LayoutPickAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View line1,
      android.widget.LinearLayout llCommonlyAddress,
      android.widget.LinearLayout llCurrentLocation,
      android.widget.LinearLayout llMapLocationPick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.llCommonlyAddress = llCommonlyAddress;
    this.llCurrentLocation = llCurrentLocation;
    this.llMapLocationPick = llMapLocationPick;
  }

  public abstract void setSimpleType(@Nullable java.lang.Boolean simpleType);

  @Nullable
  public java.lang.Boolean getSimpleType() {
    return mSimpleType;
  }

  @NonNull
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id chosen here fixes which concrete binding is returned and which views the
    // fields point to.
    return ViewDataBinding.<LayoutPickAddressBinding>inflateInternal(inflater, R.layout.layout_pick_address, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching leave the inflated tree detached.
    return ViewDataBinding.<LayoutPickAddressBinding>inflateInternal(inflater, R.layout.layout_pick_address, null, false, component);
  }

  @NonNull
  public static LayoutPickAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPickAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPickAddressBinding)bind(component, view, R.layout.layout_pick_address);
  }
}
