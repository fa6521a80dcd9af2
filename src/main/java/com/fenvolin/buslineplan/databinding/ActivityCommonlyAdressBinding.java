/*
 * Declares the typed holder for the commonly-used addresses screen. The home and company rows, a
 * RecyclerView and an add label are all exposed as final fields. A bindable field holds a
 * CommonlyAddressViewModel, which the subclass sets through setVm. The static inflate and bind
 * methods create an instance for the layout or attach one to it, and the non-deprecated overloads
 * fill in the default binding component.
 */
package com.fenvolin.buslineplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel;

public abstract class ActivityCommonlyAdressBinding extends ViewDataBinding {
    /**
     * The home and company rows each expose the same six views (wrapper, icon, title, address,
     * delete icon and right icon), paired by name prefix.
     */
    @NonNull
    public final RelativeLayout companyWrapper;
    @NonNull
    public final RelativeLayout homeWrapper;
    @NonNull
    public final ImageView ivCompany;
    @NonNull
    public final ImageView ivCompanyDelete;
    @NonNull
    public final ImageView ivCompanyRight;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final ImageView ivHomeDelete;
    @NonNull
    public final ImageView ivHomeRight;
    /**
     * Separate from the home and company rows, which are fixed views rather than list items.
     */
    @NonNull
    public final RecyclerView rvOther;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvCompanyAddress;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvHomeAddress;
    /**
     * Null until setVm runs; getVm returns it unchanged.
     */
    @Bindable
    protected CommonlyAddressViewModel mVm;

    /**
     * Parameters follow the alphabetical order of the fields, not the layout order; the subclass
     * maps each one from its binding slot.
     */
    protected ActivityCommonlyAdressBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout companyWrapper, RelativeLayout homeWrapper, ImageView ivCompany, ImageView ivCompanyDelete, ImageView ivCompanyRight, ImageView ivHome, ImageView ivHomeDelete, ImageView ivHomeRight, RecyclerView rvOther, TextView tvAdd, TextView tvCompany, TextView tvCompanyAddress, TextView tvHome, TextView tvHomeAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyWrapper = companyWrapper;
        this.homeWrapper = homeWrapper;
        this.ivCompany = ivCompany;
        this.ivCompanyDelete = ivCompanyDelete;
        this.ivCompanyRight = ivCompanyRight;
        this.ivHome = ivHome;
        this.ivHomeDelete = ivHomeDelete;
        this.ivHomeRight = ivHomeRight;
        this.rvOther = rvOther;
        this.tvAdd = tvAdd;
        this.tvCompany = tvCompany;
        this.tvCompanyAddress = tvCompanyAddress;
        this.tvHome = tvHome;
        this.tvHomeAddress = tvHomeAddress;
    }

    /**
     * Implemented by the subclass, which stores the model.
     */
    public abstract void setVm(@Nullable CommonlyAddressViewModel vm);

    @Nullable
    public CommonlyAddressViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates the screen layout; when attachToRoot is true, it also adds the view to root.
     */
    @NonNull
    public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, android.view.ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommonlyAdressBinding>inflateInternal(inflater, R.layout.activity_commonly_adress, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout params that a container would supply are not applied to
     * the root view.
     */
    @NonNull
    public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityCommonlyAdressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommonlyAdressBinding>inflateInternal(inflater, R.layout.activity_commonly_adress, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout; the cast assumes it came from that layout.
     */
    public static ActivityCommonlyAdressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityCommonlyAdressBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCommonlyAdressBinding)bind(component, view, R.layout.activity_commonly_adress);
    }
}
