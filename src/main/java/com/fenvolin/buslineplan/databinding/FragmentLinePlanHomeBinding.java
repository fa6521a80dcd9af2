/*
 * Declares the typed binding for the fragment_line_plan_home layout. It exposes every view with an
 * id, the two included address rows and the bound home view model. The generated subclass supplies
 * the views from the mapped tree and implements setVm. Callers obtain instances through the
 * inflate and bind overloads, which resolve to ViewDataBinding with this layout id. The overloads
 * without a component delegate to the deprecated ones, using DataBindingUtil's default component.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel;

public abstract class FragmentLinePlanHomeBinding extends ViewDataBinding {
  /**
   * A binding of an included commonly_address layout rather than a plain view. The subclass binds
   * the first entry of the view model's address list here and the second entry into address2.
   */
  @NonNull
  public final CommonlyAddressBinding address1;

  @NonNull
  public final CommonlyAddressBinding address2;

  /**
   * Container for the travel history block; the subclass shows or hides it according to the
   * history list.
   */
  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Exposed as is; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView linePlanRecyclerView;

  /**
   * Placeholder that the subclass shows in place of the history container when there is no history
   * to list.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout llMapLocation;

  @NonNull
  public final RelativeLayout llMyLocation;

  @NonNull
  public final TextView moreAddress;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView tvCommonlyAddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMapLocation;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvTitleHistory;

  /**
   * The view model last passed to setVm, read by the subclass while binding and again when a click
   * arrives.
   */
  @Bindable
  protected LinePlanHomeViewModel mVm;

  /**
   * The parameter order is fixed and must match the casts in the subclass constructor, which takes
   * each view from its mapped slot.
   */
  protected FragmentLinePlanHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonlyAddressBinding address1, CommonlyAddressBinding address2,
      ConstraintLayout clHistory, ImageView ivClean, ImageView ivMore, ImageView ivTitle,
      RecyclerView linePlanRecyclerView, LinearLayout llEmpty, RelativeLayout llMapLocation,
      RelativeLayout llMyLocation, TextView moreAddress, TextView showMore,
      TextView tvCommonlyAddress, TextView tvDesc, TextView tvMapLocation, TextView tvMyLocation,
      TextView tvTitleHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address1 = address1;
    this.address2 = address2;
    this.clHistory = clHistory;
    this.ivClean = ivClean;
    this.ivMore = ivMore;
    this.ivTitle = ivTitle;
    this.linePlanRecyclerView = linePlanRecyclerView;
    this.llEmpty = llEmpty;
    this.llMapLocation = llMapLocation;
    this.llMyLocation = llMyLocation;
    this.moreAddress = moreAddress;
    this.showMore = showMore;
    this.tvCommonlyAddress = tvCommonlyAddress;
    this.tvDesc = tvDesc;
    this.tvMapLocation = tvMapLocation;
    this.tvMyLocation = tvMyLocation;
    this.tvTitleHistory = tvTitleHistory;
  }

  public abstract void setVm(@Nullable LinePlanHomeViewModel vm);

  @Nullable
  public LinePlanHomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the generated subclass. Passing a parent with attachToRoot
    // false applies its layout parameters without adding the root to it.
    return ViewDataBinding.<FragmentLinePlanHomeBinding>inflateInternal(inflater, R.layout.fragment_line_plan_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinePlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<FragmentLinePlanHomeBinding>inflateInternal(inflater, R.layout.fragment_line_plan_home, null, false, component);
  }

  public static FragmentLinePlanHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinePlanHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree of this layout that already exists, instead of inflating one.
    return (FragmentLinePlanHomeBinding)bind(component, view, R.layout.fragment_line_plan_home);
  }
}
