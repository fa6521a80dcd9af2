/*
 * Inflates a data-binding layout, obtains a ViewModel and binds it to that layout, tying the
 * ViewModel to this fragment's lifecycle. onCreateView must run before initDataBinding, because
 * that step reads mBinding. The ViewModel comes from initViewModel when a subclass overrides it.
 * Otherwise it is built from the subclass's second type argument through an activity-scoped
 * ViewModelProvider, so fragments of one activity asking for the same class share one instance.
 */
package com.fenvolin.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindingFragment<V : ViewDataBinding, VM : BaseViewModel> : LazyLoadFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    open lateinit var mBinding: V

    /**
     * viewModel 可以是任何类型，只要继承自BaseViewModel
     */
    open var mViewModel: VM? = null

    /**
     * 绑定到View的variable，这里设置的是viewModel
     */
    open var mViewModelId = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<V>(inflater, getLayoutRes(), container, false)
        return mBinding.root
    }

    override fun initDataBinding() {
        mViewModel = initViewModel()
        if (mViewModel == null) {
            // Falls back to the second generic argument of the subclass, or BaseViewModel
            var modelClass: Class<*>
            val type = javaClass.genericSuperclass
            // Only the immediate superclass's arguments are read, so a subclass like Foo :
            // BaseDataBindingFragment<FooBinding, FooViewModel> resolves FooViewModel; a
            // non-parameterized superclass falls back to BaseViewModel.
            if (type is ParameterizedType) {
                modelClass = type.actualTypeArguments[1] as Class<VM>
            } else {
                modelClass = BaseViewModel::class.java
            }
            mViewModel = createViewModel(this, modelClass as Class<VM>)
        }

        mViewModelId = getInitVariableId()
        mBinding.setVariable(mViewModelId, mViewModel)
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        mViewModel?.let {
            // The ViewModel then receives this fragment's lifecycle events.
            lifecycle.addObserver(it)
        }
        mViewModel?.attachView()
    }

    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        // Release this view's binding so it stops observing before the view is recreated.
        mBinding.unbind()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
    }

    open fun initViewModel(): VM? {
        return null
    }

    /**
     * Scoped to the host activity, so the instance outlives this fragment and is reused while the
     * activity lives.
     */
    open fun <T : ViewModel> createViewModel(fragment: Fragment, cls: Class<T>): T {
        return ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(cls)
    }


    /**
     * Returns the layout variable id that receives the ViewModel.
     */
    abstract fun getInitVariableId(): Int


}
