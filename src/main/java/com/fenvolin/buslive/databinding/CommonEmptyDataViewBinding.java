/*
 * Abstract binding for common_empty_data_view that keeps the bindable EmptyViewInfo in mEmptyModel
 * and offers the static factories. It exposes no view fields, because the concrete class holds its
 * own references to the picture and the two text views and pushes the model into them. Every
 * inflate overload ends in inflateInternal with common_empty_data_view, while bind wraps a view
 * already inflated from that layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvolin.buslive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.R;

/**
 * Binding for common_empty_data_view: the picture, title and hint of an empty list.
 */
public abstract class CommonEmptyDataViewBinding extends ViewDataBinding {
  @Bindable
  protected com.fenvolin.common.model.EmptyViewInfo mEmptyModel;

  /**
   * The concrete class passes 0 here, because EmptyViewInfo is read once per rebind and not
   * observed for changes.
   */
  protected CommonEmptyDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete class implements this by setting a dirty bit, notifying BR.emptyModel and
   * requesting a rebind.
   */
  public abstract void setEmptyModel(@Nullable com.fenvolin.common.model.EmptyViewInfo emptyModel);

  @Nullable
  public com.fenvolin.common.model.EmptyViewInfo getEmptyModel() {
    // Null until setEmptyModel runs.
    return mEmptyModel;
  }

  @NonNull
  public static CommonEmptyDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyDataViewBinding>inflateInternal(inflater, R.layout.common_empty_data_view, root, attachToRoot, component);
  }

  @NonNull
  public static CommonEmptyDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<CommonEmptyDataViewBinding>inflateInternal(inflater, R.layout.common_empty_data_view, null, false, component);
  }

  @NonNull
  public static CommonEmptyDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from common_empty_data_view.
    return (CommonEmptyDataViewBinding)bind(component, view, R.layout.common_empty_data_view);
  }
}
