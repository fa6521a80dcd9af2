/*
 * Holds the two id-bearing views of the nearby stations layout, a SmartRefreshLayout and the
 * RecyclerView of stations, together with the NearByStationViewModel bound to it. Instances come
 * from inflate or bind, which go through ViewDataBinding with R.layout.activity_near_by_station.
 * The concrete subclass supplies the views to the protected constructor and implements setVm,
 * while getVm reads the shared mVm field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslive.R;
import com.fenvolin.buslive.viewmodel.NearByStationViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityNearByStationBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvStations;

  @Bindable
  protected NearByStationViewModel mVm;

  /**
   * refreshLayout must come before rvStations, matching the order in which the subclass passes
   * them.
   */
  protected ActivityNearByStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvStations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvStations = rvStations;
  }

  public abstract void setVm(@Nullable NearByStationViewModel vm);

  @Nullable
  public NearByStationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNearByStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component overload; root only lends layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearByStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNearByStationBinding>inflateInternal(inflater, R.layout.activity_near_by_station, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearByStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearByStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, as used when the activity sets the root as its content.
    return ViewDataBinding.<ActivityNearByStationBinding>inflateInternal(inflater, R.layout.activity_near_by_station, null, false, component);
  }

  @NonNull
  public static ActivityNearByStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearByStationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the view must have been inflated from activity_near_by_station.
    return (ActivityNearByStationBinding)bind(component, view, R.layout.activity_near_by_station);
  }
}
