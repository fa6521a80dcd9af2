/*
 * Declares the typed view holder for the station-detail row layout item_station_detail. Five views
 * are fixed as final fields: two image views and three text views. The bindable StationLineInfo
 * sits in mLine. Instances come from the static inflate and bind methods, each routed through the
 * framework with the default component unless one is passed, and a subclass provides setLine.
 */
package com.fenvolin.buslive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.R;

public abstract class ItemStationDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconBus;
    @NonNull
    public final ImageView ivPositiveFirstSignal;
    @NonNull
    public final TextView lineName;
    @NonNull
    public final TextView tvPositiveDesc;
    @NonNull
    public final TextView tvPositiveFirstBusDesc;
    /**
     * Holds the model from setLine, which getLine returns; it may be null.
     */
    @Bindable
    protected com.fenvolin.buslive.model.StationLineInfo mLine;

    /**
     * Stores views the framework has already located; the local field count goes to the superclass
     * unchanged.
     */
    protected ItemStationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView iconBus, ImageView ivPositiveFirstSignal, TextView lineName,
                                       TextView tvPositiveDesc, TextView tvPositiveFirstBusDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconBus = iconBus;
        this.ivPositiveFirstSignal = ivPositiveFirstSignal;
        this.lineName = lineName;
        this.tvPositiveDesc = tvPositiveDesc;
        this.tvPositiveFirstBusDesc = tvPositiveFirstBusDesc;
    }

    @NonNull
    public static ItemStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns a detached row, ignoring the root element's
        // layout_ attributes.
        return ViewDataBinding.<ItemStationDetailBinding>inflateInternal(inflater, R.layout.item_station_detail, null,
                false, component);
    }

    public static ItemStationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStationDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_station_detail.
        return (ItemStationDetailBinding) bind(component, view, R.layout.item_station_detail);
    }

    public abstract void setLine(@Nullable com.fenvolin.buslive.model.StationLineInfo line);

    @Nullable
    public com.fenvolin.buslive.model.StationLineInfo getLine() {
        return mLine;
    }

    @NonNull
    public static ItemStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // With a parent given, attachToRoot decides whether the row is added to root immediately
        // or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemStationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemStationDetailBinding>inflateInternal(inflater, R.layout.item_station_detail, root,
                attachToRoot, component);
    }
}
