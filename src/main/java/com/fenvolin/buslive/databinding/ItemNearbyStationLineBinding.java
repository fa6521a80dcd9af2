/*
 * Declares the typed view holder for one line entry of a nearby station, inflated from
 * item_nearby_station_line. Its eleven final view fields are the line-name container plus two
 * matching sets, positive and negative, each made of a container, a direction text, an arrival
 * status text, a status icon and an arrival time text. The bindable StationLineInfo sits in mLine.
 * Static inflate and bind methods build instances through the framework, and a subclass supplies
 * setLine.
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

public abstract class ItemNearbyStationLineBinding extends ViewDataBinding {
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
    public final ImageView negativeArrivalStatusIcon;
    @NonNull
    public final TextView negativeArrivalTime;
    @NonNull
    public final TextView positiveArrivalStatus;
    @NonNull
    public final ImageView positiveArrivalStatusIcon;
    @NonNull
    public final TextView positiveArrivalTime;
    /**
     * Model last handed to setLine and returned by getLine; null before any call or after null is
     * set.
     */
    @Bindable
    protected com.fenvolin.buslive.model.StationLineInfo mLine;

    /**
     * The views come in already located, and a subclass must pass them in this parameter order,
     * since each one lands in the field of the same name.
     */
    protected ItemNearbyStationLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView lineDirectionNegative, TextView lineDirectionPositive,
                                           LinearLayout llLineName, LinearLayout llNegativeLine,
                                           LinearLayout llPositiveLine, TextView negativeArrivalStatus,
                                           ImageView negativeArrivalStatusIcon, TextView negativeArrivalTime,
                                           TextView positiveArrivalStatus, ImageView positiveArrivalStatusIcon,
                                           TextView positiveArrivalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineDirectionNegative = lineDirectionNegative;
        this.lineDirectionPositive = lineDirectionPositive;
        this.llLineName = llLineName;
        this.llNegativeLine = llNegativeLine;
        this.llPositiveLine = llPositiveLine;
        this.negativeArrivalStatus = negativeArrivalStatus;
        this.negativeArrivalStatusIcon = negativeArrivalStatusIcon;
        this.negativeArrivalTime = negativeArrivalTime;
        this.positiveArrivalStatus = positiveArrivalStatus;
        this.positiveArrivalStatusIcon = positiveArrivalStatusIcon;
        this.positiveArrivalTime = positiveArrivalTime;
    }

    @NonNull
    public static ItemNearbyStationLineBinding inflate(@NonNull LayoutInflater inflater) {
        // The overloads without a component use the framework default and all end in
        // inflateInternal with item_nearby_station_line.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNearbyStationLineBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // A null parent with attach false returns a detached row, whose root layout_ attributes
        // are not turned into layout parameters.
        return ViewDataBinding.<ItemNearbyStationLineBinding>inflateInternal(inflater,
                R.layout.item_nearby_station_line, null, false, component);
    }

    public static ItemNearbyStationLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNearbyStationLineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the framework which binding to create for the given view; the cast
        // assumes the view was inflated from this layout.
        return (ItemNearbyStationLineBinding) bind(component, view, R.layout.item_nearby_station_line);
    }

    /**
     * Left abstract, so the subclass decides how the model reaches the views; getLine returns
     * whatever was last stored in mLine.
     */
    public abstract void setLine(@Nullable com.fenvolin.buslive.model.StationLineInfo line);

    @Nullable
    public com.fenvolin.buslive.model.StationLineInfo getLine() {
        return mLine;
    }

    @NonNull
    public static ItemNearbyStationLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // root and attachToRoot pass through unchanged: true adds the row to root at once, and
        // false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNearbyStationLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNearbyStationLineBinding>inflateInternal(inflater,
                R.layout.item_nearby_station_line, root, attachToRoot, component);
    }
}
