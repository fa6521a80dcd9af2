/*
 * Binding type for the activity_line_collection layout. It exposes the layout's refresh layout and
 * recycler view as fields and holds the LineCollectionViewModel bound as the vm variable. The
 * inflate and bind overloads without a component argument pass DataBindingUtil's default
 * component. Every path ends in ViewDataBinding's inflateInternal or bind with this layout id,
 * which produces the concrete subclass that implements setVm.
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
import com.fenvolin.buslive.viewmodel.LineCollectionViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityLineCollectionBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCollected;

  @Bindable
  protected LineCollectionViewModel mVm;

  protected ActivityLineCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvCollected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvCollected = rvCollected;
  }

  public abstract void setVm(@Nullable LineCollectionViewModel vm);

  @Nullable
  public LineCollectionViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLineCollectionBinding>inflateInternal(inflater, R.layout.activity_line_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLineCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the
    // returned binding's root view to its own hierarchy.
    return ViewDataBinding.<ActivityLineCollectionBinding>inflateInternal(inflater, R.layout.activity_line_collection, null, false, component);
  }

  public static ActivityLineCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLineCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an activity_line_collection layout for the binding
    // created here to be of this type and for the cast to hold.
    return (ActivityLineCollectionBinding)bind(component, view, R.layout.activity_line_collection);
  }
}
