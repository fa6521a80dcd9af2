/*
 * Holds typed references to the id-bearing views of the line map detail layout and to the
 * LineMapDetailViewModel bound to it, and offers static factories that either inflate that layout
 * or attach to a view already inflated from it. Callers get an instance through inflate or bind,
 * which go through ViewDataBinding with R.layout.activity_line_map_detail; the concrete subclass
 * then passes each located view to the protected constructor. After construction the public final
 * fields never change for the life of the binding. setVm is left abstract for the subclass to
 * implement, while getVm reads the shared mVm field.
 */
package com.fenvolin.buslive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.amap.api.maps.MapView;
import com.fenvolin.buslive.R;
import com.fenvolin.buslive.viewmodel.LineMapDetailViewModel;
import com.youth.banner.Banner;

/**
 * Each public final field below is one view with an id in the layout, typed to its widget class;
 * all are marked non-null, so screen code can use them without null checks once a binding exists.
 */
public abstract class ActivityLineMapDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bottomSheets;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivFirstSignal;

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
  public final MapView mapView;

  @NonNull
  public final FrameLayout mapWrapper;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView topBar;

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

  @Bindable
  protected LineMapDetailViewModel mVm;

  /**
   * Views arrive in this exact parameter order, and the concrete subclass must pass its located
   * views in the same order; many neighbouring parameters share a type (ImageView, LinearLayout,
   * TextView), so a swap would compile and silently bind the wrong view, for example ivBack is the
   * fourth argument and ivCloseBanner the fifth.
   */
  protected ActivityLineMapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, RelativeLayout bottomSheets, ImageView ivArrowRight, ImageView ivBack,
      ImageView ivCloseBanner, ImageView ivCollect, ImageView ivFirstSignal, ImageView ivRefresh,
      ImageView ivRemind, ImageView ivSecondSignal, ImageView ivTakeBus, LinearLayout llCollect,
      LinearLayout llCurrentStop, LinearLayout llFirstBus, LinearLayout llLeftFloatStop,
      LinearLayout llLiveData, LinearLayout llRefresh, LinearLayout llRemind,
      LinearLayout llRightFloatStop, LinearLayout llSecondBus, LinearLayout llSwitch,
      LinearLayout llTakeBus, MapView mapView, FrameLayout mapWrapper, RelativeLayout rlCard,
      RecyclerView rvList, ImageView topBar, TextView tvArriveName, TextView tvCollect,
      TextView tvCurrentStop, TextView tvDepartName, TextView tvFirstDistance,
      TextView tvFisrtTime, TextView tvLeftFloatStop, TextView tvLineName, TextView tvNodataDesc,
      TextView tvPrefix, TextView tvRemind, TextView tvRightFloatStop, TextView tvRunTime,
      TextView tvSecondDistance, TextView tvSecondTime, TextView tvSuffix, View vFirstDivider,
      View vSecondDivider) {
    // _localFieldCount tells the base class how many observable fields this binding tracks; the
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bottomSheets = bottomSheets;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.ivCloseBanner = ivCloseBanner;
    this.ivCollect = ivCollect;
    this.ivFirstSignal = ivFirstSignal;
    this.ivRefresh = ivRefresh;
    this.ivRemind = ivRemind;
    this.ivSecondSignal = ivSecondSignal;
    this.ivTakeBus = ivTakeBus;
    this.llCollect = llCollect;
    this.llCurrentStop = llCurrentStop;
    this.llFirstBus = llFirstBus;
    this.llLeftFloatStop = llLeftFloatStop;
    this.llLiveData = llLiveData;
    this.llRefresh = llRefresh;
    this.llRemind = llRemind;
    this.llRightFloatStop = llRightFloatStop;
    this.llSecondBus = llSecondBus;
    this.llSwitch = llSwitch;
    this.llTakeBus = llTakeBus;
    this.mapView = mapView;
    this.mapWrapper = mapWrapper;
    this.rlCard = rlCard;
    this.rvList = rvList;
    this.topBar = topBar;
    this.tvArriveName = tvArriveName;
    this.tvCollect = tvCollect;
    this.tvCurrentStop = tvCurrentStop;
    this.tvDepartName = tvDepartName;
    this.tvFirstDistance = tvFirstDistance;
    this.tvFisrtTime = tvFisrtTime;
    this.tvLeftFloatStop = tvLeftFloatStop;
    this.tvLineName = tvLineName;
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
   * Implemented by the concrete subclass, which also reaches it through setVariable when the
   * variable id is the vm id.
   */
  public abstract void setVm(@Nullable LineMapDetailViewModel vm);

  @Nullable
  public LineMapDetailViewModel getVm() {
    // Returns null until setVm has been called with a non-null view model.
    return mVm;
  }

  @NonNull
  public static ActivityLineMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot false and a non-null root,
    // root only supplies layout parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding built for it, passing
    // component through so the binding can reach custom binding adapters.
    return ViewDataBinding.<ActivityLineMapDetailBinding>inflateInternal(inflater, R.layout.activity_line_map_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLineMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent layout parameters, which suits handing it to
    // an activity as its content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and no attachment.
    return ViewDataBinding.<ActivityLineMapDetailBinding>inflateInternal(inflater, R.layout.activity_line_map_detail, null, false, component);
  }

  @NonNull
  public static ActivityLineMapDetailBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_line_map_detail, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineMapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this class; the view must come from activity_line_map_detail
    // for the lookup by that layout id to yield this type.
    return (ActivityLineMapDetailBinding)bind(component, view, R.layout.activity_line_map_detail);
  }
}
