/*
 * Concrete binding for the line map detail layout: it locates the root and the 45 id-bearing
 * views, passes them to the parent constructor, and keeps the dirty-flag state that drives
 * rebinding. Construction runs mapBindings over the view tree, stores and tags the root, then
 * calls invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings does
 * nothing except clear the flags. setVariable is the generic entry that routes the vm id to setVm,
 * and mDirtyFlags is the only mutable state, read and written while holding the binding's own
 * lock.
 */
package com.fenvolin.buslive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.BR;
import com.fenvolin.buslive.R;

public class ActivityLineMapDetailBindingImpl extends ActivityLineMapDetailBinding  {

    /**
     * This layout includes no other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so ids
     * start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_wrapper, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.bottom_sheets, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.ll_switch, 5);
        sViewsWithIds.put(R.id.tv_line_name, 6);
        sViewsWithIds.put(R.id.tv_depart_name, 7);
        sViewsWithIds.put(R.id.iv_arrow_right, 8);
        sViewsWithIds.put(R.id.tv_arrive_name, 9);
        sViewsWithIds.put(R.id.tv_run_time, 10);
        sViewsWithIds.put(R.id.rl_card, 11);
        sViewsWithIds.put(R.id.ll_current_stop, 12);
        sViewsWithIds.put(R.id.tv_prefix, 13);
        sViewsWithIds.put(R.id.tv_current_stop, 14);
        sViewsWithIds.put(R.id.tv_suffix, 15);
        sViewsWithIds.put(R.id.ll_live_data, 16);
        sViewsWithIds.put(R.id.ll_first_bus, 17);
        sViewsWithIds.put(R.id.iv_first_signal, 18);
        sViewsWithIds.put(R.id.tv_first_distance, 19);
        sViewsWithIds.put(R.id.v_first_divider, 20);
        sViewsWithIds.put(R.id.tv_fisrt_time, 21);
        sViewsWithIds.put(R.id.ll_second_bus, 22);
        sViewsWithIds.put(R.id.iv_second_signal, 23);
        sViewsWithIds.put(R.id.tv_second_distance, 24);
        sViewsWithIds.put(R.id.v_second_divider, 25);
        sViewsWithIds.put(R.id.tv_second_time, 26);
        sViewsWithIds.put(R.id.tv_nodata_desc, 27);
        sViewsWithIds.put(R.id.rv_list, 28);
        sViewsWithIds.put(R.id.ll_left_float_stop, 29);
        sViewsWithIds.put(R.id.tv_left_float_stop, 30);
        sViewsWithIds.put(R.id.ll_right_float_stop, 31);
        sViewsWithIds.put(R.id.tv_right_float_stop, 32);
        sViewsWithIds.put(R.id.banner, 33);
        sViewsWithIds.put(R.id.iv_close_banner, 34);
        sViewsWithIds.put(R.id.ll_collect, 35);
        sViewsWithIds.put(R.id.iv_collect, 36);
        sViewsWithIds.put(R.id.tv_collect, 37);
        sViewsWithIds.put(R.id.ll_refresh, 38);
        sViewsWithIds.put(R.id.iv_refresh, 39);
        sViewsWithIds.put(R.id.ll_remind, 40);
        sViewsWithIds.put(R.id.iv_remind, 41);
        sViewsWithIds.put(R.id.tv_remind, 42);
        sViewsWithIds.put(R.id.ll_take_bus, 43);
        sViewsWithIds.put(R.id.iv_take_bus, 44);
        sViewsWithIds.put(R.id.iv_back, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Entry used after inflation: mapBindings walks root and returns an array of 46 entries, the
     * root at index 0 and one per id in sViewsWithIds at 1 to 45, so the size is the highest slot
     * plus one.
     */
    public ActivityLineMapDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers link the static block to the casts below: each index must equal the slot its id
     * was put at, e.g. R.id.banner was put at 33, so bindings[33] is cast to Banner and passed
     * first, and R.id.iv_back at 45 gives ivBack. Changing a slot without updating its cast yields
     * the wrong view or a ClassCastException.
     */
    private ActivityLineMapDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes no Observable fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[33]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[43]
            , (com.amap.api.maps.MapView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[25]
            );
        // Index 0 is the layout root, a RelativeLayout that has no public field of its own.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has used the layout's tags to find the
        // views.
        this.mboundView0.setTag(null);
        // Associates this binding with root so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the lock on this keeps mDirtyFlags consistent with hasPendingBindings and
        // executeBindings, which read and reset it under the same lock.
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets it.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings later rather than right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the flags start as all ones, until the first
            // executeBindings, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only when variableId is BR.vm; any other id is ignored and reported with
        // false. A non-null object of another class throws ClassCastException at the cast, while
        // null is accepted.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.fenvolin.buslive.viewmodel.LineMapDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference that getVm returns; it neither requests a rebind nor notifies
     * listeners.
     */
    public void setVm(@Nullable com.fenvolin.buslive.viewmodel.LineMapDetailViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observable field is registered and there is no
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every dirty bit; with no binding expressions, this is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
