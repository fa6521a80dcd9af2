/*
 * Binds the item_station_detail_down layout without any data expressions: it locates the row's
 * views for the public fields, stores the line variable and keeps the dirty-flag bookkeeping the
 * binding framework expects. invalidateAll sets a pending bit and executeBindings only clears it,
 * so the views keep whatever content the layout or other code gives them.
 */
package com.fenvolin.buslive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;

public class ItemStationDetailDownBindingImpl extends ItemStationDetailDownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists all seven named views with their slots, because none of them carries a binding tag;
     * only the root, in slot 0, is found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemStationDetailDownBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // Eight slots: the root plus the seven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemStationDetailDownBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Slots reach the base constructor in its parameter order: 3 bus icon, 5 signal icon, 2
        // line name, 1 header, 7 next station, 4 direction text and 6 first-bus text, matching the
        // ids registered in sViewsWithIds.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x2 set, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.line_name, 2);
        sViewsWithIds.put(R.id.icon_bus, 3);
        sViewsWithIds.put(R.id.tv_positive_desc, 4);
        sViewsWithIds.put(R.id.iv_positive_first_signal, 5);
        sViewsWithIds.put(R.id.tv_positive_first_bus_desc, 6);
        sViewsWithIds.put(R.id.next_station, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than line.
        if (BR.line == variableId) {
            setLine((com.fenvolin.buslive.model.StationLineInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // The layout binds no expressions, so the variable is only stored.
    @Override
    public void setLine(@Nullable com.fenvolin.buslive.model.StationLineInfo Line) {
        // No dirty bit is set and no rebind is requested, so this call leaves hasPendingBindings
        // unchanged.
        this.mLine = Line;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags under the lock; no view is written.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private	long	mDirtyFlags	=	0xffffffffffffffffL;
}
