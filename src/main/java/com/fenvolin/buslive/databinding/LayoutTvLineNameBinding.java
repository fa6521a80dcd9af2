/*
 * Exposes the single text view of layout_tv_line_name. The layout declares no variables, so there
 * is no setter or getter. The inflate overloads and bind all go through the layout id, and the
 * shorter ones fill in the default component from DataBindingUtil.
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
 * Binding for layout_tv_line_name: one line name chip.
 */
public abstract class LayoutTvLineNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLineName;

  protected LayoutTvLineNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLineName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here; the field is final, so it refers to the same TextView for the binding's life.
    this.tvLineName = tvLineName;
  }

  @NonNull
  public static LayoutTvLineNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTvLineNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no effect.
    return ViewDataBinding.<LayoutTvLineNameBinding>inflateInternal(inflater, R.layout.layout_tv_line_name, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTvLineNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTvLineNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent-based layout
    // parameters.
    return ViewDataBinding.<LayoutTvLineNameBinding>inflateInternal(inflater, R.layout.layout_tv_line_name, null, false, component);
  }

  @NonNull
  public static LayoutTvLineNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTvLineNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by the layout_tv_line_name id, so it works only on a view inflated from that layout.
    return (LayoutTvLineNameBinding)bind(component, view, R.layout.layout_tv_line_name);
  }
}
