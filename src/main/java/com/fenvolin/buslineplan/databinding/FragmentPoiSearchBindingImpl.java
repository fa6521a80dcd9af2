/*
 * Concrete binding for fragment_poi_search that ties an included pick-address binding into its own
 * rebind cycle. Construction maps three slots, registers the include as the contained binding and
 * as local field 0, then marks a first pass. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each pass on to the include, so the include is refreshed whenever this
 * binding is. A whole-object change that the include reports sets bit 0x1.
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
 * Concrete binding for fragment_poi_search: dirty bit 0x1 is the included pick-address layout,
 * 0x2 the first pass; the layout has no expressions of its own.
 */
public class FragmentPoiSearchBindingImpl extends FragmentPoiSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the slot count passed to mapBindings. setIncludes(0, …) places the
        // include directly inside the slot-0 root, tagged layout_pick_address, and puts its
        // binding in slot 1 with that layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_pick_address"},
            new int[] {1},
            new int[] {R.layout.layout_pick_address});
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 2, after the root and the include.
        sViewsWithIds.put(R.id.history_recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPoiSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPoiSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: index 0 watches the included binding, and onFieldChange dispatches on
        // that index.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) bindings[1]
            );
        // Registers this binding as the include's container, so the include's rebind requests go
        // through this binding's pass.
        setContainedBinding(this.layoutPickAddress);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes the next pass refresh both layouts, not only this
        // one.
        layoutPickAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (layoutPickAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes under the same lifecycle as its container.
        layoutPickAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPickAddress((com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPickAddress(com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding LayoutPickAddress, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1 and returns true; any other field id from
        // the include leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, executing the include's pending bindings inside this
        // pass.
        executeBindingsOn(layoutPickAddress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
