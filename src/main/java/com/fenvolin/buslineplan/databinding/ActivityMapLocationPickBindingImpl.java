/*
 * Binds the map location pick screen to its view model. A LiveData of pick info supplies the tips,
 * title, detail and button text, and decides whether the bottom panel shows. A tap on the position
 * image calls the view model's getCurrentLocation. setVm and LiveData change notices set bits in
 * mDirtyFlags and ask for a rebind; executeBindings then takes those bits, walks vm to LiveData to
 * value, and pushes the results into the views. Bit 0x1 marks a LiveData change, 0x2 a new view
 * model and 0x4 a full invalidation.
 */
package com.fenvolin.buslineplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.BR;
import com.fenvolin.buslineplan.R;

public class ActivityMapLocationPickBindingImpl extends ActivityMapLocationPickBinding implements com.fenvolin.buslineplan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the map view is found by id. Slots 1 to 6 come from views the layout marks for
        // binding, and slot 0 is the root, which fills the 8-slot array.
        sViewsWithIds.put(R.id.mapView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvTips;
    @NonNull
    private final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.TextView tvDetail;
    // listeners
    private final View.OnClickListener mCallback2;

    public ActivityMapLocationPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMapLocationPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the pick-info LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.amap.api.maps.MapView) bindings[7]
            );
        // Each bound view has its tag cleared once it has been mapped into the bindings array.
        this.button.setTag(null);
        this.clBottom.setTag(null);
        this.imgPosition.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTips = (android.widget.TextView) bindings[2];
        this.tvTips.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvDetail = (android.widget.TextView) bindings[4];
        this.tvDetail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenvolin.buslineplan.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that reattaches the click listener, so the listener is set
                // on a full invalidation and not on vm or LiveData updates.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this binding does not hold
        // that variable.
        if (BR.vm == variableId) {
            setVm((com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Example: a setVm after the first pass leaves the flags at 0x2. 0x2 & 0x7 is nonzero,
            // so the texts and panel visibility are recomputed. 0x2 & 0x4 is zero, so the click
            // listener is left as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; any other id
                // reports no change.
                return onChangeVmMapPickLocationInfo((androidx.lifecycle.MutableLiveData<com.fenvolin.buslineplan.model.MapPickLocationInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMapPickLocationInfo(androidx.lifecycle.MutableLiveData<com.fenvolin.buslineplan.model.MapPickLocationInfo> VmMapPickLocationInfo, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1, and returning true lets the base class
        // schedule a rebind.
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
            // Copying and then zeroing the flags under the lock means any change that arrives
            // during this pass sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        boolean vmIsVisible = false;
        com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel vm = mVm;
        java.lang.String vmDetail = null;
        java.lang.String vmTitle = null;
        com.fenvolin.buslineplan.model.MapPickLocationInfo vmMapPickLocationInfoGetValue = null;
        java.lang.String vmMapPickLocationInfoButtonText = null;
        androidx.lifecycle.MutableLiveData<com.fenvolin.buslineplan.model.MapPickLocationInfo> vmMapPickLocationInfo = null;
        java.lang.String vmTips = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.mapPickLocationInfo
                    vmMapPickLocationInfo = vm.getMapPickLocationInfo();
                }
                // Runs even when vm or its LiveData is null. The old observer on slot 0 is dropped
                // when the view model changes or is cleared, and the new LiveData, if any, takes
                // its place.
                updateLiveDataRegistration(0, vmMapPickLocationInfo);


                if (vmMapPickLocationInfo != null) {
                    // read vm.mapPickLocationInfo.getValue()
                    vmMapPickLocationInfoGetValue = vmMapPickLocationInfo.getValue();
                }


                // When the LiveData holds no value, all four strings stay null and the text views
                // are cleared.
                if (vmMapPickLocationInfoGetValue != null) {
                    // read vm.mapPickLocationInfo.getValue().buttonText
                    vmMapPickLocationInfoButtonText = vmMapPickLocationInfoGetValue.getButtonText();
                    // read vm.mapPickLocationInfo.getValue().detail
                    vmDetail = vmMapPickLocationInfoGetValue.getDetail();
                    // read vm.mapPickLocationInfo.getValue().tips
                    vmTips = vmMapPickLocationInfoGetValue.getTips();
                    // read vm.mapPickLocationInfo.getValue().title
                    vmTitle = vmMapPickLocationInfoGetValue.getTitle();
                }


                // read vm.mapPickLocationInfo.getValue() != null
                vmIsVisible = (vmMapPickLocationInfoGetValue) != (null);
        }
        // The panel flag is true only when a value exists. A null vm, null LiveData or null value
        // all give false, together with null texts.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, vmMapPickLocationInfoButtonText);
            com.fenvolin.common.databinding.ViewBindingAdapter.isVisible(this.clBottom, vmIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, vmTips);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetail, vmDetail);
        }
        // Reached on the first pass and after each invalidateAll, because only those set 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            com.fenvolin.common.databinding.ViewBindingAdapter.setOnClick(this.imgPosition, mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * sourceId is not consulted, since 1 is the only callback id this binding creates.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // The null check runs against the local copy of mVm read above. With no view model the tap
        // does nothing; otherwise it calls getCurrentLocation.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.getCurrentLocation();
        }
    }
}
