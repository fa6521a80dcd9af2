/*
 * Declares the typed holder for the commonly-address edit screen layout. The layout's views are
 * exposed as final fields, and one bindable variable holds a CommonlyAddressEditViewModel. The
 * static inflate and bind methods create an instance for that layout or attach one to it, and the
 * concrete subclass supplies setVm and the binding logic. The non-deprecated overloads delegate to
 * their deprecated counterparts, passing the default binding component.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel;

public abstract class ActivityCommonlyAddressEditBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout commonBg;
    @NonNull
    public final AppCompatEditText etAddress;
    @NonNull
    public final AppCompatEditText etRemark;
    @NonNull
    public final RecyclerView historyRecyclerView;
    @NonNull
    public final ImageView ivBack;
    /**
     * Binding of the included pick-address layout. It is declared nullable, so callers check it
     * before use.
     */
    @Nullable
    public final LayoutPickAddressBinding layoutPickAddress;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final LinearLayout llRemark;
    /**
     * Current view model. It starts null and getVm returns it unchanged, so it may be null before
     * setVm runs.
     */
    @Bindable
    protected CommonlyAddressEditViewModel mVm;

    protected ActivityCommonlyAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout commonBg, AppCompatEditText etAddress, AppCompatEditText etRemark, RecyclerView historyRecyclerView, ImageView ivBack, LayoutPickAddressBinding layoutPickAddress, LinearLayout llAddress, LinearLayout llRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonBg = commonBg;
        this.etAddress = etAddress;
        this.etRemark = etRemark;
        this.historyRecyclerView = historyRecyclerView;
        this.ivBack = ivBack;
        this.layoutPickAddress = layoutPickAddress;
        this.llAddress = llAddress;
        this.llRemark = llRemark;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setVm(@Nullable CommonlyAddressEditViewModel vm);

    @Nullable
    public CommonlyAddressEditViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates the layout and returns its binding. When attachToRoot is true, the new view is also
     * added to root.
     */
    @NonNull
    public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, android.view.ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommonlyAddressEditBinding>inflateInternal(inflater, R.layout.activity_commonly_address_edit, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout params that a container would supply are not applied to
     * the root view.
     */
    @NonNull
    public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityCommonlyAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommonlyAddressEditBinding>inflateInternal(inflater, R.layout.activity_commonly_address_edit, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one; the
     * cast assumes it came from this layout.
     */
    public static ActivityCommonlyAddressEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityCommonlyAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCommonlyAddressEditBinding)bind(component, view, R.layout.activity_commonly_address_edit);
    }
}
