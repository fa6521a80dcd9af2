/*
 * Gives typed access to the five views of the line_plan_result_list_item layout: a flexbox for the
 * steps and four text views. The inflate methods create a new row from that layout, and the bind
 * methods wrap a root view that is already inflated. Both go through ViewDataBinding, which builds
 * the concrete subclass and passes each found view to the protected constructor. The layout binds
 * no variables, so callers fill in a result row by writing to the public fields directly.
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
 * Binding for line_plan_result_list_item: one plan of the results, with its time, walk, tag, summary and steps.
 */
public abstract class LinePlanResultListItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flStep;

  @NonNull
  public final android.widget.TextView tvCostTime;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvTag;

  @NonNull
  public final android.widget.TextView tvWalkDistance;

  /**
   * The views arrive in the order the subclass takes them from its lookup array. The fields are
   * final, so each binding stays tied to one inflated row for its whole life.
   */
  protected LinePlanResultListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.flexbox.FlexboxLayout flStep,
      android.widget.TextView tvCostTime,
      android.widget.TextView tvDesc,
      android.widget.TextView tvTag,
      android.widget.TextView tvWalkDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStep = flStep;
    this.tvCostTime = tvCostTime;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvWalkDistance = tvWalkDistance;
  }

  @NonNull
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, if any, so
    // callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinePlanResultListItemBinding>inflateInternal(inflater, R.layout.line_plan_result_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinePlanResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached, and the caller adds
    // it to a container itself.
    return ViewDataBinding.<LinePlanResultListItemBinding>inflateInternal(inflater, R.layout.line_plan_result_list_item, null, false, component);
  }

  @NonNull
  public static LinePlanResultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinePlanResultListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of line_plan_result_list_item; the cast holds only because the
    // lookup is keyed by that layout id.
    return (LinePlanResultListItemBinding)bind(component, view, R.layout.line_plan_result_list_item);
  }
}
