/*
 * Exposes the two text views of plan_history_item, the start and the end of a past trip, as typed
 * fields. inflate creates a new row and bind wraps an existing root view. Both resolve through
 * ViewDataBinding to the concrete subclass, which passes the found views to the protected
 * constructor. The binding has no variables, so callers set the texts on the fields directly.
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
 * Binding for plan_history_item: a recent trip, from its start to its end.
 */
public abstract class PlanHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addressEnd;

  @NonNull
  public final android.widget.TextView addressStart;

  /**
   * The end view comes before the start view. The subclass passes its lookup slots 2 and then 1 in
   * that order, so swapping these parameters would swap the shown addresses.
   */
  protected PlanHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addressEnd,
      android.widget.TextView addressStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEnd = addressEnd;
    this.addressStart = addressStart;
  }

  @NonNull
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlanHistoryItemBinding>inflateInternal(inflater, R.layout.plan_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is returned detached, and the caller adds
    // it to a container itself.
    return ViewDataBinding.<PlanHistoryItemBinding>inflateInternal(inflater, R.layout.plan_history_item, null, false, component);
  }

  @NonNull
  public static PlanHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlanHistoryItemBinding)bind(component, view, R.layout.plan_history_item);
  }
}
