/*
 * Inflates an activity's data-binding layout from getLayoutRes and binds a ViewModel into it under
 * the variable id from initVariableId. It also makes the activity the binding's lifecycle owner.
 * The ViewModel comes from initViewModel or is created from the second type argument, is
 * registered as a lifecycle observer and gets attachView before getRootView returns the binding
 * root; onDestroy unbinds the binding.
 */
package com.fenvolin.common.base

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindingActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var mBinding: V

    var mViewModel: VM? = null

    private var mViewModelId = 0

    override fun getRootView(): View {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutRes(), null, false)

        mViewModel = initViewModel()
        if (mViewModel == null) {
            val modelClass: Class<BaseViewModel>
            val type = javaClass.getGenericSuperclass()
            if (type is ParameterizedType) {
                // If the direct superclass has no type arguments, the plain BaseViewModel class is
                // used instead.
                modelClass = type.actualTypeArguments[1] as Class<BaseViewModel>
            } else {
                modelClass = BaseViewModel::class.java
            }
            mViewModel = createViewModel(this, modelClass) as VM
        }

        mViewModelId = initVariableId
        mBinding.setVariable(mViewModelId, mViewModel)
        // With a lifecycle owner set, LiveData bound in the layout updates the views while the
        // activity is active.
        mBinding.setLifecycleOwner(this)
        mViewModel?.let { lifecycle.addObserver(it as LifecycleObserver) }
        mViewModel?.attachView()
        return mBinding.root
    }

    /**
     * @return BR的id
     */
    abstract val initVariableId: Int

    open fun initViewModel(): VM? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
    }

    fun <T : ViewModel> createViewModel(activity: FragmentActivity?, cls: Class<T>?): T {
        return ViewModelProvider(
            activity!!,
            ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
        ).get(
            cls!!
        )
    }
}
