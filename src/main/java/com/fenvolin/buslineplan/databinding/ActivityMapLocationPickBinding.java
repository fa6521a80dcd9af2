/*
 * Declares the view handles and the bindable view model for the map location pick layout, and
 * leaves setVm to a concrete subclass. Each static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_map_location_pick. When no
 * component is given, DataBindingUtil's default component is used. Callers therefore get whichever
 * subclass the library maps to that layout, typed as this class.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel;

public abstract class ActivityMapLocationPickBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final ImageView imgPosition;

  @NonNull
  public final MapView mapView;

  /**
   * Holds the view model last passed to setVm. It is null until the first call, and getVm returns
   * it unchanged.
   */
  @Bindable
  protected MapLocationPickViewModel mVm;

  protected ActivityMapLocationPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout clBottom, ImageView imgPosition, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.clBottom = clBottom;
    this.imgPosition = imgPosition;
    this.mapView = mapView;
  }

  /**
   * An implementation has to store vm and schedule a rebind so the bound views reflect it.
   */
  public abstract void setVm(@Nullable MapLocationPickViewModel vm);

  @Nullable
  public MapLocationPickViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapLocationPickBinding>inflateInternal(inflater, R.layout.activity_map_location_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapLocationPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapLocationPickBinding>inflateInternal(inflater, R.layout.activity_map_location_pick, null, false, component);
  }

  @NonNull
  public static ActivityMapLocationPickBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapLocationPickBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMapLocationPickBinding)bind(component, view, R.layout.activity_map_location_pick);
  }
}
