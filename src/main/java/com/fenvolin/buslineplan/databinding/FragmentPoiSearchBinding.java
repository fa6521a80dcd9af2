/*
 * Declares the binding type for fragment_poi_search, exposing the history list and the binding of
 * the included pick-address layout as final fields. Every static inflate and bind overload ends in
 * inflateInternal or bind with R.layout.fragment_poi_search. The shorter forms fill in
 * DataBindingUtil's default component. No variables are declared, so callers reach the included
 * rows only through layoutPickAddress.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;

/**
 * Binding for fragment_poi_search: the rows that pick a point, above the found places or the place history.
 */
public abstract class FragmentPoiSearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyRecyclerView;

  /**
   * This is a nested binding rather than a view; its row views and its simpleType value are
   * reached through it.
   */
  @NonNull
  public final LayoutPickAddressBinding layoutPickAddress;

  /**
   * The concrete class passes in the included binding, already created while it mapped the tree,
   * together with the list view.
   */
  protected FragmentPoiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView historyRecyclerView,
      LayoutPickAddressBinding layoutPickAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyRecyclerView = historyRecyclerView;
    this.layoutPickAddress = layoutPickAddress;
  }

  @NonNull
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id chosen here decides which concrete binding comes back and which views the
    // fields refer to.
    return ViewDataBinding.<FragmentPoiSearchBinding>inflateInternal(inflater, R.layout.fragment_poi_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiSearchBinding>inflateInternal(inflater, R.layout.fragment_poi_search, null, false, component);
  }

  @NonNull
  public static FragmentPoiSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is built for the given layout id, so the view must come from
    // fragment_poi_search for the cast and the fields to match.
    return (FragmentPoiSearchBinding)bind(component, view, R.layout.fragment_poi_search);
  }
}
