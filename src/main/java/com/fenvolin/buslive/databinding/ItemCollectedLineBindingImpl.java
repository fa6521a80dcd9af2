/*
 * Keeps one collected-line row in step with a CollectedLine model. setLine stores the model and
 * marks it dirty, and the data binding framework later calls executeBindings, which reads the
 * model once and writes the line name, direction text, arrival text, remind icon and arrival icon
 * into the views. The constructor locates the views once through mapBindings: tagged views are
 * found by tag, and the untagged line-name container is found through sViewsWithIds. mDirtyFlags
 * is the state shared between the setters and executeBindings, and every read or write of it shown
 * here happens under the object's monitor; bit 0x1 means a new model and bit 0x2 means redraw
 * everything.
 */
package com.fenvolin.buslive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;
import com.fenvolin.buslive.model.CollectedLine;

public class ItemCollectedLineBindingImpl extends ItemCollectedLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 6 is the slot where mapBindings stores the untagged ll_line_name container, and
        // the constructor reads bindings[6] for it, so the two numbers must stay in step.
        sViewsWithIds.put(R.id.ll_line_name, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ItemCollectedLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Size 7 covers the root at index 0, the tagged views at 1 to 5 and the id-mapped
        // container at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCollectedLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order is 5 arrival text, 2 remind icon, 3 direction text, 1 line name and 6
        // container; a wrong index binds the wrong view or throws ClassCastException on the cast.
        // The 0 is the local field count, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[5],
                (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[6]);
        // The tags were only needed by mapBindings to find these views; they are cleared once the
        // views are held in fields.
        this.arrivalStatus.setTag(null);
        this.ivRemind.setTag(null);
        this.lineDirection.setTag(null);
        this.lineName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then requests the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, because 0x2 alone passes the 0x3 mask in
            // executeBindings and rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet been consumed by executeBindings; right after
            // construction the value is 0x2 until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the line variable id is handled; any other id returns false, and a value that is
        // not a CollectedLine throws ClassCastException on the cast.
        if (BR.line == variableId) {
            setLine((CollectedLine) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLine(@Nullable CollectedLine Line) {
        // The model is stored before the dirty bit is raised, so the pass that the bit triggers
        // reads the new model.
        this.mLine = Line;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.line);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field notification ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a setLine arriving during this pass raises
        // a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.buslive.model.CollectedLine line = mLine;
        android.graphics.drawable.Drawable lineRemindDrawable = null;
        int lineRemind = 0;
        java.lang.String linename = null;
        android.graphics.drawable.Drawable mboundView4androidDrawableArrivalStationDrawable = null;
        java.lang.String lineStopsFromCurrentStationText = null;
        int lineStopsFromCurrentStationIntegerToInt = 0;
        java.lang.Integer lineStopsFromCurrentStationInteger = null;
        boolean lineRemind1 = false;
        int lineBusStatus = 0;
        java.lang.String lineEndBusStation = null;
        java.lang.String line1NullLineRemindJavaLangStringLineDirection1JavaLangStringEndBusStation1 = null;
        boolean lineStopsFromCurrentStationIntegerToInt0 = false;
        boolean lineStopsFromCurrentStationIntegerToIntEquals0 = false;

        // Mask 0x3 covers both a new model and invalidate all; with neither set, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves remind and bus status at 0, the stop count null and all strings
            // null. The lines below then give a stop count of 0 through safeUnbox, and a direction
            // text of the fixed prefix plus the word null, because Java concatenation prints null.
            if (line != null) {
                // read line.remind
                lineRemind = line.getRemind();
                // read line.busStatus
                lineBusStatus = line.getBusStatus();
                // read line.stopsFromCurrentStation
                lineStopsFromCurrentStationInteger = line.getStopsFromCurrentStation();
                // read line.endBusStation
                lineEndBusStation = line.getEndBusStation();
                // read line.lineName
                linename = line.getLineName();
                // read line.stopsFromCurrentStationText
                lineStopsFromCurrentStationText = line.getStopsFromCurrentStationText();
            }


            // read line.remind == 1
            lineRemind1 = (lineRemind) == (1);
            // read line.stopsFromCurrentStation
            lineStopsFromCurrentStationIntegerToInt =
                    androidx.databinding.ViewDataBinding.safeUnbox(lineStopsFromCurrentStationInteger);
            // read ("开往  ") + (line.endBusStation)
            line1NullLineRemindJavaLangStringLineDirection1JavaLangStringEndBusStation1 = ("开往  ") + (lineEndBusStation);


            if ((dirtyFlags & 0x3L) != 0) {
                // Only remind == 1 selects the focused remind icon; 0, 2 or any other value gives
                // the default icon.
                if (lineRemind1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read line.remind == 1 ? @drawable/icon_remind_focus : @drawable/icon_remind_default
            lineRemindDrawable = (lineRemind1) ?
                    (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRemind.getContext(),
                            R.drawable.icon_remind_focus)) :
                    (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRemind.getContext(),
                            R.drawable.icon_remind_default));
            // read line.stopsFromCurrentStation >= 0
            lineStopsFromCurrentStationIntegerToInt0 = (lineStopsFromCurrentStationIntegerToInt) >= (0);
            // read line.stopsFromCurrentStation == 0
            lineStopsFromCurrentStationIntegerToIntEquals0 = (lineStopsFromCurrentStationIntegerToInt) == (0);


            if ((dirtyFlags & 0x3L) != 0) {
                // Worked cases for a stop count n: n = 0 picks the arrived-at-station icon and
                // passes true for visibility; n = 3 picks the bus signal icon and passes true; n =
                // -1 picks the bus signal icon but passes false.
                if (lineStopsFromCurrentStationIntegerToIntEquals0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read line.stopsFromCurrentStation == 0 ? @drawable/icon_nearby_station_arrive : @drawable/icon_signal_bus
            mboundView4androidDrawableArrivalStationDrawable = (lineStopsFromCurrentStationIntegerToIntEquals0) ?
                    (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(),
                            R.drawable.icon_nearby_station_arrive)) :
                    (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(),
                            R.drawable.icon_signal_bus));
        }
        // Same mask as above, so the views are written exactly when the values were recomputed;
        // defaults from a null model still overwrite whatever the views showed before.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalStatus, lineStopsFromCurrentStationText);
            // The bus status int goes with a null string to the shared adapter for the
            // arrivalStatus view, and that adapter decides how the pair is shown.
            com.fenvolin.common.databinding.ViewBindingAdapter.setSrc(this.arrivalStatus,
                    ((java.lang.String) null), lineBusStatus);
            androidx.databinding.adapters.ImageViewBindingAdapter
                    .setImageDrawable(this.ivRemind, lineRemindDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineDirection,
                    line1NullLineRemindJavaLangStringLineDirection1JavaLangStringEndBusStation1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineName, linename);
            // The arrival icon view receives the stops >= 0 result, so a negative stop count is
            // the only case that passes false.
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.mboundView4,
                    lineStopsFromCurrentStationIntegerToInt0);
            androidx.databinding.adapters.ImageViewBindingAdapter
                    .setImageDrawable(this.mboundView4, mboundView4androidDrawableArrivalStationDrawable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
