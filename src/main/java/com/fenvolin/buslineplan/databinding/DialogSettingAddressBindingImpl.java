/*
 * Fills the address settings dialog's address text from the bound item's location detail; the
 * other views are only mapped so callers can reach them. setItem records the item, sets bit 0x1
 * and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock, and rewrites the text when either bit is set.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;

public class DialogSettingAddressBindingImpl extends DialogSettingAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_home, 2);
        sViewsWithIds.put(R.id.tv_home, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.ll_address_edit, 5);
        sViewsWithIds.put(R.id.ll_address_to_top, 6);
        // Slots 2 to 7 are found by id, slot 1 (the address text) comes from its layout tag, and
        // slot 0 is the root, which fills the 8-slot array.
        sViewsWithIds.put(R.id.ll_address_delete, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogSettingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSettingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts follow the base
        // constructor's order, so slot 4, the close icon, comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the address text carry tags to clear, because they are the views
        // mapped by tag rather than by id.
        this.tvHomeAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts every invalidation from 0x2 alone, which still falls inside the 0x3 mask
                // that executeBindings checks.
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
        // Any other variable id returns false, which tells the caller this binding does not hold
        // it.
        if (BR.item == variableId) {
            setItem((com.fenvolin.buslive.model.CommonlyAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.fenvolin.buslive.model.CommonlyAddress Item) {
        this.mItem = Item;
        synchronized(this) {
            // Together with 0x2 this bit forms the 0x3 mask, so a new item or an invalidation both
            // rewrite the address text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.buslive.model.CommonlyAddress item = mItem;
        java.lang.String itemLocationDetail = null;

        // Example: with a null item, itemLocationDetail stays null and the address text is
        // cleared. With an item, it is that item's location detail.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.locationDetail
                    itemLocationDetail = item.getLocationDetail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass that had any bit set, so the text is also refreshed when the same
            // item is set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeAddress, itemLocationDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
