/*
 * Declares the typed binding for the fragment_line_plan layout. It holds the two views that carry
 * ids, a header view and a frame container, plus the bound view model. Callers get an instance
 * from inflate or bind, which go through ViewDataBinding with this layout id and return the
 * generated subclass. setVm is left abstract for that subclass to implement. The overloads that
 * take no component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.LinePlanViewModel;
import com.fenvolin.buslineplan.widget.LinePlanHeaderView;

public abstract class FragmentLinePlanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final LinePlanHeaderView headerView;

  /**
   * The last view model handed to setVm, read back through getVm; it is null until one is set.
   */
  @Bindable
  protected LinePlanViewModel mVm;

  /**
   * Only the generated subclass calls this, passing the views it found while mapping the inflated
   * tree.
   */
  protected FragmentLinePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frContent, LinePlanHeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frContent = frContent;
    this.headerView = headerView;
  }

  public abstract void setVm(@Nullable LinePlanViewModel vm);

  @Nullable
  public LinePlanViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinePlanBinding>inflateInternal(inflater, R.layout.fragment_line_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any container and
    // the caller must place it.
    return ViewDataBinding.<FragmentLinePlanBinding>inflateInternal(inflater, R.layout.fragment_line_plan, null, false, component);
  }

  public static FragmentLinePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree of this layout that is already inflated, instead of inflating a new one.
    return (FragmentLinePlanBinding)bind(component, view, R.layout.fragment_line_plan);
  }
}
