/*
 * Declares the two text views of a search_carno_result_list_item row, the bus number and the line
 * name. It also holds a bindable SearchCarModel that the concrete subclass copies into them.
 * Callers reach the binding through inflate or bind, all of which hand the
 * search_carno_result_list_item id to the library, with the default binding component filled in
 * when none is passed.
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
 * Binding for search_carno_result_list_item: a found bus with its number and line.
 */
public abstract class SearchCarnoResultListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBusNo;

  @NonNull
  public final android.widget.TextView tvLineName;

  /**
   * The concrete setItem stores the model here and schedules a rebind that reads its bus number
   * and line name.
   */
  @Bindable
  protected com.fenvolin.buslive.model.SearchCarModel mItem;

  protected SearchCarnoResultListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBusNo,
      android.widget.TextView tvLineName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBusNo = tvBusNo;
    this.tvLineName = tvLineName;
  }

  /**
   * Null is accepted; the next rebind then sets both texts to null.
   */
  public abstract void setItem(@Nullable com.fenvolin.buslive.model.SearchCarModel item);

  @Nullable
  public com.fenvolin.buslive.model.SearchCarModel getItem() {
    return mItem;
  }

  @NonNull
  public static SearchCarnoResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCarnoResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // In a list adapter, attachToRoot must be false, because RecyclerView attaches the row itself.
    return ViewDataBinding.<SearchCarnoResultListItemBinding>inflateInternal(inflater, R.layout.search_carno_result_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchCarnoResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCarnoResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchCarnoResultListItemBinding>inflateInternal(inflater, R.layout.search_carno_result_list_item, null, false, component);
  }

  @NonNull
  public static SearchCarnoResultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCarnoResultListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a row inflated from this layout.
    return (SearchCarnoResultListItemBinding)bind(component, view, R.layout.search_carno_result_list_item);
  }
}
