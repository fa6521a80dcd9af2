/*
 * Declares the binding type for item_commonly_address. It has no view fields, only a bindable
 * CommonlyAddress that getItem reads and the concrete setItem writes. Every static inflate and
 * bind overload ends in inflateInternal or bind with R.layout.item_commonly_address. The short
 * forms fill in DataBindingUtil's default component.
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
 * Binding for item_commonly_address: a saved address, its name over its detail.
 */
public abstract class ItemCommonlyAddressBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; the concrete binding then writes null text to both views.
   */
  @Bindable
  protected com.fenvolin.buslive.model.CommonlyAddress mItem;

  /**
   * No views are passed up: the two text views stay private to the concrete class, so callers
   * change them only through the item.
   */
  protected ItemCommonlyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.fenvolin.buslive.model.CommonlyAddress item);

  @Nullable
  public com.fenvolin.buslive.model.CommonlyAddress getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonlyAddressBinding>inflateInternal(inflater, R.layout.item_commonly_address, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonlyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonlyAddressBinding>inflateInternal(inflater, R.layout.item_commonly_address, null, false, component);
  }

  @NonNull
  public static ItemCommonlyAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonlyAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds the binding for this layout id; the view must come
    // from item_commonly_address.
    return (ItemCommonlyAddressBinding)bind(component, view, R.layout.item_commonly_address);
  }
}
