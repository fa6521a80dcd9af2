/*
 * Holds the search box, clear icon, search row and result list of the car number search layout,
 * plus the SearchCarNoViewModel bound to it. Instances come from inflate or bind, both of which
 * resolve against R.layout.activity_search_car_no through ViewDataBinding. The concrete subclass
 * hands the views to the protected constructor in declaration order and implements setVm, while
 * getVm reads mVm.
 */
package com.fenvolin.buslive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslive.R;
import com.fenvolin.buslive.viewmodel.SearchCarNoViewModel;

public abstract class ActivitySearchCarNoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected SearchCarNoViewModel mVm;

  /**
   * Views arrive in parameter order etSearch, ivClear, llSearch, rvList, and the subclass must
   * pass them in that order.
   */
  protected ActivitySearchCarNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivClear, LinearLayout llSearch, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llSearch = llSearch;
    this.rvList = rvList;
  }

  public abstract void setVm(@Nullable SearchCarNoViewModel vm);

  @Nullable
  public SearchCarNoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySearchCarNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCarNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchCarNoBinding>inflateInternal(inflater, R.layout.activity_search_car_no, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchCarNoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only its own layout attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCarNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchCarNoBinding>inflateInternal(inflater, R.layout.activity_search_car_no, null, false, component);
  }

  @NonNull
  public static ActivitySearchCarNoBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_search_car_no, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCarNoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the view must come from activity_search_car_no.
    return (ActivitySearchCarNoBinding)bind(component, view, R.layout.activity_search_car_no);
  }
}
