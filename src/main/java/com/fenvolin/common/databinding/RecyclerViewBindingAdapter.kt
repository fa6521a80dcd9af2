/*
 * Sets a RecyclerView's layout manager and feeds list data into a BaseRecyclerBindingAdapter,
 * including paging. With a bound PageInfo, the first page replaces the list and later pages are
 * appended. A page shorter than pageSize ends load-more; a full page completes the current
 * load-more, and the page counter then advances. The same PageInfo object must stay bound across
 * loads because its page state decides replace versus append.
 */
package com.fenvolin.common.databinding

import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.fenvolin.common.databinding.adapter.BaseRecyclerBindingAdapter
import com.fenvolin.common.databinding.service.RecyclerViewService.PageInfo

object RecyclerViewBindingAdapter {

    /**
     * 绑定布局管理器
     * @param view RecyclerView
     * @param manager LayoutManager?
     */
    @BindingAdapter(value = ["layoutManager"],requireAll = false)
    @JvmStatic
    fun setLayoutManager(view: RecyclerView,manager: LayoutManager?){
        // A null manager leaves the current layout manager in place.
        if (manager != null){
            view.layoutManager = manager
        }
    }


    /**
     * RecyclerView 单独绑定方法
     * @param view RecyclerView
     * @param data List<T>?
     * @param adapter BaseRecyclerBindingAdapter<T, V>?
     */
    @BindingAdapter(value = ["data","adapter","onLoadMore","page"], requireAll = false)
    @JvmStatic
    fun <T,V : ViewDataBinding> setRecyclerViewOption(
        view: RecyclerView,
        data: List<T>?,
        adapter: BaseRecyclerBindingAdapter<T,V>?,
        onLoadMoreListener: OnLoadMoreListener?,
        pageInfo: PageInfo?
    ){
        // Nothing is done until at least one of the two values has been bound.
        if (adapter == null && data == null) return
        // The adapter is attached only while the view has none, so rebinding on every data change
        // does not reset the RecyclerView.
        if (view.adapter == null){
            view.adapter = adapter
        }
        // Load-more is re-enabled on each bind, but the adapter keeps only the first listener it
        // receives.
        onLoadMoreListener?.let {
            adapter!!.apply {
                loadMoreModule.isEnableLoadMore = true
                setOnLoadMoreListener(onLoadMoreListener)
            }
        }
        if (pageInfo == null){
            adapter!!.setList(data)
        }else{
            if (pageInfo.isFirstPage()){
                adapter!!.setList(data)
            }else{
                adapter!!.addData(data!!)
            }
            // Example: with pageSize 20, a page of 12 items calls loadMoreEnd and a page of 20
            // calls loadMoreComplete. Null data returns before nextPage, so the page does not
            // advance.
            data?.let {
                if (it.size < pageInfo.pageSize){
                    adapter.loadMoreModule.loadMoreEnd()
                }else{
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }?: return
            // Advancing here makes the next bind see a non-first page and append instead of
            // replace.
            pageInfo.nextPage()
        }
    }

}
