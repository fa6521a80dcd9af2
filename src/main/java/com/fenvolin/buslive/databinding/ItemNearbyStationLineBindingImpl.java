/*
 * Binds one StationLineInfo to a list-item layout that shows a line name and, for each of two
 * directions, a destination label, an arrival text and a bus icon. Setting the line, or
 * invalidating, raises a bit in mDirtyFlags and asks for a rebind. executeBindings later snapshots
 * and clears those bits, reads each getter of the line once, and pushes texts and visibility to
 * the views. The visibility ternaries are resolved through extra dirty bits, so each second
 * operand is evaluated only on the branch that needs it.
 */
package com.fenvolin.buslive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;
import com.fenvolin.buslive.model.StationLineInfo;
import com.fenvolin.common.databinding.ViewBindingAdapter;

public class ItemNearbyStationLineBindingImpl extends ItemNearbyStationLineBinding {

    /**
     * Null because this layout binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Indexes 10 to 12 are found by id rather than by binding tag.
        sViewsWithIds.put(R.id.ll_line_name, 10);
        sViewsWithIds.put(R.id.positive_arrival_time, 11);
        sViewsWithIds.put(R.id.negative_arrival_time, 12);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView8;

    /**
     * Used when inflating: mapBindings walks the root's view tree once and returns an array in
     * which each tagged or id-mapped view sits at its fixed index.
     */
    public ItemNearbyStationLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 here must match the highest bindings index used below (12) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the eleven named views to the base class in the order its constructor declares;
     * swapping two indexes would put a view of the wrong role into a field, or fail the cast when
     * the types differ.
     */
    private ItemNearbyStationLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[11]
        );
        // Clears the binding tags the layout left on each bound view, so these views are not
        // mistaken for unbound tagged views later.
        this.lineDirectionNegative.setTag(null);
        this.lineDirectionPositive.setTag(null);
        this.llNegativeLine.setTag(null);
        this.llPositiveLine.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.negativeArrivalStatus.setTag(null);
        this.positiveArrivalStatus.setTag(null);
        // Runs after all the tag clearing above, so the binding tag it places on root is not wiped
        // again.
        setRootTag(root);
        // Raises bit 0x2, so the first pass fills every view even before any line has been set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing into them; 0x1 and 0x2 both lead through the
     * same 0x3 test in executeBindings, so either one recomputes everything.
     */
    @Override
    public void invalidateAll() {
        // The flag word is changed only under this lock, so a setter running while executeBindings
        // takes its snapshot cannot lose its bit.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports work still waiting: any nonzero bit, whether it came from setLine, invalidateAll or
     * the initial all-ones value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR ids; only BR.line is accepted, and false for any other id tells
     * the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Stores the object before raising bit 0x1, so the next pass reads the new line; a null
        // line is accepted and leaves every derived value at its default.
        this.mLine = Line;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then requests a rebind, which runs executeBindings
        // later rather than inside this call.
        notifyPropertyChanged(BR.line);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to handle; edits made
     * inside a StationLineInfo reach the views only when setLine is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty word under the lock, so bits raised while the views are being
        // updated cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the line is null: strings stay null, ints 0 and booleans
        // false.
        int busStatusNegative = 0;
        java.lang.String negativeStopsFromCurrentStationText = null;
        int busStatus = 0;
        java.lang.Integer linePositiveStopsFromCurrentStation = null;
        int linePositiveStopsFromCurrentStationInt = 0;
        java.lang.String linePositiveLineId = null;
        boolean linePositiveLineIdNotNull = false;
        java.lang.String linePositiveStopsFromCurrentStationText = null;
        java.lang.Integer lineNegativeStopsFromCurrentStation = null;
        int lineNegativeStopsFromCurrentStationInt = 0;
        java.lang.String lineNegativeLineId = null;
        boolean lineNegativeLineIdNotNull = false;
        java.lang.String linePositiveEndStationName = null;
        java.lang.String lineNegativeEndStationName = null;
        java.lang.String stringValueOfLinePositiveEndStationName = null;
        java.lang.String stringValueOfLineNegativeEndStationName = null;
        boolean linePositiveStopsFromCurrentStationGreater0 = false;
        boolean lineNegativeStopsFromCurrentStationGreater0 = false;
        boolean linePositiveStopsFromCurrentStationEqualsNegative1 = false;
        boolean lineNegativeStopsFromCurrentStationEqualsNegative1 = false;
        boolean linePositiveEndStationNameNotNull = false;
        boolean lineNegativeStopsFromCurrentStationTextNotNull = false;
        boolean positiveLineVisible = false;
        boolean negativeLineVisible = false;
        boolean positiveBusVisible = false;
        boolean negativeBusVisible = false;
        // Reads the field once into a local, so every getter below works on the same object even
        // if setLine runs meanwhile.
        com.fenvolin.buslive.model.StationLineInfo Line = mLine;
        java.lang.String lineName = null;

        // Bit 0x1 or 0x2 means the line changed or everything was invalidated; in either case
        // every derived value is rebuilt from scratch.
        if ((dirtyFlags & 0x3L) != 0) {
            // read line
            if (Line != null) {
                linePositiveStopsFromCurrentStation = Line.getPositiveStopsFromCurrentStation();
                busStatus = Line.getBusStatus();
                busStatusNegative = Line.getBusStatusNegative();
                linePositiveStopsFromCurrentStationText = Line.getPositiveStopsFromCurrentStationText();
                lineNegativeEndStationName = Line.getNegativeEndStationName();
                linePositiveEndStationName = Line.getPositiveEndStationName();
                lineNegativeStopsFromCurrentStation = Line.getNegativeStopsFromCurrentStation();
                linePositiveLineId = Line.getPositiveLineId();
                lineNegativeLineId = Line.getNegativeLineId();
                lineName = Line.getLineName();
                negativeStopsFromCurrentStationText = Line.getNegativeStopsFromCurrentStationText();
            }

            // safeUnbox turns a null Integer into 0, so a missing stop count behaves like zero
            // stops and hides its bus icon.
            linePositiveStopsFromCurrentStationInt = ViewDataBinding.safeUnbox(linePositiveStopsFromCurrentStation);
            // read "开往  " + line.negativeEndStationName
            stringValueOfLineNegativeEndStationName = ("开往  ") + (lineNegativeEndStationName);
            // read "开往  " + line.positiveEndStationName
            stringValueOfLinePositiveEndStationName = ("开往  ") + (linePositiveEndStationName);
            lineNegativeStopsFromCurrentStationInt = ViewDataBinding.safeUnbox(lineNegativeStopsFromCurrentStation);
            linePositiveLineIdNotNull = linePositiveLineId != null;
            lineNegativeLineIdNotNull = lineNegativeLineId != null;

            // Each pair of bits records which branch a ternary took: 0x200 or 0x100 for the
            // positive line id being present or absent, and below, 0x8 or 0x4 for the negative id.
            if ((dirtyFlags & 0x3L) != 0) {
                if (linePositiveLineIdNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lineNegativeLineIdNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            linePositiveStopsFromCurrentStationGreater0 = linePositiveStopsFromCurrentStationInt > 0;
            lineNegativeStopsFromCurrentStationGreater0 = lineNegativeStopsFromCurrentStationInt > 0;

            // Same scheme for the stop counts: 0x20 or 0x10 for a positive count above zero or
            // not, and 0x80 or 0x40 for the negative count.
            if ((dirtyFlags & 0x3L) != 0) {
                if (linePositiveStopsFromCurrentStationGreater0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lineNegativeStopsFromCurrentStationGreater0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // A second operand is computed only when its branch bit is set; with a null
        // negativeLineId, 0x4 is set instead, this test is skipped and negativeLineVisible ends up
        // false without the text being checked.
        if ((dirtyFlags & 0x8L) != 0) {
            // read line.negativeStopsFromCurrentStationText != null
            lineNegativeStopsFromCurrentStationTextNotNull = negativeStopsFromCurrentStationText != null;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // read line.positiveEndStationName != null
            linePositiveEndStationNameNotNull = linePositiveEndStationName != null;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // read line.negativeStopsFromCurrentStation == -1
            lineNegativeStopsFromCurrentStationEqualsNegative1 = lineNegativeStopsFromCurrentStationInt == -1;
        }
        // Worked case: a positive count of -1 fails the >0 test, sets 0x10, and this check makes
        // positiveBusVisible true; a count of 0 takes the same path but yields false, so only
        // counts above zero or exactly -1 show the icon.
        if ((dirtyFlags & 0x10L) != 0) {
            // read line.positiveStopsFromCurrentStation == -1
            linePositiveStopsFromCurrentStationEqualsNegative1 = linePositiveStopsFromCurrentStationInt == -1;
        }

        // A direction's row shows only when its line id is present and its second field is too:
        // the end station name for the positive row, the arrival text for the negative row.
        if ((dirtyFlags & 0x3L) != 0) {
            negativeLineVisible = lineNegativeLineIdNotNull ? lineNegativeStopsFromCurrentStationTextNotNull : false;
            positiveLineVisible = linePositiveLineIdNotNull ? linePositiveEndStationNameNotNull : false;
            positiveBusVisible = linePositiveStopsFromCurrentStationGreater0 ? true : linePositiveStopsFromCurrentStationEqualsNegative1;
            negativeBusVisible = lineNegativeStopsFromCurrentStationGreater0 ? true : lineNegativeStopsFromCurrentStationEqualsNegative1;
        }

        // On any line change, every view is written in one block; each destination label is the
        // fixed prefix followed by that direction's end station name.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineDirectionNegative, stringValueOfLineNegativeEndStationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineDirectionPositive, stringValueOfLinePositiveEndStationName);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.llNegativeLine, negativeLineVisible);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.llPositiveLine, positiveLineVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, lineName);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.mboundView4, positiveBusVisible);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.mboundView8, negativeBusVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeArrivalStatus, negativeStopsFromCurrentStationText);
            // After the arrival text is set, the bus status int goes to the shared setSrc adapter
            // together with a null string argument.
            com.fenvolin.common.databinding.ViewBindingAdapter.setSrc(this.negativeArrivalStatus, (java.lang.String) null, busStatusNegative);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveArrivalStatus, linePositiveStopsFromCurrentStationText);
            com.fenvolin.common.databinding.ViewBindingAdapter.setSrc(this.positiveArrivalStatus, (java.lang.String) null, busStatus);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): line
        flag 1 (0x2L): null
        flag 2 (0x4L): line.negativeLineId != null ? line.negativeStopsFromCurrentStationText != null : false
        flag 3 (0x8L): line.negativeLineId != null ? line.negativeStopsFromCurrentStationText != null : false
        flag 4 (0x10L): line.positiveStopsFromCurrentStation > 0 ? true : line.positiveStopsFromCurrentStation == -1
        flag 5 (0x20L): line.positiveStopsFromCurrentStation > 0 ? true : line.positiveStopsFromCurrentStation == -1
        flag 6 (0x40L): line.negativeStopsFromCurrentStation > 0 ? true : line.negativeStopsFromCurrentStation == -1
        flag 7 (0x80L): line.negativeStopsFromCurrentStation > 0 ? true : line.negativeStopsFromCurrentStation == -1
        flag 8 (0x100L): line.positiveLineId != null ? line.positiveEndStationName != null : false
        flag 9 (0x200L): line.positiveLineId != null ? line.positiveEndStationName != null : false
    flag mapping end*/
}
