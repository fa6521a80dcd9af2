/*
 * Draws a place row from three variables: the place gives the title and address texts, the history
 * flag picks the icon, and the distance string fills the last text. Each setter stores its value,
 * ORs in its own dirty bit and requests a rebind, and setVariable routes by BR id to those
 * setters. executeBindings takes and clears the bits under the lock, then updates only the views
 * whose inputs changed. Bit 3 stands for a full refresh that touches every view.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;

/**
 * Generated-style binding of search_poi_item: the icon tells a remembered place from a found one,
 * then the place's name, its address and its distance.
 */
public class SearchPoiItemBindingImpl extends SearchPoiItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: all five views, slots 0 to 4, are found by their binding tags in
        // the layout.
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
    @NonNull
    private final android.widget.TextView mboundView4;

    public SearchPoiItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchPoiItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is the full-refresh bit. Every mask in executeBindings includes it,
                // so this redraws all views.
                mDirtyFlags = 0x8L;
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
        // Starts true and drops to false only for an unknown id, so the caller learns whether this
        // layout has that variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if a value of the wrong type arrives under this
            // id.
            setItem((com.amap.api.services.core.PoiItem) variable);
        }
        else if (BR.isHistory == variableId) {
            setIsHistory((java.lang.Boolean) variable);
        }
        else if (BR.distance == variableId) {
            setDistance((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.amap.api.services.core.PoiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs rather than assigns, so bits set by the other setters before the pending rebind
            // runs are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setIsHistory(@Nullable java.lang.Boolean IsHistory) {
        this.mIsHistory = IsHistory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHistory);
        super.requestRebind();
    }
    public void setDistance(@Nullable java.lang.String Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.distance);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.amap.api.services.core.PoiItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemSnippet = null;
        // safeUnbox turns a null mIsHistory into false, so an unset flag shows the search icon.
        boolean isHistory = androidx.databinding.ViewDataBinding.safeUnbox(mIsHistory);
        java.lang.String distance = mDistance;

        // 0x9 is the item bit plus the full-refresh bit. With a null item, both texts stay null
        // and get cleared. Example: after only setItem, dirtyFlags is 0x1, so this block runs
        // while the icon and distance blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.snippet
                    itemSnippet = item.getSnippet();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Resolves the icon through AppCompatResources each time the flag or a full refresh is
            // dirty: true picks the history icon, false the search icon.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, AppCompatResources.getDrawable(mboundView1.getContext(),
                    ((isHistory) ? (R.drawable.icon_poi_history) : (R.drawable.icon_search_poi))));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, itemSnippet);
        }
        // 0xc is the distance bit plus the full-refresh bit; a null distance clears the text.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, distance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isHistory
        flag 2 (0x4L): distance
        flag 3 (0x8L): null
    flag mapping end*/
}
