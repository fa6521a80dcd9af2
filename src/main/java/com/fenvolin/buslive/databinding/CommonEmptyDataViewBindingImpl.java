/*
 * Writes the EmptyViewInfo held in mEmptyModel into the empty-list layout: the image resource goes
 * to the ImageView, and the title and content go to the two TextViews. setEmptyModel sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * those bits under the lock, then reads the model and writes the views when either bit is set. The
 * model is read only at rebind time, so changing its fields without calling setEmptyModel or
 * invalidateAll again leaves the views as they were.
 */
package com.fenvolin.buslive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.BR;

/**
 * Binds an EmptyViewInfo to the empty-list layout: picture, title and hint.
 */
public class CommonEmptyDataViewBindingImpl extends CommonEmptyDataViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped. By the casts below, slot 0 is the root, 1 the image, 2 the title and
        // 3 the content.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CommonEmptyDataViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views that receive model values.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonEmptyDataViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass shows the model's values, or the empty defaults
        // if no model has been set.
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
        if (BR.emptyModel == variableId) {
            setEmptyModel((com.fenvolin.common.model.EmptyViewInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmptyModel(@Nullable com.fenvolin.common.model.EmptyViewInfo EmptyModel) {
        // The field is written before the dirty bit, so the rebind this call schedules reads the
        // new model.
        this.mEmptyModel = EmptyModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's BR.emptyModel property. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.emptyModel);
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
            // Copying and zeroing under the lock means a setEmptyModel arriving during the pass
            // sets a fresh bit and schedules another rebind, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.common.model.EmptyViewInfo emptyModel = mEmptyModel;
        // These defaults are written when mEmptyModel is null: resource id 0 and null for both
        // texts.
        int emptyModelImageResId = 0;
        java.lang.String emptyModelEmptyTitle = null;
        java.lang.String emptyModelEmptyContent = null;

        // 0x3 covers the model bit and the invalidate-all bit. For example, invalidateAll leaves
        // 0x2, and 0x2 & 0x3 = 2, so the views are rewritten from the current model.
        if ((dirtyFlags & 0x3L) != 0) {
                if (emptyModel != null) {
                    // read emptyModel.imageResId
                    emptyModelImageResId = emptyModel.getImageResId();
                    // read emptyModel.emptyTitle
                    emptyModelEmptyTitle = emptyModel.getEmptyTitle();
                    // read emptyModel.emptyContent
                    emptyModelEmptyContent = emptyModel.getEmptyContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setImageResource(emptyModelImageResId);
            // TextViewBindingAdapter.setText leaves the TextView untouched when the new text
            // equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emptyModelEmptyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, emptyModelEmptyContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
