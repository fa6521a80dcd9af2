/*
 * Fills the item_station_detail_up layout from a StationLineInfo that carries data for both
 * directions of a line: the line name, a caption plus an arrival text and status for each
 * direction, the two direction rows, and two icons whose visibility follows the stop counts.
 * setLine and invalidateAll mark bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later snapshots and clears those bits, reads each line property once, derives
 * the captions and visibility flags and writes every view in one block. Both directions go through
 * the same steps except for the test that decides whether each row is visible.
 */
package com.fenvolin.buslive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;
import com.fenvolin.buslive.model.StationLineInfo;
import com.fenvolin.common.databinding.ViewBindingAdapter;

public class ItemStationDetailUpBindingImpl extends ItemStationDetailUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only ll_line_name, in slot 10, is located by id; the other ten slots hold the root and views
     * that carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bound by expressions but not exposed on the base class; this text view shows the line name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Icon for the positive direction, shown when buses there are more than zero stops away.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Icon for the negative direction, shown under the same rule using the negative stop count.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ItemStationDetailUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // Eleven slots, numbered 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemStationDetailUpBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Slots reach the base constructor in its parameter order: 7 negative caption, 3 positive
        // caption, 10 line-name container, 6 negative row, 2 positive row, 9 negative arrival text
        // and 5 positive arrival text.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the binding tags of the views found by tag; the line-name container was found by
        // id and is not touched.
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
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first binding pass fills every view.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_line_name, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces executeBindings to recompute every view.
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
        // Returns false for any variable id other than BR.line.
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
            // 0x1 marks the line as changed; the views update in the next binding pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding for BR.line.
        notifyPropertyChanged(BR.line);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setLine during this pass leaves a new
        // bit and another rebind instead of being missed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationLineInfo line = mLine;
        int lineBusStatus = 0;
        int lineBusStatusNegative = 0;
        java.lang.String lineNegativeStopsFromCurrentStationText = null;
        java.lang.String linePositiveEndStationName = null;
        java.lang.String negativeDirectionText = null;
        java.lang.String positiveDirectionText = null;
        boolean linePositiveLineIdNotNull = false;
        boolean lineNegativeLineIdNotNull = false;
        boolean linePositiveStopsGreaterThanZero = false;
        boolean lineNegativeStopsGreaterThanZero = false;
        java.lang.String linePositiveStopsFromCurrentStationText = null;
        java.lang.String lineLineName = null;
        boolean positiveLineVisible = false;
        boolean negativeLineVisible = false;

        // Taken when line changed or a full rebind is pending. The boxed counts and ids stay local
        // because only derived values leave this block. With a null line both texts stay null,
        // both statuses stay 0 and both counts unbox to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer linePositiveStopsFromCurrentStation = null;
            java.lang.Integer lineNegativeStopsFromCurrentStation = null;
            java.lang.String linePositiveLineId = null;
            java.lang.String lineNegativeLineId = null;
            java.lang.String lineNegativeEndStationName = null;

            if (line != null) {
                // read line.positiveStopsFromCurrentStation
                linePositiveStopsFromCurrentStation = line.getPositiveStopsFromCurrentStation();
                // read line.busStatus
                lineBusStatus = line.getBusStatus();
                // read line.busStatusNegative
                lineBusStatusNegative = line.getBusStatusNegative();
                // read line.positiveStopsFromCurrentStationText
                linePositiveStopsFromCurrentStationText = line.getPositiveStopsFromCurrentStationText();
                // read line.negativeEndStationName
                lineNegativeEndStationName = line.getNegativeEndStationName();
                // read line.positiveEndStationName
                linePositiveEndStationName = line.getPositiveEndStationName();
                // read line.negativeStopsFromCurrentStation
                lineNegativeStopsFromCurrentStation = line.getNegativeStopsFromCurrentStation();
                // read line.positiveLineId
                linePositiveLineId = line.getPositiveLineId();
                // read line.negativeLineId
                lineNegativeLineId = line.getNegativeLineId();
                // read line.lineName
                lineLineName = line.getLineName();
                // read line.negativeStopsFromCurrentStationText
                lineNegativeStopsFromCurrentStationText = line.getNegativeStopsFromCurrentStationText();
            }

            // read ViewDataBinding.safeUnbox(line.positiveStopsFromCurrentStation)
            int safeUnboxLinePositiveStopsFromCurrentStation = ViewDataBinding.safeUnbox(linePositiveStopsFromCurrentStation);
            // read "开往  " + line.negativeEndStationName
            negativeDirectionText = "开往  " + lineNegativeEndStationName;
            // read "开往  " + line.positiveEndStationName
            positiveDirectionText = "开往  " + linePositiveEndStationName;
            // read ViewDataBinding.safeUnbox(line.negativeStopsFromCurrentStation)
            int safeUnboxLineNegativeStopsFromCurrentStation = ViewDataBinding.safeUnbox(lineNegativeStopsFromCurrentStation);
            // read (line.positiveLineId) != (null)
            linePositiveLineIdNotNull = linePositiveLineId != null;
            // read (line.negativeLineId) != (null)
            lineNegativeLineIdNotNull = lineNegativeLineId != null;
            // These repeated mask checks always pass here and record branch bits in the local
            // copy: 0x20 or 0x10 when the positive id is present or absent, and 0x8 or 0x4 for the
            // negative id.
            if ((dirtyFlags & 0x3L) != 0) {
                if (linePositiveLineIdNotNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (lineNegativeLineIdNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read (ViewDataBinding.safeUnbox(line.positiveStopsFromCurrentStation)) > (0)
            linePositiveStopsGreaterThanZero = safeUnboxLinePositiveStopsFromCurrentStation > 0;
            // read (ViewDataBinding.safeUnbox(line.negativeStopsFromCurrentStation)) > (0)
            lineNegativeStopsGreaterThanZero = safeUnboxLineNegativeStopsFromCurrentStation > 0;
        }

        // read (line.negativeStopsFromCurrentStationText) != (null)
        boolean lineNegativeStopsTextNotNull = (dirtyFlags & 0x8L) != 0 && lineNegativeStopsFromCurrentStationText != null;
        // read (line.positiveEndStationName) != (null)
        boolean linePositiveEndStationNameNotNull = (dirtyFlags & 0x20L) != 0 && linePositiveEndStationName != null;

        // A row shows only when its line id is present; beyond that the positive row needs a
        // non-null end station name and the negative row needs non-null stops text, so a positive
        // id with a null end name hides the positive row. The 0x20 and 0x8 bits tested above are
        // set only inside the 0x3 block, so both tests are false when no rebind bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            positiveLineVisible = linePositiveLineIdNotNull ? linePositiveEndStationNameNotNull : false;
            negativeLineVisible = lineNegativeLineIdNotNull ? lineNegativeStopsTextNotNull : false;
        }

        // All eleven view writes run together whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each caption is the fixed prefix plus that direction's end station name; Java
            // concatenation turns a null name into the text null.
            TextViewBindingAdapter.setText(this.lineDirectionNegative, negativeDirectionText);
            TextViewBindingAdapter.setText(this.lineDirectionPositive, positiveDirectionText);
            ViewBindingAdapter.isVisible(this.llNegativeLine, negativeLineVisible);
            ViewBindingAdapter.isVisible(this.llPositiveLine, positiveLineVisible);
            TextViewBindingAdapter.setText(this.mboundView1, lineLineName);
            // Each direction icon shows only for a count above 0: 3 stops shows it, while 0 or a
            // null count, which unboxes to 0, hides it.
            ViewBindingAdapter.isVisible(this.mboundView4, linePositiveStopsGreaterThanZero);
            ViewBindingAdapter.isVisible(this.mboundView8, lineNegativeStopsGreaterThanZero);
            TextViewBindingAdapter.setText(this.negativeArrivalStatus, lineNegativeStopsFromCurrentStationText);
            // Each arrival text gets its own direction's status: busStatusNegative for the
            // negative row and busStatus for the positive row.
            ViewBindingAdapter.setSrc(this.negativeArrivalStatus, (java.lang.String) null, lineBusStatusNegative);
            TextViewBindingAdapter.setText(this.positiveArrivalStatus, linePositiveStopsFromCurrentStationText);
            ViewBindingAdapter.setSrc(this.positiveArrivalStatus, (java.lang.String) null, lineBusStatus);
        }
    }

    // dirty flag
    // flag mapping
    //         flag 0 (0x1L): line
    //         flag 1 (0x2L): null
    // flag mapping end
    private	long	mDirtyFlags	=	0xffffffffffffffffL;
}
