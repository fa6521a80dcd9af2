/*
 * Declares the binding for search_poi_item, which is driven by three variables: the place, whether
 * it comes from history, and its distance text. The protected fields hold the last values set, and
 * the getters read them back. The setters are abstract, so the concrete subclass can mark the
 * matching dirty bit and schedule a rebind. No view fields are exposed, so callers change the row
 * only by setting these variables.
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
 * Binding for search_poi_item: a found or remembered place, with its address and how far it is.
 */
public abstract class SearchPoiItemBinding extends ViewDataBinding {
  /**
   * The last place set, or null; the next rebind reads its title and snippet.
   */
  @Bindable
  protected com.amap.api.services.core.PoiItem mItem;

  /**
   * Boxed so it can be null; a null is drawn as false.
   */
  @Bindable
  protected java.lang.Boolean mIsHistory;

  @Bindable
  protected java.lang.String mDistance;

  protected SearchPoiItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.amap.api.services.core.PoiItem item);

  @Nullable
  public com.amap.api.services.core.PoiItem getItem() {
    return mItem;
  }

  public abstract void setIsHistory(@Nullable java.lang.Boolean isHistory);

  @Nullable
  public java.lang.Boolean getIsHistory() {
    return mIsHistory;
  }

  /**
   * The text is set verbatim on the last view, so it must be formatted before it is passed in.
   */
  public abstract void setDistance(@Nullable java.lang.String distance);

  @Nullable
  public java.lang.String getDistance() {
    return mDistance;
  }

  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchPoiItemBinding>inflateInternal(inflater, R.layout.search_poi_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchPoiItemBinding>inflateInternal(inflater, R.layout.search_poi_item, null, false, component);
  }

  @NonNull
  public static SearchPoiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPoiItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPoiItemBinding)bind(component, view, R.layout.search_poi_item);
  }
}
