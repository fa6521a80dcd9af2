/*
 * Declares the typed view holder for the nearby-station row layout. Eleven view references are
 * fixed at construction and exposed as final fields, and the bindable NearStationData model sits
 * in mItem. Instances come from the static inflate and bind methods, which all route to
 * item_nearby_station and use the framework's default component unless one is passed. The concrete
 * subclass supplies setItem and the logic that moves the model into the views.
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

import com.google.android.flexbox.FlexboxLayout;
import com.fenvolin.buslive.R;

public abstract class ItemNearbyStationBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout flLines;
    @NonNull
    public final LinearLayout llControl;
    @NonNull
    public final LinearLayout llDistance;
    @NonNull
    public final LinearLayout llLeftDistance;
    @NonNull
    public final LinearLayout llLines;
    @NonNull
    public final LinearLayout llStation;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final TextView tvControl;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vDivider;
    /**
     * Holds the model last passed to setItem, which getItem reads back; it is null until a model
     * is set, or after null is set.
     */
    @Bindable
    protected com.fenvolin.buslive.model.NearStationData mItem;

    /**
     * The views arrive already located, so this constructor only stores them; the local field
     * count goes to the framework unchanged.
     */
    protected ItemNearbyStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FlexboxLayout flLines, LinearLayout llControl, LinearLayout llDistance,
                                       LinearLayout llLeftDistance, LinearLayout llLines, LinearLayout llStation,
                                       ImageView rightArrow, TextView tvControl, TextView tvDistance, TextView tvName,
                                       View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLines = flLines;
        this.llControl = llControl;
        this.llDistance = llDistance;
        this.llLeftDistance = llLeftDistance;
        this.llLines = llLines;
        this.llStation = llStation;
        this.rightArrow = rightArrow;
        this.tvControl = tvControl;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
        this.vDivider = vDivider;
    }

    @NonNull
    public static ItemNearbyStationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the framework default component, and that call reaches inflateInternal
        // with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNearbyStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach false the row comes back detached, and the layout_
        // attributes of its root element are not turned into layout parameters.
        return ViewDataBinding.<ItemNearbyStationBinding>inflateInternal(inflater, R.layout.item_nearby_station, null, false, component);
    }

    public static ItemNearbyStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNearbyStationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the framework which binding to build for an already inflated view;
        // the cast assumes the view came from item_nearby_station.
        return (ItemNearbyStationBinding) bind(component, view, R.layout.item_nearby_station);
    }

    /**
     * In the subclass this stores the model, raises a dirty bit and asks for a rebind, so the
     * views change on the next executeBindings and not during this call.
     */
    public abstract void setItem(@Nullable com.fenvolin.buslive.model.NearStationData item);

    @Nullable
    public com.fenvolin.buslive.model.NearStationData getItem() {
        return mItem;
    }

    @NonNull
    public static ItemNearbyStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // attachToRoot true adds the row to root during inflation; false uses root only to build
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNearbyStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNearbyStationBinding>inflateInternal(inflater, R.layout.item_nearby_station, root,
                attachToRoot, component);
    }
}
