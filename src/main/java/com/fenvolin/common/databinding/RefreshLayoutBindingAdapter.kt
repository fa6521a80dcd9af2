/*
 * Binds a SmartRefreshLayout's refresh listener through the onRefresh attribute.
 */
package com.fenvolin.common.databinding

import androidx.databinding.BindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * SmartRefreshLayout 绑定
 */
object RefreshLayoutBindingAdapter {

    @BindingAdapter("onRefresh")
    @JvmStatic
    fun setRefreshLayoutOption(
        smartRefreshLayout: SmartRefreshLayout,
        onRefreshListener:OnRefreshListener?
    ){
        // A null listener leaves any listener the layout already had.
        onRefreshListener?.let {
            smartRefreshLayout.setOnRefreshListener(onRefreshListener)
        }
    }
}
