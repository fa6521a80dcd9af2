/*
 * Declares the binding type for the item_station_detail_up layout, which shows one line with a
 * separate row for its positive and its negative direction. It holds seven views, namely a caption
 * and an arrival text for each direction, the row container for each direction and the line-name
 * container, plus the line variable. Its inflate and bind factories resolve through
 * ViewDataBinding with that layout id, and the layout's subclass implements setLine and fills the
 * views.
 */
package com.fenvolin.buslive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.R;
import com.fenvolin.buslive.model.StationLineInfo;

public abstract class ItemStationDetailUpBinding extends ViewDataBinding {
    @NonNull
    public final TextView lineDirectionNegative;
    @NonNull
    public final TextView lineDirectionPositive;
    @NonNull
    public final LinearLayout llLineName;
    @NonNull
    public final LinearLayout llNegativeLine;
    @NonNull
    public final LinearLayout llPositiveLine;
    @NonNull
    public final TextView negativeArrivalStatus;
    @NonNull
    public final TextView positiveArrivalStatus;
    /**
     * Null until setLine runs; getLine reads it back.
     */
    @Bindable
    protected StationLineInfo mLine;

    /**
     * The subclass supplies the views in this parameter order; swapping two arguments of the same
     * type would still compile but wire the wrong views.
     */
    protected ItemStationDetailUpBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView lineDirectionNegative, TextView lineDirectionPositive, LinearLayout llLineName, LinearLayout llNegativeLine, LinearLayout llPositiveLine, TextView negativeArrivalStatus, TextView positiveArrivalStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineDirectionNegative = lineDirectionNegative;
        this.lineDirectionPositive = lineDirectionPositive;
        this.llLineName = llLineName;
        this.llNegativeLine = llNegativeLine;
        this.llPositiveLine = llPositiveLine;
        this.negativeArrivalStatus = negativeArrivalStatus;
        this.positiveArrivalStatus = positiveArrivalStatus;
    }

    /**
     * The subclass stores the line and schedules a rebind.
     */
    public abstract void setLine(@Nullable StationLineInfo Line);

    @Nullable
    public StationLineInfo getLine() {
        return mLine;
    }

    @NonNull
    public static ItemStationDetailUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, which is null unless
        // the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationDetailUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, and the cast narrows it to
        // this type.
        return (ItemStationDetailUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_station_detail_up, root, attachToRoot, component);
    }

    @NonNull
    public static ItemStationDetailUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationDetailUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root view is returned detached.
        return (ItemStationDetailUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_station_detail_up, null, false, component);
    }

    public static ItemStationDetailUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStationDetailUpBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from the up layout, using the given component.
        return (ItemStationDetailUpBinding)bind(component, view, R.layout.item_station_detail_up);
    }
}
