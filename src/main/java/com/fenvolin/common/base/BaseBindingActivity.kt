/*
 * Builds an activity's content view from the ViewBinding class named by its first type argument.
 * It attaches a ViewModel taken from initViewModel or, if that returns null, created from the
 * second type argument. getRootView does both steps, registers the ViewModel as a lifecycle
 * observer and calls attachView before returning the binding root.
 */
package com.fenvolin.common.base

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseBindingActivity<V : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var mBinding: V

    var mViewModel: VM? = null

    private var mViewModelId = 0

    override fun getRootView(): View {
        val type = javaClass.getGenericSuperclass()

        // The subclass must extend this class directly with concrete type arguments, or the
        // ParameterizedType cast fails. Index 0 is the binding class, whose static
        // inflate(LayoutInflater) is called with a null receiver.
        val vbClass: Type = (type as ParameterizedType).getActualTypeArguments()[0]
        val inflate: Method =
            (vbClass as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        mBinding = inflate.invoke(null, getLayoutInflater()) as V

        mViewModel = initViewModel()
        if (mViewModel == null) {
            val modelClass: Class<BaseViewModel>
            val type2 = javaClass.genericSuperclass
            if (type2 is ParameterizedType) {
                modelClass = type2.actualTypeArguments[1] as Class<BaseViewModel>
            } else {
                modelClass = BaseViewModel::class.java
            }
            mViewModel = createViewModel(this, modelClass) as VM
        }
        mViewModel?.let { lifecycle.addObserver(it as LifecycleObserver) }
        mViewModel?.attachView()
        return mBinding.getRoot()
    }

    open fun initViewModel(): VM? {
        return null
    }

    /**
     * The ViewModel is held in the given activity's ViewModelStore, so the same instance survives
     * configuration changes.
     */
    fun <T : ViewModel> createViewModel(activity: FragmentActivity?, cls: Class<T>?): T {
        return ViewModelProvider(
            activity!!,
            ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
        ).get(
            cls!!
        )
    }
}
