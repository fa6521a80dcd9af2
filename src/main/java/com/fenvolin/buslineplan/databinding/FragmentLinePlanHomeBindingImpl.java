/*
 * Binds the home layout to its view model: two address rows, the expanded state with its icon and
 * label, the choice between the history block and the empty view, and two click actions. Setting
 * vm, or a change in any of three observed LiveData values, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, re-reads only
 * the inputs whose bits are set and pushes the results to the views. It runs the two included
 * bindings last. The click callbacks read mVm when the click arrives and forward to the view
 * model.
 */
package com.fenvolin.buslineplan.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;
import com.fenvolin.buslive.model.CommonlyAddress;
import com.fenvolin.buslineplan.model.TravelHistory;
import com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel;
import com.fenvolin.common.databinding.ViewBindingAdapter;

import java.util.List;

public class FragmentLinePlanHomeBindingImpl extends FragmentLinePlanHomeBinding implements com.fenvolin.buslineplan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 19 binding slots. Slot 1, the inner ConstraintLayout, includes two
        // commonly_address layouts whose bindings land in slots 7 and 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"commonly_address", "commonly_address"},
            new int[] {7, 8},
            new int[] {com.fenvolin.buslineplan.R.layout.commonly_address, com.fenvolin.buslineplan.R.layout.commonly_address});
        // Views that have ids but no expressions take slots 9 to 18. Slots 2 to 6 are the tagged
        // views that carry bound attributes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.iv_title, 9);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.ll_my_location, 10);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.tv_my_location, 11);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.ll_map_location, 12);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.tv_map_location, 13);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.tv_commonly_address, 14);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.more_address, 15);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.tv_title_history, 16);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.line_plan_recycler_view, 17);
        sViewsWithIds.put(com.fenvolin.buslineplan.R.id.tv_desc, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentLinePlanHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLinePlanHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 local fields, one per onFieldChange case: three LiveData values of the view
        // model and the two included bindings.
        super(bindingComponent, root, 5
            , (com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) bindings[7]
            , (com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        // Marks the included bindings as children of this one, so a rebind that either of them
        // requests is routed through this binding.
        setContainedBinding(this.address1);
        setContainedBinding(this.address2);
        // Removes the binding tags that marked these views in the inflated tree, leaving their
        // tags free for other use.
        this.clHistory.setTag(null);
        this.ivClean.setTag(null);
        this.ivMore.setTag(null);
        this.llEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.showMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenvolin.buslineplan.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.fenvolin.buslineplan.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with the single full-refresh bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so the next pass recomputes all outputs and also installs the click listeners,
                // which are set only under this bit.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own flags, so they are invalidated separately.
        address1.invalidateAll();
        address2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs them at the end of its own pass.
        if (address1.hasPendingBindings()) {
            return true;
        }
        if (address2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 marks a new view model. The masks 0x61, 0x64 and 0x68 all include it, so
            // all three LiveData values are read again and re-registered against the new instance.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData updates are observed only once a lifecycle owner is set, so the owner is also
        // passed on to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        address1.setLifecycleOwner(lifecycleOwner);
        address2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 3 match the updateLiveDataRegistration calls in executeBindings (addresses,
        // expanded state, history). Ids 1 and 4 are the included bindings, and any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowAddress((androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslive.model.CommonlyAddress>>) object, fieldId);
            case 1 :
                return onChangeAddress2((com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) object, fieldId);
            case 2 :
                return onChangeVmIsExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmTravelHistoryList((androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.TravelHistory>>) object, fieldId);
            case 4 :
                return onChangeAddress1((com.fenvolin.buslineplan.databinding.CommonlyAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowAddress(androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslive.model.CommonlyAddress>> VmShowAddress, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other property id returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress2(com.fenvolin.buslineplan.databinding.CommonlyAddressBinding Address2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits 0x2 and 0x10 appear in no mask of executeBindings. They only make the
                    // binding pending, while the included bindings refresh themselves through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTravelHistoryList(androidx.lifecycle.MutableLiveData<java.util.List<com.fenvolin.buslineplan.model.TravelHistory>> VmTravelHistoryList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress1(com.fenvolin.buslineplan.databinding.CommonlyAddressBinding Address1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel vm = mVm;
        CommonlyAddress vmShowAddressGet0 = null;
        CommonlyAddress vmShowAddressGet1 = null;
        Drawable vmIsExpandedIvMoreDrawable = null;
        String vmIsExpandedShowMoreText = null;
        List<TravelHistory> vmTravelHistoryListGetValue = null;
        boolean vmTravelHistoryListNotNull = false;
        boolean vmTravelHistoryListIsNull = false;
        boolean vmTravelHistoryListIsEmpty = false;
        boolean vmTravelHistoryListNotEmpty = false;
        boolean clHistoryVisible = false;
        boolean llEmptyVisible = false;

        // 0x6d covers the full-refresh and vm bits plus the three LiveData bits. A change to the
        // included-binding bits alone skips every read below.
        if ((dirtyFlags & 0x6dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                MutableLiveData<List<CommonlyAddress>> vmShowAddress = null;
                if (vm != null) {
                    // read vm.showAddress
                    vmShowAddress = vm.getShowAddress();
                }
                // Registers the observer on the current LiveData as field 0, or drops it when vm
                // or the LiveData is null, so a later change of value marks bit 0x1.
                updateLiveDataRegistration(0, vmShowAddress);

                List<CommonlyAddress> vmShowAddressGetValue = null;
                if (vmShowAddress != null) {
                    // read vm.showAddress.getValue()
                    vmShowAddressGetValue = vmShowAddress.getValue();
                }
                // A non-null list is read at indexes 0 and 1 without a size check, so it must hold
                // at least two entries. A null list leaves both rows bound to null.
                if (vmShowAddressGetValue != null) {
                    vmShowAddressGet0 = vmShowAddressGetValue.get(0);
                    vmShowAddressGet1 = vmShowAddressGetValue.get(1);
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                MutableLiveData<Boolean> vmIsExpanded = null;
                if (vm != null) {
                    // read vm.isExpanded
                    vmIsExpanded = vm.isExpanded();
                }
                updateLiveDataRegistration(2, vmIsExpanded);

                // safeUnbox turns a missing LiveData or a null value into false, so collapsed is
                // the default. Collapsed gives the s_expand_more label with icon_expand, and
                // expanded gives s_first_three with icon_fold.
                boolean vmIsExpandedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsExpanded != null ? vmIsExpanded.getValue() : null);

                // These bits are set only on the local copy and record which branch was taken:
                // 0x400 and 0x1000 for expanded, 0x200 and 0x800 for collapsed. Nothing later in
                // this pass tests them.
                if((dirtyFlags & 0x64L) != 0) {
                    if(vmIsExpandedGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                vmIsExpandedShowMoreText = ((vmIsExpandedGetValue) ? (showMore.getResources().getString(R.string.s_first_three)) : (showMore.getResources().getString(R.string.s_expand_more)));
                vmIsExpandedIvMoreDrawable = AppCompatResources.getDrawable(ivMore.getContext(), ((vmIsExpandedGetValue) ? R.drawable.icon_fold : R.drawable.icon_expand));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                MutableLiveData<List<TravelHistory>> vmTravelHistoryList = null;
                if (vm != null) {
                    // read vm.travelHistoryList
                    vmTravelHistoryList = vm.getTravelHistoryList();
                }
                updateLiveDataRegistration(3, vmTravelHistoryList);

                if (vmTravelHistoryList != null) {
                    // read vm.travelHistoryList.getValue()
                    vmTravelHistoryListGetValue = vmTravelHistoryList.getValue();
                }

                // A null list gives NotNull false and IsNull true; a non-null list gives the
                // reverse. Exactly one of 0x2000 and 0x4000, and one of 0x100 and 0x80, ends up
                // set on the local copy.
                vmTravelHistoryListNotNull = (vmTravelHistoryListGetValue) != (null);
                vmTravelHistoryListIsNull = (vmTravelHistoryListGetValue) == (null);

                if((dirtyFlags & 0x68L) != 0) {
                    if(vmTravelHistoryListNotNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(vmTravelHistoryListIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }

        // isEmpty is read only when the list is non-null (0x80 or 0x4000). For a null list it
        // stays false, and the IsNull and NotNull branches decide both visibilities instead.
        if ((dirtyFlags & 0x4080L) != 0) {
            if (vmTravelHistoryListGetValue != null) {
                vmTravelHistoryListIsEmpty = vmTravelHistoryListGetValue.isEmpty();
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                vmTravelHistoryListNotEmpty = !vmTravelHistoryListIsEmpty;
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // history shows only for a non-empty list, the empty view otherwise
            clHistoryVisible = ((vmTravelHistoryListNotNull) ? (vmTravelHistoryListNotEmpty) : (false));
            // Example: a null list gives true through the IsNull branch, an empty list gives true
            // through isEmpty, and a list with one entry gives false.
            llEmptyVisible = ((vmTravelHistoryListIsNull) ? (true) : (vmTravelHistoryListIsEmpty));
        }

        if ((dirtyFlags & 0x61L) != 0) {
                this.address1.setCommonlyAddress(vmShowAddressGet0);
                this.address2.setCommonlyAddress(vmShowAddressGet1);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                ViewBindingAdapter.isVisible(this.clHistory, clHistoryVisible);
                ViewBindingAdapter.isVisible(this.llEmpty, llEmptyVisible);
        }
        // The listeners do not depend on vm, so they are attached only on a full refresh; vm is
        // looked up when a click arrives.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdapter.setOnClick(this.ivClean, mCallback2);
            ViewBindingAdapter.setOnClick(this.showMore, mCallback3);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.ivMore, vmIsExpandedIvMoreDrawable);
                TextViewBindingAdapter.setText(this.showMore, vmIsExpandedShowMoreText);
        }
        // The included bindings are executed last, after this pass has handed them their new
        // addresses.
        executeBindingsOn(address1);
        executeBindingsOn(address2);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A null vm at click time makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel vm = mVm;
                if (vm != null) {
                    vm.clearHistory();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.fenvolin.buslineplan.viewmodel.LinePlanHomeViewModel vm = mVm;
                if (vm != null) {
                    vm.toggleExpand();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
