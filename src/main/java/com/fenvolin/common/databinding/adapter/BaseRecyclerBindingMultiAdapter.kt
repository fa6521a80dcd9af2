/*
 * Multi-type variant of the binding adapter. Each item type maps to a layout from the constructor
 * array, and every item is bound into the same binding variable. Load-more registration follows
 * the same first-listener-only rule as the single-type adapter.
 */
package com.fenvolin.common.databinding.adapter

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * BaseRecyclerBindingMultiAdapter
 */
abstract class BaseRecyclerBindingMultiAdapter<T:MultiItemEntity,V : ViewDataBinding>(
    layoutArr: IntArray
) : BaseMultiItemQuickAdapter<T,BaseDataBindingHolder<V>>(),LoadMoreModule{

    private var mOnLoadMoreListener:OnLoadMoreListener? = null

    /**
     * init {} 代码段
     * 用于在类初始化的时候将各个布局类型依次和 itemViewType绑定
     */
    init {
        // The array index becomes the item type. For example, with layoutArr [A, B], type 0 uses A
        // and type 1 uses B, so each item's itemType must be the index of its layout.
        layoutArr.forEachIndexed { index, i ->
            //绑定 type
            addItemType(index,i)
        }
    }


    /**
     * 设置数据 dataBinding
     * @param holder BaseDataBindingHolder<V>
     * @param item T
     */
    override fun convert(holder: BaseDataBindingHolder<V>, item: T) {
        // One variable id serves every item type, so each layout in the array needs a variable
        // with that id.
        holder.dataBinding?.setVariable(getInitVariable(),item)
    }

    /**
     * 设置加载更多
     * @param onLoadMoreListener OnLoadMoreListener
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        // Later listeners are ignored once one is stored.
        if (mOnLoadMoreListener == null) {
            mOnLoadMoreListener = onLoadMoreListener
            loadMoreModule.setOnLoadMoreListener(onLoadMoreListener)
        }
    }

    /**
     * getInitVariable
     * @return Int
     */
    abstract fun getInitVariable(): Int
}
