/*
 * Locates the views of the line-detail layout and does nothing more. A static table maps each view
 * id to a slot in a 44-element array, mapBindings fills that array from the inflated root, and the
 * constructor hands the slots to the superclass fields. setVm only stores the model,
 * executeBindings only clears the dirty flags and onFieldChange ignores every change. As a result,
 * this binding writes no value to any view.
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

public class ActivityLineDetailBindingImpl extends ActivityLineDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each number is the slot in the bindings array that the constructor reads for that id. Slot 0
    // belongs to the root, which has no entry here. Changing a number requires changing the
    // matching bindings[...] cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_switch, 1);
    sViewsWithIds.put(R.id.tv_line_name, 2);
    sViewsWithIds.put(R.id.tv_depart_name, 3);
    sViewsWithIds.put(R.id.iv_arrow_right, 4);
    sViewsWithIds.put(R.id.tv_arrive_name, 5);
    sViewsWithIds.put(R.id.tv_run_time, 6);
    sViewsWithIds.put(R.id.rl_card, 7);
    sViewsWithIds.put(R.id.ll_current_stop, 8);
    sViewsWithIds.put(R.id.tv_prefix, 9);
    sViewsWithIds.put(R.id.tv_current_stop, 10);
    sViewsWithIds.put(R.id.tv_suffix, 11);
    sViewsWithIds.put(R.id.ll_live_data, 12);
    sViewsWithIds.put(R.id.ll_first_bus, 13);
    sViewsWithIds.put(R.id.iv_first_signal, 14);
    sViewsWithIds.put(R.id.tv_first_distance, 15);
    sViewsWithIds.put(R.id.v_first_divider, 16);
    sViewsWithIds.put(R.id.tv_fisrt_time, 17);
    sViewsWithIds.put(R.id.ll_second_bus, 18);
    sViewsWithIds.put(R.id.iv_second_signal, 19);
    sViewsWithIds.put(R.id.tv_second_distance, 20);
    sViewsWithIds.put(R.id.v_second_divider, 21);
    sViewsWithIds.put(R.id.tv_second_time, 22);
    sViewsWithIds.put(R.id.tv_nodata_desc, 23);
    sViewsWithIds.put(R.id.rv_list, 24);
    sViewsWithIds.put(R.id.ll_left_float_stop, 25);
    sViewsWithIds.put(R.id.tv_left_float_stop, 26);
    sViewsWithIds.put(R.id.ll_right_float_stop, 27);
    sViewsWithIds.put(R.id.tv_right_float_stop, 28);
    sViewsWithIds.put(R.id.banner, 29);
    sViewsWithIds.put(R.id.iv_close_banner, 30);
    sViewsWithIds.put(R.id.ll_map, 31);
    sViewsWithIds.put(R.id.iv_map, 32);
    sViewsWithIds.put(R.id.tv_map, 33);
    sViewsWithIds.put(R.id.ll_collect, 34);
    sViewsWithIds.put(R.id.iv_collect, 35);
    sViewsWithIds.put(R.id.tv_collect, 36);
    sViewsWithIds.put(R.id.ll_refresh, 37);
    sViewsWithIds.put(R.id.iv_refresh, 38);
    sViewsWithIds.put(R.id.ll_remind, 39);
    sViewsWithIds.put(R.id.iv_remind, 40);
    sViewsWithIds.put(R.id.tv_remind, 41);
    sViewsWithIds.put(R.id.ll_take_bus, 42);
    sViewsWithIds.put(R.id.iv_take_bus, 43);
  }
  /**
   * The root LinearLayout from slot 0. It is not in the id table, so it is kept here rather than
   * as a public superclass field.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set. The constructor's invalidateAll replaces this with 2, and
   * executeBindings resets it to 0, so hasPendingBindings is true only until the next binding
   * pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityLineDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 44 is one more than the highest slot, 43, so the array covers slot 0 for the root plus the
    // 43 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }

  private ActivityLineDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are passed because nothing is observed. Each cast picks the slot recorded
    // for its view's id; for example, ivArrowRight takes bindings[4] because R.id.iv_arrow_right
    // maps to 4.
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[29]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[40]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[43]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[39]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[42]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[21]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is the only bit this binding sets. Nothing here reads which bit is set, only whether
        // any bit is set.
        mDirtyFlags = 2L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((com.fenvolin.buslive.viewmodel.LineDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Unlike the line-collection binding, this sets no dirty bit, sends no BR.vm notification and
   * requests no rebind, since no view reads the model.
   */
  public void setVm(@Nullable com.fenvolin.buslive.viewmodel.LineDetailViewModel Vm) {
    this.mVm = Vm;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass. Without it, hasPendingBindings would stay true after
      // every rebind.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so there is no change here to handle.
    return false;
  }
}
