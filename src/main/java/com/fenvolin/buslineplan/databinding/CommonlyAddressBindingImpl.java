/*
 * Shows a commonly used address. It switches between two ConstraintLayout groups depending on
 * whether an address is set, and fills the address text from the address's location detail.
 * setCommonlyAddress stores the value, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings clears the flags under the lock and recomputes all three outputs when
 * either bit is set. No fields are observed, so a change inside an already bound CommonlyAddress
 * shows only after it is set again or the binding is invalidated.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;

public class CommonlyAddressBindingImpl extends CommonlyAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_remark, 5);
        sViewsWithIds.put(R.id.tv_add_bg, 6);
        // Slots 4 to 7 are found by id, slots 1 to 3 come from layout tags, and slot 0 is the
        // root, which fills the 8-slot array passed to mapBindings.
        sViewsWithIds.put(R.id.tv_add, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group groupAddressSet;
    @NonNull
    private final androidx.constraintlayout.widget.Group groupAddressEmpty;

    public CommonlyAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommonlyAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: slot 7 becomes tvAdd and slot 6
        // becomes tvAddBg, so swapping them would bind the wrong text views without any error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupAddressSet = (androidx.constraintlayout.widget.Group) bindings[2];
        this.groupAddressSet.setTag(null);
        this.groupAddressEmpty = (androidx.constraintlayout.widget.Group) bindings[3];
        this.groupAddressEmpty.setTag(null);
        this.tvAddress.setTag(null);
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
        // Any other variable id returns false, which tells the caller this binding does not hold
        // it.
        if (BR.commonlyAddress == variableId) {
            setCommonlyAddress((com.fenvolin.buslive.model.CommonlyAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonlyAddress(@Nullable com.fenvolin.buslive.model.CommonlyAddress CommonlyAddress) {
        this.mCommonlyAddress = CommonlyAddress;
        synchronized(this) {
            // Both this bit and the 0x2 invalidation bit fall inside the 0x3 mask, so either one
            // causes a full recompute.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commonlyAddress);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so this method never reports a
        // change.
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
        boolean commonlyAddressNotNull = false;
        boolean commonlyAddressNull = false;
        com.fenvolin.buslive.model.CommonlyAddress commonlyAddress = mCommonlyAddress;
        java.lang.String commonlyAddressLocationDetail = null;

        // Example: with a null address, the not-null flag is false and the null flag is true, so
        // the set group is hidden, the empty group is shown and tvAddress gets null. With an
        // address, the flags swap and the text becomes its location detail.
        if ((dirtyFlags & 0x3L) != 0) {



                if (commonlyAddress != null) {
                    // read commonlyAddress.locationDetail
                    commonlyAddressLocationDetail = commonlyAddress.getLocationDetail();
                }


                // read commonlyAddress != null
                commonlyAddressNotNull = (commonlyAddress) != (null);


                // read commonlyAddress == null
                commonlyAddressNull = (commonlyAddress) == (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two groups always receive opposite flags, so exactly one of them is passed true.
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.groupAddressSet, commonlyAddressNotNull);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.groupAddressEmpty, commonlyAddressNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, commonlyAddressLocationDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
