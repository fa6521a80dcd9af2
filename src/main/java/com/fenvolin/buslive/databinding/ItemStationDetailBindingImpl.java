/*
 * Binds one StationLineInfo to a list row for a single direction of a line: the line name, a
 * direction caption, a stops-away text with a status passed to setSrc, and a signal icon whose
 * image and visibility depend on the stop count and the line id. setLine or invalidateAll set a
 * bit in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * reads each line property once, derives the display values and writes them to the views.
 * mDirtyFlags is the only state the setters and the binding pass share, and every access to it
 * synchronizes on the instance.
 */
package com.fenvolin.buslive.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;
import com.fenvolin.buslive.model.StationLineInfo;
import com.fenvolin.common.databinding.ViewBindingAdapter;

public class ItemStationDetailBindingImpl extends ItemStationDetailBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views located by id rather than by tag;
     * here only the bus icon, in slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemStationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array: slot 0 is the root,
        // slots 1 to 4 are views found by their binding tags, and slot 5 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemStationDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The casts assume each slot holds the view type the layout declares; a layout whose views
        // land in other slots would fail these casts.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the binding tags mapBindings used to find each bound view; the bus icon was found
        // by id and is not touched.
        this.ivPositiveFirstSignal.setTag(null);
        this.lineName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPositiveDesc.setTag(null);
        this.tvPositiveFirstBusDesc.setTag(null);
        // Attaches this binding to the root, so looking up the binding for that view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first binding pass
        // fills every view.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_bus, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full rebind; either bit in the 0x3 mask makes executeBindings
            // recompute every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than line, which tells the caller this layout
        // declares no such variable.
        boolean variableSet = true;
        if (BR.line == variableId) {
            setLine((com.fenvolin.buslive.model.StationLineInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLine(@Nullable com.fenvolin.buslive.model.StationLineInfo Line) {
        this.mLine = Line;
        synchronized (this) {
            // Bit 0x1 records that line changed; the views change only in the next
            // executeBindings, not here.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding for BR.line.
        notifyPropertyChanged(BR.line);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; the base class was given zero
        // local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setLine during this pass sets
        // a fresh bit and requests another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationLineInfo line = mLine;
        int lineBusStatus = 0;
        java.lang.String linePositiveStopsFromCurrentStationText = null;
        java.lang.String lineLineName = null;
        java.lang.String linePositiveEndStationName = null;
        java.lang.String linePositiveLineId = null;
        java.lang.Integer linePositiveStopsFromCurrentStation = null;
        int safeUnboxLinePositiveStopsFromCurrentStation = 0;
        boolean linePositiveLineIdNotNull = false;
        java.lang.String positiveDescText = null;
        Drawable positiveFirstSignalDrawable = null;
        boolean positiveFirstSignalVisible = false;

        // Runs when line changed (0x1) or a full rebind is pending (0x2). With a null line every
        // string stays null and the status stays 0, and the caption becomes the fixed prefix
        // followed by the text null, because Java concatenation prints a null name that way.
        if ((dirtyFlags & 0x3L) != 0) {

            if (line != null) {
                // read line.positiveStopsFromCurrentStation
                linePositiveStopsFromCurrentStation = line.getPositiveStopsFromCurrentStation();
                // read line.busStatus
                lineBusStatus = line.getBusStatus();
                // read line.positiveStopsFromCurrentStationText
                linePositiveStopsFromCurrentStationText = line.getPositiveStopsFromCurrentStationText();
                // read line.positiveEndStationName
                linePositiveEndStationName = line.getPositiveEndStationName();
                // read line.positiveLineId
                linePositiveLineId = line.getPositiveLineId();
                // read line.lineName
                lineLineName = line.getLineName();
            }

            // read ViewDataBinding.safeUnbox(line.positiveStopsFromCurrentStation)
            safeUnboxLinePositiveStopsFromCurrentStation = ViewDataBinding.safeUnbox(linePositiveStopsFromCurrentStation);
            // read "开往  " + line.positiveEndStationName
            positiveDescText = "开往  " + linePositiveEndStationName;
            // read (line.positiveLineId) != (null)
            linePositiveLineIdNotNull = linePositiveLineId != null;
            // The inner mask checks repeat the outer one and record, in the local copy, which
            // branch each condition took; of these bits only 0x8, meaning the positive line id is
            // present, is read later.
            if ((dirtyFlags & 0x3L) != 0) {
                if (linePositiveLineIdNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null stop count into 0, so a missing count picks the arrive
                // icon just as a count of 0 does; a count of 3 picks the bus-signal icon.
                if (safeUnboxLinePositiveStopsFromCurrentStation == 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read AppCompatResources.getDrawable(ivPositiveFirstSignal.getContext(), (ViewDataBinding.safeUnbox(line.positiveStopsFromCurrentStation)) == (0) ? R.drawable.icon_nearby_station_arrive : R.drawable.icon_signal_bus)
            positiveFirstSignalDrawable = AppCompatResources.getDrawable(ivPositiveFirstSignal.getContext(), safeUnboxLinePositiveStopsFromCurrentStation == 0 ? R.drawable.icon_nearby_station_arrive : R.drawable.icon_signal_bus);
        }

        // Visible only when positiveLineId is non-null and the unboxed count is at least 0: an id
        // with count 2 gives true, an id with a null count unboxes to 0 and also gives true, and a
        // null id gives false for any count.
        if ((dirtyFlags & 0x3L) != 0) {
            // read (line.positiveLineId) != (null) ? (ViewDataBinding.safeUnbox(line.positiveStopsFromCurrentStation)) >= (0) : false
            positiveFirstSignalVisible = linePositiveLineIdNotNull
                    ? (dirtyFlags & 0x8L) != 0 && safeUnboxLinePositiveStopsFromCurrentStation >= 0
                    : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six view writes run together whenever either rebind bit was set; setSrc receives
            // a null string and the bus status for the first-bus text.
            ViewBindingAdapter.isVisible(this.ivPositiveFirstSignal, positiveFirstSignalVisible);
            ImageViewBindingAdapter.setImageDrawable(this.ivPositiveFirstSignal, positiveFirstSignalDrawable);
            TextViewBindingAdapter.setText(this.lineName, lineLineName);
            TextViewBindingAdapter.setText(this.tvPositiveDesc, positiveDescText);
            TextViewBindingAdapter.setText(this.tvPositiveFirstBusDesc, linePositiveStopsFromCurrentStationText);
            ViewBindingAdapter.setSrc(this.tvPositiveFirstBusDesc, (java.lang.String) null, lineBusStatus);
        }
    }

    // dirty flag
    // flag mapping
    //         flag 0 (0x1L): line
    //         flag 1 (0x2L): null
    // flag mapping end
    private	long	mDirtyFlags	=	0xffffffffffffffffL;
}
