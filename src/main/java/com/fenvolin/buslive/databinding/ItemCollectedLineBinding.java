/*
 * Gives typed access to the views of the item_collected_line layout: the arrival status and
 * direction texts, the line name text and its container, and the reminder icon. It also holds a
 * bindable CollectedLine. The constructor only stores views handed in by a subclass that
 * implements setLine. The static inflate and bind methods all reduce to two library calls with the
 * item_collected_line id, and they supply the default binding component when none is given.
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
 * Binding for item_collected_line: a collected line with its direction, arrival status and reminder switch.
 */
public abstract class ItemCollectedLineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView arrivalStatus;

  @NonNull
  public final android.widget.ImageView ivRemind;

  @NonNull
  public final android.widget.TextView lineDirection;

  @NonNull
  public final android.widget.TextView lineName;

  @NonNull
  public final android.widget.LinearLayout llLineName;

  /**
   * getLine returns whatever setLine last stored here, which can be null.
   */
  @Bindable
  protected com.fenvolin.buslive.model.CollectedLine mLine;

  protected ItemCollectedLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView arrivalStatus,
      android.widget.ImageView ivRemind,
      android.widget.TextView lineDirection,
      android.widget.TextView lineName,
      android.widget.LinearLayout llLineName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalStatus = arrivalStatus;
    this.ivRemind = ivRemind;
    this.lineDirection = lineDirection;
    this.lineName = lineName;
    this.llLineName = llLineName;
  }

  /**
   * Implemented by the subclass, which decides how the line reaches the views.
   */
  public abstract void setLine(@Nullable com.fenvolin.buslive.model.CollectedLine line);

  @Nullable
  public com.fenvolin.buslive.model.CollectedLine getLine() {
    return mLine;
  }

  @NonNull
  public static ItemCollectedLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectedLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the fresh inflation; with attachToRoot true, the root view is added
    // to root at once. For a list row, attachToRoot must be false, because RecyclerView adds the
    // row view itself.
    return ViewDataBinding.<ItemCollectedLineBinding>inflateInternal(inflater, R.layout.item_collected_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectedLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectedLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters from a container until
    // something attaches it.
    return ViewDataBinding.<ItemCollectedLineBinding>inflateInternal(inflater, R.layout.item_collected_line, null, false, component);
  }

  @NonNull
  public static ItemCollectedLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectedLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_collected_line for the cast to hold.
    return (ItemCollectedLineBinding)bind(component, view, R.layout.item_collected_line);
  }
}
