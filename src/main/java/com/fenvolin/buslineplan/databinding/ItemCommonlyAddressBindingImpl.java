/*
 * Binds a CommonlyAddress to the two text views of item_commonly_address. setItem stores the item,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 for a full pass.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it reads the
 * name and the detail from the current item and writes them to the two text views.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvolin.buslineplan.BR;

/**
 * Generated-style binding of item_commonly_address: the saved address's name, then its detail.
 */
public class ItemCommonlyAddressBindingImpl extends ItemCommonlyAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Neither table is needed: the three slots are filled without includes or an id table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCommonlyAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root row, slot 1 the name text and slot 2 the detail text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCommonlyAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the full pass with 0x2, which the 0x3 mask in executeBindings also
                // matches.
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
            setItem((com.fenvolin.buslive.model.CommonlyAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenvolin.buslive.model.CommonlyAddress Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that item changed, then requests a rebind; the text is
        // written in the next executeBindings, not here.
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
            // Copies the flags and clears them in one locked step, so a setItem that arrives
            // during this pass sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both texts come from the same item, even if setItem runs
        // meanwhile.
        com.fenvolin.buslive.model.CommonlyAddress item = mItem;
        java.lang.String itemLocationName = null;
        java.lang.String itemLocationDetail = null;

        // 0x3 covers both bits. After invalidateAll, 0x2 & 0x3 = 0x2 is non-zero; after setItem on
        // a clean binding, 0x1 & 0x3 = 0x1 is non-zero too.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, and null is what the text views then
                // receive.
                if (item != null) {
                    // read item.locationName
                    itemLocationName = item.getLocationName();
                    // read item.locationDetail
                    itemLocationDetail = item.getLocationDetail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are set whenever either bit is set; there is no separate check per field.
            TextViewBindingAdapter.setText(this.mboundView1, itemLocationName);
            TextViewBindingAdapter.setText(this.mboundView2, itemLocationDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
