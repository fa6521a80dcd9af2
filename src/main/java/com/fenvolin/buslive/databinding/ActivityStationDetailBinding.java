/*
 * Abstract data-binding class for the activity_station_detail layout. It holds typed references to
 * the refresh container and the list of lines through the station, and keeps the bindable
 * StationDetailViewModel in mVm. It also offers static factories that either inflate a new view
 * tree or wrap an existing one. Every inflate route ends in ViewDataBinding.inflateInternal with
 * the layout id, and every bind route ends in the base bind with that same id. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(), so only the deprecated overloads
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
 * Binding for activity_station_detail: the refresh container and the list of lines through the station.
 */
public abstract class ActivityStationDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStation;

  @Bindable
  protected com.fenvolin.buslive.viewmodel.StationDetailViewModel mVm;

  /**
   * The concrete subclass passes the views it found in the inflated tree, in the order
   * refreshLayout then rvStation. _localFieldCount sizes the table of observed fields, and that
   * subclass passes 0 because it observes nothing.
   */
  protected ActivityStationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvStation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvStation = rvStation;
  }

  /**
   * ActivityStationDetailBindingImpl implements this by storing the value in mVm. getVm then
   * returns whatever was stored last, or null before the first call.
   */
  public abstract void setVm(@Nullable com.fenvolin.buslive.viewmodel.StationDetailViewModel vm);

  @Nullable
  public com.fenvolin.buslive.viewmodel.StationDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<ActivityStationDetailBinding>inflateInternal(inflater, R.layout.activity_station_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached and has
    // no parent layout parameters until the caller adds it.
    return ViewDataBinding.<ActivityStationDetailBinding>inflateInternal(inflater, R.layout.activity_station_detail, null, false, component);
  }

  @NonNull
  public static ActivityStationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Inflates nothing and wraps a view already inflated from activity_station_detail. The cast
    // assumes the view really comes from that layout.
    return (ActivityStationDetailBinding)bind(component, view, R.layout.activity_station_detail);
  }
}
