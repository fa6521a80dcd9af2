/*
 * Binding type for the activity_line_detail layout. It exposes each id-bearing view of that layout
 * as a final, non-null field and keeps the LineDetailViewModel bound as the vm variable. The
 * static inflate and bind methods hand the layout id to ViewDataBinding, which creates the
 * concrete subclass; that subclass locates the views and passes them to the protected constructor.
 * The overloads without a component supply DataBindingUtil's default component.
 */
package com.fenvolin.buslive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslive.R;
import com.fenvolin.buslive.viewmodel.LineDetailViewModel;
import com.youth.banner.Banner;

public abstract class ActivityLineDetailBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the array the subclass maps and
   * cannot be replaced afterwards. Callers reach the views directly after inflation instead of
   * looking them up.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivFirstSignal;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final ImageView ivSecondSignal;

  @NonNull
  public final ImageView ivTakeBus;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCurrentStop;

  @NonNull
  public final LinearLayout llFirstBus;

  @NonNull
  public final LinearLayout llLeftFloatStop;

  @NonNull
  public final LinearLayout llLiveData;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final LinearLayout llRightFloatStop;

  @NonNull
  public final LinearLayout llSecondBus;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTakeBus;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvArriveName;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCurrentStop;

  @NonNull
  public final TextView tvDepartName;

  @NonNull
  public final TextView tvFirstDistance;

  @NonNull
  public final TextView tvFisrtTime;

  @NonNull
  public final TextView tvLeftFloatStop;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvNodataDesc;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRightFloatStop;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvSecondDistance;

  @NonNull
  public final TextView tvSecondTime;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  /**
   * Only the subclass's setVm sets this field. The subclass's executeBindings reads nothing from
   * it, so replacing the model changes no view.
   */
  @Bindable
  protected LineDetailViewModel mVm;

  /**
   * Parameters follow the field names in alphabetical order (banner, iv..., ll..., rlCard, rvList,
   * tv..., v...). The subclass must pass its array elements in exactly this order, because
   * swapping two views of the same type would still compile but bind the wrong views.
   */
  protected ActivityLineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivArrowRight, ImageView ivCloseBanner, ImageView ivCollect,
      ImageView ivFirstSignal, ImageView ivMap, ImageView ivRefresh, ImageView ivRemind,
      ImageView ivSecondSignal, ImageView ivTakeBus, LinearLayout llCollect,
      LinearLayout llCurrentStop, LinearLayout llFirstBus, LinearLayout llLeftFloatStop,
      LinearLayout llLiveData, LinearLayout llMap, LinearLayout llRefresh, LinearLayout llRemind,
      LinearLayout llRightFloatStop, LinearLayout llSecondBus, LinearLayout llSwitch,
      LinearLayout llTakeBus, RelativeLayout rlCard, RecyclerView rvList, TextView tvArriveName,
      TextView tvCollect, TextView tvCurrentStop, TextView tvDepartName, TextView tvFirstDistance,
      TextView tvFisrtTime, TextView tvLeftFloatStop, TextView tvLineName, TextView tvMap,
      TextView tvNodataDesc, TextView tvPrefix, TextView tvRemind, TextView tvRightFloatStop,
      TextView tvRunTime, TextView tvSecondDistance, TextView tvSecondTime, TextView tvSuffix,
      View vFirstDivider, View vSecondDivider) {
    // _localFieldCount sizes the table of observed objects. The subclass passes 0 because it
    // watches none.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivArrowRight = ivArrowRight;
    this.ivCloseBanner = ivCloseBanner;
    this.ivCollect = ivCollect;
    this.ivFirstSignal = ivFirstSignal;
    this.ivMap = ivMap;
    this.ivRefresh = ivRefresh;
    this.ivRemind = ivRemind;
    this.ivSecondSignal = ivSecondSignal;
    this.ivTakeBus = ivTakeBus;
    this.llCollect = llCollect;
    this.llCurrentStop = llCurrentStop;
    this.llFirstBus = llFirstBus;
    this.llLeftFloatStop = llLeftFloatStop;
    this.llLiveData = llLiveData;
    this.llMap = llMap;
    this.llRefresh = llRefresh;
    this.llRemind = llRemind;
    this.llRightFloatStop = llRightFloatStop;
    this.llSecondBus = llSecondBus;
    this.llSwitch = llSwitch;
    this.llTakeBus = llTakeBus;
    this.rlCard = rlCard;
    this.rvList = rvList;
    this.tvArriveName = tvArriveName;
    this.tvCollect = tvCollect;
    this.tvCurrentStop = tvCurrentStop;
    this.tvDepartName = tvDepartName;
    this.tvFirstDistance = tvFirstDistance;
    this.tvFisrtTime = tvFisrtTime;
    this.tvLeftFloatStop = tvLeftFloatStop;
    this.tvLineName = tvLineName;
    this.tvMap = tvMap;
    this.tvNodataDesc = tvNodataDesc;
    this.tvPrefix = tvPrefix;
    this.tvRemind = tvRemind;
    this.tvRightFloatStop = tvRightFloatStop;
    this.tvRunTime = tvRunTime;
    this.tvSecondDistance = tvSecondDistance;
    this.tvSecondTime = tvSecondTime;
    this.tvSuffix = tvSuffix;
    this.vFirstDivider = vFirstDivider;
    this.vSecondDivider = vSecondDivider;
  }

  /**
   * The subclass implements this by only storing the model, without marking it dirty or scheduling
   * a rebind.
   */
  public abstract void setVm(@Nullable LineDetailViewModel vm);

  @Nullable
  public LineDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates into root and attaches the result only when attachToRoot is true.
   */
  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_line_detail and returns the binding created for
    // its root. The overloads that take a component are marked deprecated.
    return ViewDataBinding.<ActivityLineDetailBinding>inflateInternal(inflater, R.layout.activity_line_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and is not attached, so the caller adds the binding's root view to
    // its hierarchy.
    return ViewDataBinding.<ActivityLineDetailBinding>inflateInternal(inflater, R.layout.activity_line_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_line_detail instead of inflating a new one.
   */
  public static ActivityLineDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLineDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_line_detail for the binding made here to be of this type
    // and for the cast to hold.
    return (ActivityLineDetailBinding)bind(component, view, R.layout.activity_line_detail);
  }
}
