/*
 * Bundles the settings a data-bound list with several item layouts needs into one holder, and
 * builds its adapter once, when the holder is constructed. Callers read the listeners, layout
 * manager, data LiveData and paging state from it.
 */
package com.fenvolin.common.databinding.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.fenvolin.common.databinding.adapter.BaseRecyclerBindingMultiAdapter
import com.fenvolin.common.databinding.service.RecyclerViewService
import com.fenvolin.common.model.BaseMultiItemEntity
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RecyclerMultiViewModel<T : Any, V : ViewDataBinding>(
    var decoration: RecyclerView.ItemDecoration? = null,
    var layoutManager: LinearLayoutManager? = null,
    var refreshListener: OnRefreshListener? = null,
    var loadMoreListener: OnLoadMoreListener? = null,
    var layoutResIdArray: IntArray,
    var variableId: Int,
    var data: LiveData<MutableList<T>>
) {
    /**
     * Starts with a default PageInfo rather than null, though the nullable type lets callers clear
     * it later.
     */
    var pageInfo: MutableLiveData<RecyclerViewService.PageInfo>? = MutableLiveData(RecyclerViewService.PageInfo())

    /**
     * The adapter is built from layoutResIdArray and variableId as they stand at construction, so
     * reassigning either var afterwards does not update it; replace the adapter itself to change
     * them.
     */
    var adapter: BaseRecyclerBindingMultiAdapter<BaseMultiItemEntity<T>, V> =
        object : BaseRecyclerBindingMultiAdapter<BaseMultiItemEntity<T>, V>(layoutResIdArray) {
            // variable id captured when the adapter is created
            private val initVariable = variableId

            override fun getInitVariable(): Int {
                return initVariable
            }
        }
}
