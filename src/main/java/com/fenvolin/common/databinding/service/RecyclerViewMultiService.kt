/*
 * Wires a RecyclerMultiViewModel's refresh and load-more listeners to paging steps that all end in
 * loadData, which implementers override. PageInfo holds the page counter, and refresh resets it to
 * 1 before loading.
 */
package com.fenvolin.common.databinding.service

import android.content.Context
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.databinding.ViewDataBinding
import com.fenvolin.common.databinding.viewmodel.RecyclerMultiViewModel

interface RecyclerViewMultiService<T : Any, V : ViewDataBinding> : IBindViewService {
    var rvm: RecyclerMultiViewModel<T, V>?
    fun loadData() = Unit
    override fun onViewBound(context: Context) {
        rvm?.refreshListener = OnRefreshListener {
            refresh()
        }
        rvm?.loadMoreListener = OnLoadMoreListener {
            loadNextPage()
        }
    }

    fun refresh() {
        // Load-more is switched off before the reload, and nothing here turns it back on.
        rvm?.adapter?.loadMoreModule?.isEnableLoadMore = false
        rvm?.pageInfo?.value?.reset()
        loadData()
    }

    fun loadNextPage() {
        // The page is not advanced here, so loadData sees the current page unless nextPage was
        // called first.
        loadData()
    }

    class PageInfo {
        var page = 1
        var pageSize = 10
        fun nextPage() {
            page++
        }

        fun reset() {
            page = 1
        }

        fun isFirstPage(): Boolean = page == 1
    }
}
