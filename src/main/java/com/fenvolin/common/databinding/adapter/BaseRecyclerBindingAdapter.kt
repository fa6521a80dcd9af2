/*
 * Base list adapter that binds every item into one data-binding layout and mixes in
 * BaseQuickAdapter's load-more support. Subclasses give the layout id, and through getInitVariable
 * the variable id that receives each item.
 */
package com.fenvolin.common.databinding.adapter

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * RecyclerViewBindingAdapter
 */
abstract class BaseRecyclerBindingAdapter<T,V : ViewDataBinding>(layoutResId:Int
) : BaseQuickAdapter<T,BaseDataBindingHolder<V>>(layoutResId),LoadMoreModule {


    private var mOnLoadMoreListener:OnLoadMoreListener? = null


    override fun convert(holder: BaseDataBindingHolder<V>, item: T) {
        // A holder without a binding skips the item silently.
        holder.dataBinding?.setVariable(getInitVariable(),item)
    }

    /**
     * 设置加载更多
     * @param onLoadMoreListener OnLoadMoreListener
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        // Only the first listener is registered; later calls are ignored.
        if (mOnLoadMoreListener == null) {
            mOnLoadMoreListener = onLoadMoreListener
            loadMoreModule.setOnLoadMoreListener(onLoadMoreListener)
        }
    }

    /**
     * Must return the id of a variable declared in the layout, or setVariable will not bind the
     * item.
     */
    abstract fun getInitVariable():Int

}
