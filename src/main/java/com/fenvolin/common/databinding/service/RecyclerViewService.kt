/*
 * Hooks a RecyclerViewModel to its adapter once the view is bound. Refresh and load-more listeners
 * lead to loadData, and click listeners, header, footer and an inflated empty view are handed to
 * the adapter. Each step is skipped when rvm or that value is null. PageInfo tracks the current
 * page.
 */
package com.fenvolin.common.databinding.service

import android.content.Context
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fenvolin.common.R
import com.fenvolin.common.databinding.viewmodel.RecyclerViewModel

interface RecyclerViewService<T : Any, V : ViewDataBinding> : IBindViewService {

    var rvm: RecyclerViewModel<T, V>?

    fun loadData() = Unit


    /**
     * Being private, this cannot be overridden, and it leaves the page number unchanged.
     */
    private fun loadNextPage() {
        loadData()
    }

    override fun onViewBound(context: Context) {
        rvm?.refreshListener = OnRefreshListener {
            refresh()
        }
        rvm?.loadMoreListener = OnLoadMoreListener {
            loadNextPage()
        }
        // Only non-null listeners are passed on, so this code leaves the adapter's listeners
        // untouched when the model's are null.
        rvm?.onItemClickListener?.let {
            rvm?.adapter?.setOnItemClickListener(it)
        }
        rvm?.onItemChildClickListener?.let {
            rvm?.adapter?.setOnItemChildClickListener(it)
        }
        rvm?.headerView?.let {
            rvm?.adapter?.setHeaderView(it)
        }
        rvm?.footView?.let {
            rvm?.adapter?.setFooterView(it)
        }
        configEmptyView(context)
    }


    /**
     * Builds an empty view only when both emptyStr and emptyViewRes are non-null. Otherwise the
     * adapter gets no empty view from here.
     */
    private fun configEmptyView(context: Context) {
        rvm?.emptyStr?.let {
            rvm?.emptyViewRes?.let { it1 ->
                val emptyView =
                    LayoutInflater.from(context).inflate(R.layout.common_empty_view, null)
                val tvView = emptyView.findViewById<TextView>(R.id.tv_retry)
                tvView.text = rvm?.emptyStr
                val ivView = emptyView.findViewById<ImageView>(R.id.iv_image)
                ivView.setImageResource(rvm?.emptyViewRes!!)
                rvm?.adapter?.setEmptyView(emptyView)
            }
        }
    }

    private fun refresh() {
        // Load-more is turned off and the page is reset to 1 before loadData, so the request sees
        // page 1.
        rvm?.adapter?.loadMoreModule?.isEnableLoadMore = false
        rvm?.pageInfo?.value?.reset()
        loadData()
    }

    /**
     * Starts at page 1 with a page size of 10.
     */
    class PageInfo {
        var page = 1
        var pageSize = 10
        fun nextPage() {
            page++
        }

        fun reset() {
            page = 1
        }

        /**
         * True after reset or before any nextPage call, e.g. page 1 is first and page 2 is not.
         */
        fun isFirstPage(): Boolean = page == 1
    }
}
