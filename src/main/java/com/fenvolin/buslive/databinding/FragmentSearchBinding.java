/*
 * Declares the typed view fields of the fragment_search layout and the bindable search view model,
 * and leaves the setter to the concrete subclass. Every inflate and bind overload ends in one of
 * two library calls with the fragment_search layout id. The forms without a component fill in the
 * default component from DataBindingUtil, and the deprecated forms take it explicitly. The
 * constructor receives views that were already found and only stores them, so each final field
 * refers to the same view object for the binding's lifetime.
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
 * Binding for fragment_search: the search field, the search history with its clear button and the results.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.LinearLayout llHistory;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHistory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResult;

  /**
   * Read through getSearchViewModel and written only by the subclass setter, so it stays null
   * until a caller sets it.
   */
  @Bindable
  protected com.fenvolin.buslive.viewmodel.SearchViewModel mSearchViewModel;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearch,
      android.widget.ImageView ivClear,
      android.widget.TextView tvCancel,
      android.widget.LinearLayout llHistory,
      android.widget.ImageView ivDelete,
      androidx.recyclerview.widget.RecyclerView rvHistory,
      androidx.recyclerview.widget.RecyclerView rvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.llHistory = llHistory;
    this.ivDelete = ivDelete;
    this.rvHistory = rvHistory;
    this.rvResult = rvResult;
  }

  public abstract void setSearchViewModel(@Nullable com.fenvolin.buslive.viewmodel.SearchViewModel searchViewModel);

  @Nullable
  public com.fenvolin.buslive.viewmodel.SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component was registered with DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent, attaches it only when attachToRoot is true, and
    // returns the binding built for the new view tree.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is left
    // unattached.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is looked up under the fragment_search layout id, and the cast holds only for a
    // view inflated from that layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
