/*
 * Declares the typed binding for the fragment_line_plan_result layout. It exposes an indicator row
 * and the plan list and holds no bindable variable, so there is no view model accessor. A
 * generated subclass supplies the two views. inflate and bind reach ViewDataBinding with this
 * layout id, and the overloads without a component use DataBindingUtil's default component.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;

public abstract class FragmentLinePlanResultBinding extends ViewDataBinding {
  /**
   * Container for the indicator views; this binding only exposes it and sets nothing in it.
   */
  @NonNull
  public final LinearLayout llIndicator;

  /**
   * Exposed as is; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPlanList;

  /**
   * Called only by the generated subclass, which passes the views it located in the mapped tree.
   */
  protected FragmentLinePlanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llIndicator, RecyclerView rvPlanList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIndicator = llIndicator;
    this.rvPlanList = rvPlanList;
  }

  @NonNull
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false uses the parent for layout parameters without
    // adding the root to it.
    return ViewDataBinding.<FragmentLinePlanResultBinding>inflateInternal(inflater, R.layout.fragment_line_plan_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<FragmentLinePlanResultBinding>inflateInternal(inflater, R.layout.fragment_line_plan_result, null, false, component);
  }

  public static FragmentLinePlanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinePlanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree of this layout that already exists, instead of inflating a new one.
    return (FragmentLinePlanResultBinding)bind(component, view, R.layout.fragment_line_plan_result);
  }
}
