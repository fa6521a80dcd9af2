/*
 * Binds the car-number search screen: the view model's recycler model supplies an adapter and a
 * live list, and both are pushed into the RecyclerView. setVm stores the view model and sets bit
 * 1, a change in the watched list (local field 0) sets bit 0, and bit 2 means a full refresh.
 * executeBindings reads vm.rvm with its adapter and data and moves the LiveData observer to the
 * current source. It then hands the current list and adapter to setRecyclerViewOption. The search
 * bar, box and clear icon are only looked up by id.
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

public class ActivitySearchCarNoBindingImpl extends ActivitySearchCarNoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views without expressions are found by id. rvList, which is bound, is found by its binding
    // tag in slot 1, so this table starts at slot 2.
    sViewsWithIds.put(R.id.ll_search, 2);
    sViewsWithIds.put(R.id.et_search, 3);
    sViewsWithIds.put(R.id.iv_clear, 4);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySearchCarNoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivitySearchCarNoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the single observer slot used for the LiveData list.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the list view's marker tag after mapping, as is done for the root.
    this.rvList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 (value 4) is the full-refresh bit; the 0x7 mask in executeBindings includes it.
        mDirtyFlags = 4L;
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
      setVm((com.fenvolin.buslive.viewmodel.SearchCarNoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.fenvolin.buslive.viewmodel.SearchCarNoViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmRvmData((androidx.lifecycle.LiveData<java.util.List<com.fenvolin.buslive.model.SearchCarModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmRvmData(androidx.lifecycle.LiveData<java.util.List<com.fenvolin.buslive.model.SearchCarModel>> VmRvmData, int fieldId) {
    // Only a whole-value change (BR._all) marks the list dirty, and returning true asks for a
    // rebind; any other id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenvolin.buslive.viewmodel.SearchCarNoViewModel vm = mVm;
    java.util.List<com.fenvolin.buslive.model.SearchCarModel> vmRvmDataGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<com.fenvolin.buslive.model.SearchCarModel>> vmRvmData = null;
    com.fenvolin.common.databinding.viewmodel.RecyclerViewModel<com.fenvolin.buslive.model.SearchCarModel,com.fenvolin.buslive.databinding.SearchCarnoResultListItemBinding> vmRvm = null;
    com.fenvolin.common.databinding.adapter.BaseRecyclerBindingAdapter<com.fenvolin.buslive.model.SearchCarModel,com.fenvolin.buslive.databinding.SearchCarnoResultListItemBinding> vmRvmAdapter = null;
    com.scwang.smart.refresh.layout.listener.OnRefreshListener vmRvmRefreshListener = null;

    // 0x7 covers all three bits, so a new vm, a changed list or a full refresh all re-read the
    // chain. A null vm or rvm leaves the adapter and the list null.
    if ((dirtyFlags & 0x7L) != 0) {



        if (vm != null) {
          // read vm.rvm
          vmRvm = vm.getRvm();
        }

        if ((dirtyFlags & 0x6L) != 0) {

            if (vmRvm != null) {
              // read vm.rvm.refreshListener
              vmRvmRefreshListener = vmRvm.getRefreshListener();
            }
        }

        if (vmRvm != null) {
          // read vm.rvm.adapter
          vmRvmAdapter = vmRvm.getAdapter();
          // read vm.rvm.data
          vmRvmData = vmRvm.getData();
        }
        // This runs even when vmRvmData is null, so switching to a view model without data drops
        // the observer on the old LiveData.
        updateLiveDataRegistration(0, vmRvmData);


        if (vmRvmData != null) {
          // read vm.rvm.data.getValue()
          vmRvmDataGetValue = vmRvmData.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Passes null for the load-more listener and the page info; only the list and the adapter
      // come from the view model.
      com.fenvolin.common.databinding.RecyclerViewBindingAdapter.setRecyclerViewOption(this.rvList, vmRvmDataGetValue, vmRvmAdapter, (com.chad.library.adapter.base.listener.OnLoadMoreListener) null, (com.fenvolin.common.databinding.service.RecyclerViewService.PageInfo) null);
    }
  }
}
