/*
 * Declares the binding type for fragment_on_time_bus: the indicator and the pager as final fields,
 * and a bindable view model whose setter each concrete binding supplies. Every static inflate and
 * bind overload ends in the base class's inflateInternal or bind, passing
 * R.layout.fragment_on_time_bus. The short forms only add DataBindingUtil's default component. The
 * bind form casts the binding that the mapper builds for that layout id.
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
 * Binding for fragment_on_time_bus: the two pages (real-time bus, recommended lines) under their indicator.
 */
public abstract class FragmentOnTimeBusBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator mgIndicator;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  /**
   * Only the concrete setter writes this field, and getVm returns it unchanged, so it stays null
   * until setVm, or setVariable with BR.vm, is called.
   */
  @Bindable
  protected com.fenvolin.common.base.BaseViewModel mVm;

  /**
   * Both views arrive already resolved from the mapped layout; _localFieldCount goes straight to
   * the base class, which sizes its watched-field table from it.
   */
  protected FragmentOnTimeBusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator mgIndicator,
      androidx.viewpager.widget.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mgIndicator = mgIndicator;
    this.viewpager = viewpager;
  }

  public abstract void setVm(@Nullable com.fenvolin.common.base.BaseViewModel vm);

  @Nullable
  public com.fenvolin.common.base.BaseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentOnTimeBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnTimeBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated tree to that parent; with false the
    // parent only supplies layout parameters.
    return ViewDataBinding.<FragmentOnTimeBusBinding>inflateInternal(inflater, R.layout.fragment_on_time_bus, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnTimeBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnTimeBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a binding whose view tree is not attached to
    // anything yet.
    return ViewDataBinding.<FragmentOnTimeBusBinding>inflateInternal(inflater, R.layout.fragment_on_time_bus, null, false, component);
  }

  @NonNull
  public static FragmentOnTimeBusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnTimeBusBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding to build for an already inflated view.
    return (FragmentOnTimeBusBinding)bind(component, view, R.layout.fragment_on_time_bus);
  }
}
