/*
 * Bundles the settings for a data-bound list with a single item layout into one holder: click
 * handling, optional header, footer and empty view, paging listeners and the data LiveData. Only
 * the adapter is created here, once at construction; the other values are simply stored for
 * callers to read.
 */
package com.fenvolin.common.databinding.viewmodel

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.fenvolin.common.databinding.adapter.BaseRecyclerBindingAdapter
import com.fenvolin.common.databinding.service.RecyclerViewService
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RecyclerViewModel<T : Any, V : ViewDataBinding>(
    var decoration: RecyclerView.ItemDecoration? = null,
    var layoutManager: LinearLayoutManager? = null,
    var refreshListener: OnRefreshListener? = null,
    var loadMoreListener: OnLoadMoreListener? = null,
    var layoutResId: Int,
    var variableId: Int,
    val onItemClickListener: OnItemClickListener? = null,
    val onItemChildClickListener: OnItemChildClickListener? = null,
    val childClickId: IntArray? = null,
    val headerView: View? = null,
    val footView: View? = null,
    val emptyViewRes: Int? = null,
    var emptyStr: String? = null,
    var data: LiveData<MutableList<T>>
) {
    /**
     * Starts as a fresh default PageInfo; the nullable type lets callers clear it later.
     */
    var pageInfo: MutableLiveData<RecyclerViewService.PageInfo>? = MutableLiveData(RecyclerViewService.PageInfo())

    /**
     * Built from layoutResId and variableId as they stand at construction, so assigning either var
     * afterwards leaves this adapter unchanged.
     */
    var adapter: BaseRecyclerBindingAdapter<T, V> =
        object : BaseRecyclerBindingAdapter<T, V>(layoutResId) {
            // variable id captured when the adapter is created
            private val initVariable = variableId

            // Returns the id captured above, not the current value of variableId.
            override fun getInitVariable(): Int {
                return initVariable
            }
        }
}
