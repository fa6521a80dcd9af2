/*
 * Implements two-way binding for the commonly-address edit screen. Views are located once through
 * mapBindings, and a dirty-flag word records what has changed. executeBindings pushes the model's
 * remark into the remark field, and the inverse listener writes user edits back to the model. The
 * included pick-address layout is registered as a contained binding, so invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to it. Flag bits: 0x1 means the
 * include changed, 0x2 means the model was replaced, and 0x4 means a full refresh was requested.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;

public class ActivityCommonlyAddressEditBindingImpl extends ActivityCommonlyAddressEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots. Slot 1 hosts the included pick-address layout, whose binding lands in
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_pick_address"},
            new int[] {5},
            new int[] {R.layout.layout_pick_address});
        // Views that have ids but no expressions get slots 6 to 9, so the constructor can pick
        // them out of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_bg, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.et_address, 8);
        sViewsWithIds.put(R.id.history_recycler_view, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Fires when the remark text changes in the view. It copies the text into the model's remark
     * only when a model is set, so edits made before setVm are not stored.
     */
    private InverseBindingListener etRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.remark
            //         is vm.setRemark((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etRemark);
            // localize variables for thread safety
            com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.setRemark(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private  long mDirtyFlags = -1L;

    public ActivityCommonlyAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCommonlyAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the include is the one observed field, with id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.etRemark.setTag(null);
        // Registers the include, so its changes reach onFieldChange and its bindings run along
        // with this one.
        setContainedBinding(this.layoutPickAddress);
        this.llAddress.setTag(null);
        this.llRemark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 falls inside both masks that executeBindings tests,
                // so a full refresh covers every other bit.
                mDirtyFlags = 0x4L;
        }
        layoutPickAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPickAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reread the remark without reinstalling the
            // text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPickAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPickAddress((com.fenvolin.buslineplan.databinding.LayoutPickAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPickAddress(LayoutPickAddressBinding LayoutPickAddress, int fieldId) {
        // Only a whole-object change of the include sets bit 0x1; a single-property change returns
        // false.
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
        // Copies and clears the flags under the lock, so any change that arrives during this pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmRemark = null;
        com.fenvolin.buslineplan.viewmodel.CommonlyAddressEditViewModel vm = mVm;

        // Mask 0x6 matches a new model or a full refresh. After setVm alone the flags are 0x2, and
        // 0x2 & 0x6 is nonzero, so the remark is reread. A null model leaves vmRemark null, and
        // null is written to the field.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.remark
                    vmRemark = vm.getRemark();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, vmRemark);
        }
        // Only a full refresh installs the watcher, the simple type and the backgrounds. With
        // flags 0x2, 0x2 & 0x4 is 0, so none of these is redone.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRemarkandroidTextAttrChanged);
            this.layoutPickAddress.setSimpleType(true);
            com.fenvolin.common.databinding.ViewBindingAdapter.setBackGround(this.llAddress, 16, getColorFromResource(this.llAddress, R.color.line_plan_color_edit_bg), 0, (java.lang.Integer)null);
            com.fenvolin.common.databinding.ViewBindingAdapter.setBackGround(this.llRemark, 6, getColorFromResource(this.llRemark, R.color.line_plan_color_edit_bg), 0, (java.lang.Integer)null);
        }
        // Applies the include's pending bindings in the same pass.
        executeBindingsOn(layoutPickAddress);
    }
    /* flag mapping
        flag 0 (0x1L): layoutPickAddress
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
