/*
 * Declares the typed holder for the line-plan detail screen. A bottom sheet, a map view with its
 * wrapper frame, a ViewPager of plans with an indicator row, a RecyclerView of plan steps, and
 * back and top-bar images are all exposed as final fields. It has no bindable variables, so it is
 * used only to find views. The static inflate and bind methods create an instance for the layout
 * or attach one to it, and the non-deprecated overloads pass the default binding component.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.fenvolin.buslineplan.R;

public abstract class ActivityLinePlanDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomSheet;
    @NonNull
    public final FrameLayout flVp;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llIndicator;
    /**
     * The binding only holds the map widget; it makes none of the widget's lifecycle calls.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final FrameLayout mapWrapper;
    @NonNull
    public final RecyclerView rvPlanStepList;
    @NonNull
    public final ImageView topBar;
    @NonNull
    public final ViewPager vpPlanList;

    /**
     * Parameters follow the alphabetical order of the fields; the local field count comes from the
     * subclass.
     */
    protected ActivityLinePlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottomSheet, FrameLayout flVp, ImageView ivBack, LinearLayout llIndicator, MapView mapView, FrameLayout mapWrapper, RecyclerView rvPlanStepList, ImageView topBar, ViewPager vpPlanList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.flVp = flVp;
        this.ivBack = ivBack;
        this.llIndicator = llIndicator;
        this.mapView = mapView;
        this.mapWrapper = mapWrapper;
        this.rvPlanStepList = rvPlanStepList;
        this.topBar = topBar;
        this.vpPlanList = vpPlanList;
    }

    /**
     * Inflates the detail layout; when attachToRoot is true, it also adds the view to root.
     */
    @NonNull
    public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, android.view.ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLinePlanDetailBinding>inflateInternal(inflater, R.layout.activity_line_plan_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout params that a container would supply are not applied to
     * the root view.
     */
    @NonNull
    public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityLinePlanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLinePlanDetailBinding>inflateInternal(inflater, R.layout.activity_line_plan_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static ActivityLinePlanDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityLinePlanDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLinePlanDetailBinding)bind(component, view, R.layout.activity_line_plan_detail);
    }
}
