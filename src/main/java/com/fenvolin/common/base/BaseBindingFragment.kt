/*
 * Inflates a fragment's view from the ViewBinding class given as its first type argument. In
 * initDataBinding it attaches a ViewModel taken from initViewModel or created from the second type
 * argument. onCreateView sets mBinding; initDataBinding sets mViewModel, adds it as a lifecycle
 * observer and calls attachView.
 */
package com.fenvolin.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseBindingFragment<V : ViewBinding, VM : BaseViewModel> : LazyLoadFragment() {

    lateinit var mBinding: V

    var mViewModel: VM? = null

    var mViewModelId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val type = javaClass.getGenericSuperclass()
        // Index 0 must be a concrete binding class. The three-argument inflate is called with
        // attachToParent false, so the returned root is not added to container here.
        val vbClass: Type = (type as ParameterizedType).getActualTypeArguments()[0]
        val inflate: Method =
            (vbClass as Class<*>).getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
        mBinding = inflate.invoke(null, getLayoutInflater(), container, false) as V
        return mBinding.getRoot()
    }

    override fun initDataBinding() {
        mViewModel = initViewModel()
        if (mViewModel == null) {
            val modelClass: Class<BaseViewModel>
            val type = javaClass.getGenericSuperclass()
            if (type is ParameterizedType) {
                modelClass = type.actualTypeArguments[1] as Class<BaseViewModel>
            } else {
                modelClass = BaseViewModel::class.java
            }
            mViewModel = createViewModel(this, modelClass) as VM
        }
        mViewModel?.let { lifecycle.addObserver(it as LifecycleObserver) }
        mViewModel?.attachView()
    }

    open fun initViewModel(): VM? {
        return null
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    override fun lazyLoad() {
    }

    /**
     * The fragment argument is unused: the provider's owner is the host activity, so fragments of
     * one activity that ask for the same class get one shared instance.
     */
    open fun <T : ViewModel> createViewModel(fragment: Fragment?, cls: Class<T>?): T {
        return ViewModelProvider(
            this.requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(cls!!)
    }

}
