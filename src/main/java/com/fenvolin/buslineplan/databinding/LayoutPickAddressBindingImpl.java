/*
 * Concrete binding for layout_pick_address that resolves the root, the divider and three rows by
 * slot and accepts simpleType through setVariable. Construction maps five slots, clears the root's
 * tag, records this binding on the root and requests a first pass. No expression reads simpleType,
 * so each pass only resets the dirty flags. A containing binding can drive invalidateAll,
 * hasPendingBindings and executeBindings on this binding.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;

/**
 * Concrete binding for layout_pick_address; there are no expressions, only view lookup.
 */
public class LayoutPickAddressBindingImpl extends LayoutPickAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the field order: current location is 1, map pick 2,
        // divider 3, saved addresses 4.
        sViewsWithIds.put(R.id.ll_current_location, 1);
        sViewsWithIds.put(R.id.ll_map_location_pick, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.ll_commonly_address, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPickAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPickAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments read slots 3, 4, 1, 2 so each lands on the parameter it belongs to; a new
        // id needs a slot here and in the table above.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit 0x2 is ever set; setSimpleType sets none.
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
        // Accepts only BR.simpleType; any other id returns false and changes nothing.
        if (BR.simpleType == variableId) {
            setSimpleType((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSimpleType(@Nullable java.lang.Boolean SimpleType) {
        // Stores the value only, with no dirty bit, notification or rebind, so it has no effect on
        // the rows here.
        this.mSimpleType = SimpleType;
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
