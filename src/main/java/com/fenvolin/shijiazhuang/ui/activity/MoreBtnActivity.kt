/*
 * Shows a four-column grid of function entries with pull-to-refresh. Opening the screen and each
 * pull call the view model's getNineMoreList. The observer on nineMoreLiveData hides the loading
 * dialog, ends the refresh and fills the adapter. The adapter shows OperateBlocks built from the
 * returned ConfigBlocks, while clicks open pages from the ConfigBlocks kept in mFunsInfos.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.widget.pagerlayoutmanager.PagerGridSnapHelper
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.adapter.HomeFunsAdapter
import com.fenvolin.shijiazhuang.databinding.ActivityMoreBtnBinding
import com.fenvolin.shijiazhuang.viewmodel.HomeViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Route(path = RouteConfig.MoreBtnActivity)
class MoreBtnActivity : BaseBindingActivity<ActivityMoreBtnBinding, HomeViewModel>() {

    private var mFunsAdapter: HomeFunsAdapter? = null
    /**
     * Holds the last non-empty answer; a click at position n opens mFunsInfos[n], so it must match
     * the adapter's item order.
     */
    private var mFunsInfos: List<ConfigBlock> = ArrayList()

    override fun initViews(savedInstanceState: Bundle?) {
        // Only pull-to-refresh is enabled; load-more stays off, so the full list arrives with each
        // refresh.
        mBinding.refreshLayout.setEnableRefresh(true)
            .setEnableLoadMore(false)
            .setRefreshHeader(MaterialHeader(this))
            .setRefreshFooter(ClassicsFooter(this))
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refresh()
                }
            })
        mBinding.rvMore
            .layoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        PagerGridSnapHelper()
            .attachToRecyclerView(mBinding.rvMore)
        initAdapter()
        // The dialog stays up until the observer's first answer dismisses it.
        showLoadingDialog()
        refresh()
    }

    override fun initData() {
        mViewModel?.nineMoreLiveData?.observe(this, { nineMoreList ->
            dismissLoadingDialog()
            mBinding.refreshLayout.finishRefresh()
            // A null or empty answer clears the items and shows the empty view. mFunsInfos keeps
            // its old entries, but with no items left there is nothing to click.
            if (nineMoreList.isNullOrEmpty()) {
                mFunsAdapter?.setList(null)
                mFunsAdapter?.setEmptyView(initEmptyView())
                return@observe
            }
            // The adapter shows OperateBlocks; the answer's ConfigBlocks stay in mFunsInfos, in the
            // same order, for the click.
            mFunsInfos = nineMoreList
            mFunsAdapter?.setList(nineMoreList.map { OperateBlock(title = it.title, imgUrl = it.bannerImageUrl, jumpUrl = it.detailUrl) })
        })
    }

    private fun initAdapter() {
        mFunsAdapter = HomeFunsAdapter(R.layout.item_home_fun_area)
        mBinding.rvMore.adapter = mFunsAdapter
        // The `!!` cannot fail here because the adapter was assigned two lines above.
        mFunsAdapter!!.setOnItemClickListener { _, _, position ->
            SchemeUtils.startPage(mFunsInfos[position])
        }
    }

    private fun refresh() {
        mViewModel?.getNineMoreList()
    }

    private fun initEmptyView(): View {
        val inflate = View.inflate(this, R.layout.common_empty_view, null)
        return inflate
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "更多"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_more_btn
    }

}
