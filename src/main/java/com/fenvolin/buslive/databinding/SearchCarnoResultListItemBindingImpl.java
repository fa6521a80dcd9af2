/*
 * Copies a SearchCarModel's bus number and line name into the row's two text views. setItem stores
 * the model, raises flag 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings
 * then takes and clears the flags under the lock, reads both strings from the current model, and
 * sets both texts whenever either flag was raised. The views are found by their binding tags
 * rather than by an id table.
 */
package com.fenvolin.buslive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.BR;

/**
 * Binds a found bus to its row: the bus number and the line it runs on.
 */
public class SearchCarnoResultListItemBindingImpl extends SearchCarnoResultListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: all three slots come from tags on the root and on the two text
        // views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchCarnoResultListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchCarnoResultListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags were only needed to find the views; the fields now hold them.
        this.tvBusNo.setTag(null);
        this.tvLineName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.item == variableId) {
            setItem((com.fenvolin.buslive.model.SearchCarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenvolin.buslive.model.SearchCarModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ed in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for BR.item.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setItem that arrives during the
            // pass raises a fresh flag and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.buslive.model.SearchCarModel item = mItem;
        java.lang.String itemBusNo = null;
        java.lang.String itemLineName = null;

        // For example, a first setItem after construction leaves 0x2 | 0x1 = 0x3, and a later one
        // leaves 0x1. Either way the mask 0x3 gives a nonzero result, so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, both strings stay null, so both text views are set to null.
                if (item != null) {
                    // read item.busNo
                    itemBusNo = item.getBusNo();
                    // read item.lineName
                    itemLineName = item.getLineName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBusNo, itemBusNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineName, itemLineName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
