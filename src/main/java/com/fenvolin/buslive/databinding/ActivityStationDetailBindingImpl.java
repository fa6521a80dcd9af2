/*
 * Concrete binding for activity_station_detail that finds the two views and stores the view model.
 * The layout has no expressions, so a rebind only clears the dirty flags. The constructor maps the
 * tree, tags the root and calls invalidateAll so that a first pass is scheduled. After
 * executeBindings resets mDirtyFlags to zero, hasPendingBindings reports false until invalidateAll
 * runs again.
 */
package com.fenvolin.buslive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;

/**
 * Concrete binding for activity_station_detail; there are no expressions, only view lookup.
 */
public class ActivityStationDetailBindingImpl extends ActivityStationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: refresh_layout to 1 and rv_station to 2.
        // The cast below puts the root LinearLayout in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_station, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree and fills an array of 3 slots, one for each mapped id
        // plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-invalidated bit. Any nonzero value keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.fenvolin.buslive.viewmodel.StationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.vm, which tells the caller this binding has
            // no such variable.
            return variableSet;
    }

    /**
     * Only stores the view model. No dirty bit is set and no rebind is requested, since no layout
     * expression reads vm.
     */
    public void setVm(@Nullable com.fenvolin.buslive.viewmodel.StationDetailViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
