/*
 * Concrete binding for the commonly-used addresses screen, where no view carries a binding
 * expression. Each view that has an id is found once through mapBindings and handed to the base
 * constructor. The model is only stored, and executeBindings just clears the dirty flags, so
 * changing the model does not update any view.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;

public class ActivityCommonlyAdressBindingImpl extends ActivityCommonlyAdressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Slot 0 is the scrolling root, and slots 1 to 14 hold the views with ids listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_wrapper, 1);
        sViewsWithIds.put(R.id.iv_home_delete, 2);
        sViewsWithIds.put(R.id.iv_home, 3);
        sViewsWithIds.put(R.id.tv_home, 4);
        sViewsWithIds.put(R.id.tv_home_address, 5);
        sViewsWithIds.put(R.id.iv_home_right, 6);
        sViewsWithIds.put(R.id.company_wrapper, 7);
        sViewsWithIds.put(R.id.iv_company_delete, 8);
        sViewsWithIds.put(R.id.iv_company, 9);
        sViewsWithIds.put(R.id.tv_company, 10);
        sViewsWithIds.put(R.id.tv_company_address, 11);
        sViewsWithIds.put(R.id.iv_company_right, 12);
        sViewsWithIds.put(R.id.rv_other, 13);
        sViewsWithIds.put(R.id.tv_add, 14);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    private  long mDirtyFlags = -1L;

    public ActivityCommonlyAdressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 covers every slot from 0 up to the highest, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCommonlyAdressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2; no other method in this binding sets a flag.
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
            setVm((com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only. No dirty bit, property notification or rebind follows.
     */
    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to push into views, so a pass resets the flags to zero, and
     * hasPendingBindings then reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
