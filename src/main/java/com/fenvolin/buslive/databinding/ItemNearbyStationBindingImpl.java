/*
 * Binds a NearStationData model to the nearby-station row. setItem stores the model and raises
 * dirty bit 0x1, and executeBindings later writes the station name and shows or hides the divider
 * depending on whether the station has any lines. The constructor locates all eleven views with
 * mapBindings, using tags for the three bound views and sViewsWithIds for the other eight;
 * invalidateAll raises bit 0x2 so that the first bind runs. mDirtyFlags is shared between the
 * setters and executeBindings under the object's monitor.
 */
package com.fenvolin.buslive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;

public class ItemNearbyStationBindingImpl extends ItemNearbyStationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indices 3 to 10 must match the bindings[] slots read in the constructor; slots 0 to 2
        // hold the root, the name text and the divider, which are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_distance, 3);
        sViewsWithIds.put(R.id.ll_left_distance, 4);
        sViewsWithIds.put(R.id.tv_distance, 5);
        sViewsWithIds.put(R.id.right_arrow, 6);
        sViewsWithIds.put(R.id.fl_lines, 7);
        sViewsWithIds.put(R.id.ll_lines, 8);
        sViewsWithIds.put(R.id.ll_control, 9);
        sViewsWithIds.put(R.id.tv_control, 10);
    }

    public ItemNearbyStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 slots: the three tagged views at 0 to 2 plus the eight id-mapped views at 3 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemNearbyStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 is the root, passed as llStation; of these eleven views, executeBindings only
        // writes tvName and vDivider.
        super(bindingComponent, root, 0, (com.google.android.flexbox.FlexboxLayout) bindings[7],
                (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[0],
                (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[1],
                (android.view.View) bindings[2]);
        // Only the three views found by tag carry binding tags, so only these are cleared.
        this.llStation.setTag(null);
        this.tvName.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Any id other than item returns false, and a value of another type throws
        // ClassCastException on the cast.
        if (BR.item == variableId) {
            setItem((com.fenvolin.buslive.model.NearStationData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.fenvolin.buslive.model.NearStationData Item) {
        // The item is stored before the dirty bit is raised, so the pass that the bit triggers
        // reads it.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field here, so field notifications never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen together under the lock, so a setItem during this pass
        // raises a new bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.buslive.model.NearStationData line = mItem;
        java.util.List<com.fenvolin.buslive.model.StationLineInfo> lineStationLineInfoDataList = null;
        java.lang.String lineStationName = null;
        boolean hasLines = false;
        int lineStationLineInfoDataListSizeInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves both the line list and the station name null, and the name view
            // is then given null text.
            if (line != null) {
                // read line.stationLineInfoDataList
                lineStationLineInfoDataList = line.getStationLineInfoDataList();
                // read line.stationName
                lineStationName = line.getStationName();

            }


            // A null list counts as size 0, so a null item, a null list and an empty list all give
            // hasLines false; a list with 2 entries gives true.
            if (lineStationLineInfoDataList != null) {
                // read line.stationLineInfoDataList.size()
                lineStationLineInfoDataListSizeInt0 = lineStationLineInfoDataList.size();
            }


            // read line.stationLineInfoDataList.size() != 0
            hasLines = (lineStationLineInfoDataListSizeInt0) != (0);
        }
        // Only the name and the divider are written here; the distance, control, arrow and
        // line-list views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, lineStationName);
            // The divider's visibility flag is hasLines, so it is false for a station with no line
            // data.
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.vDivider, hasLines);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
