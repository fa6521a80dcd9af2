/*
 * Abstract binding for fragment_bus_routers. It exposes the refresh container, the list
 * RecyclerView and the vertical tab layout as public fields, and keeps the bindable
 * BusRoutesViewModel in mVm. The inflate factories all end in inflateInternal with the
 * fragment_bus_routers layout id. bind wraps a view already inflated from that layout. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), so only the deprecated
 * overloads accept a caller's component.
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
 * Binding for fragment_bus_routers: the line-group tabs beside the refreshable list of lines.
 */
public abstract class FragmentBusRoutersBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final q.rorbin.verticaltablayout.VerticalTabLayout tab;

  @Bindable
  protected com.fenvolin.buslive.viewmodel.BusRoutesViewModel mVm;

  /**
   * Views arrive in the order refreshLayout, rvList, tab, which matches slots 1, 2 and 3 as filled
   * by the concrete class.
   */
  protected FragmentBusRoutersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvList,
      q.rorbin.verticaltablayout.VerticalTabLayout tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tab = tab;
  }

  /**
   * The concrete class only stores the value and requests no rebind, because nothing in the layout
   * reads vm.
   */
  public abstract void setVm(@Nullable com.fenvolin.buslive.viewmodel.BusRoutesViewModel vm);

  @Nullable
  public com.fenvolin.buslive.viewmodel.BusRoutesViewModel getVm() {
    // Null until setVm runs.
    return mVm;
  }

  @NonNull
  public static FragmentBusRoutersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusRoutersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return ViewDataBinding.<FragmentBusRoutersBinding>inflateInternal(inflater, R.layout.fragment_bus_routers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusRoutersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusRoutersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentBusRoutersBinding>inflateInternal(inflater, R.layout.fragment_bus_routers, null, false, component);
  }

  @NonNull
  public static FragmentBusRoutersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusRoutersBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast assumes the view comes from fragment_bus_routers.
    return (FragmentBusRoutersBinding)bind(component, view, R.layout.fragment_bus_routers);
  }
}
