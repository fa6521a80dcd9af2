/*
 * Abstract binding for fragment_near_by_station. It exposes the refresh container and the nearby
 * station list as public fields and keeps the bindable NearByStationViewModel in mVm. The concrete
 * subclass supplies setVm. Every inflate overload ends in inflateInternal with
 * fragment_near_by_station, and bind wraps a view already inflated from that layout. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(), so only the deprecated overloads
 * accept a caller's component.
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
 * Binding for fragment_near_by_station: the refresh container and the nearby station list.
 */
public abstract class FragmentNearByStationBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStations;

  @Bindable
  protected com.fenvolin.buslive.viewmodel.NearByStationViewModel mVm;

  /**
   * The subclass passes the views it found in the order refreshLayout, rvStations.
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected FragmentNearByStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvStations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvStations = rvStations;
  }

  /**
   * Implemented by the concrete subclass, which decides whether assigning the view model schedules
   * a rebind.
   */
  public abstract void setVm(@Nullable com.fenvolin.buslive.viewmodel.NearByStationViewModel vm);

  @Nullable
  public com.fenvolin.buslive.viewmodel.NearByStationViewModel getVm() {
    // Null until setVm runs.
    return mVm;
  }

  @NonNull
  public static FragmentNearByStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearByStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentNearByStationBinding>inflateInternal(inflater, R.layout.fragment_near_by_station, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNearByStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearByStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentNearByStationBinding>inflateInternal(inflater, R.layout.fragment_near_by_station, null, false, component);
  }

  @NonNull
  public static FragmentNearByStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearByStationBinding bind(@NonNull View view, @Nullable Object component) {
    // Inflates nothing. The cast assumes the view was inflated from fragment_near_by_station.
    return (FragmentNearByStationBinding)bind(component, view, R.layout.fragment_near_by_station);
  }
}
