/*
 * Declares the binding type for the item_station_detail_down layout: it holds the seven views that
 * layout exposes and the line variable, and it offers static factories that inflate the layout or
 * bind an existing view. Each factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and the concrete subclass for the layout supplies setLine and the binding pass.
 */
package com.fenvolin.buslive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.R;
import com.fenvolin.buslive.model.StationLineInfo;

public abstract class ItemStationDetailDownBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconBus;
    @NonNull
    public final ImageView ivPositiveFirstSignal;
    @NonNull
    public final TextView lineName;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final TextView nextStation;
    @NonNull
    public final TextView tvPositiveDesc;
    @NonNull
    public final TextView tvPositiveFirstBusDesc;
    /**
     * Set only through setLine in the subclass and read back by getLine; it stays null until a
     * line is set.
     */
    @Bindable
    protected StationLineInfo mLine;

    /**
     * The fields are final and assigned once here from views the subclass located, so callers can
     * read them directly once construction finishes.
     */
    protected ItemStationDetailDownBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconBus, ImageView ivPositiveFirstSignal, TextView lineName, LinearLayout llHeader, TextView nextStation, TextView tvPositiveDesc, TextView tvPositiveFirstBusDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconBus = iconBus;
        this.ivPositiveFirstSignal = ivPositiveFirstSignal;
        this.lineName = lineName;
        this.llHeader = llHeader;
        this.nextStation = nextStation;
        this.tvPositiveDesc = tvPositiveDesc;
        this.tvPositiveFirstBusDesc = tvPositiveFirstBusDesc;
    }

    /**
     * Abstract so that each layout's subclass decides how a new line reaches its views.
     */
    public abstract void setLine(@Nullable StationLineInfo Line);

    @Nullable
    public StationLineInfo getLine() {
        return mLine;
    }

    @NonNull
    public static ItemStationDetailDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationDetailDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because this layout id maps to this binding type; with attachToRoot true
        // the inflated row is added to root at once.
        return (ItemStationDetailDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_station_detail_down, root, attachToRoot, component);
    }

    @NonNull
    public static ItemStationDetailDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationDetailDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the inflated root gets no layout parameters from a parent.
        return (ItemStationDetailDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_station_detail_down, null, false, component);
    }

    public static ItemStationDetailDownBinding bind(@NonNull View view) {
        // Forwards to the two-argument overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStationDetailDownBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from item_station_detail_down; the layout id tells bind
        // which binding class to build.
        return (ItemStationDetailDownBinding)bind(component, view, R.layout.item_station_detail_down);
    }
}
