/*
 * Shows a paged list of news items taken from HomeViewModel's newsListData. Pull-to-refresh and
 * load-more both call refresh(), which records the mode in isRefresh, sets the page number and
 * asks the view model for that page. The observer set up in initData reads isRefresh to decide
 * whether a reply replaces the list or is appended to it. Tapping a row passes its NewsBlock to
 * SchemeUtils.startPage.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.model.NewsBlock
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.adapter.HomeNewsAdapter
import com.fenvolin.shijiazhuang.databinding.ActivityNewsBinding
import com.fenvolin.shijiazhuang.viewmodel.HomeViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader

/**
 * 新闻资讯页面
 */
@Route(path = RouteConfig.NewsActivity)
class NewsActivity : BaseBindingActivity<ActivityNewsBinding, HomeViewModel>() {

    private var mNewsAdapter: HomeNewsAdapter? = null
    private var mNewsInfos: MutableList<NewsBlock> = ArrayList()
    /**
     * refresh() sets this before each request, and the observer reads it when a reply arrives.
     * Only one flag is kept, so each reply is handled by the mode of the latest request.
     */
    private var isRefresh = true
    /**
     * Page numbers start at 1. A refresh resets the number to 1 and each load-more adds one, so
     * two load-mores after the first page ask for page 3.
     */
    private var mPageNum = 1
    private var mPageSize = 10

    override fun getLayoutRes(): Int {
        return R.layout.activity_news
    }

    override fun getDefaultTitle(): String {
        return "新闻资讯"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.refreshLayout
            .setEnableRefresh(true)
            .setEnableLoadMore(true)
            .setRefreshHeader(MaterialHeader(this))
            .setRefreshFooter(ClassicsFooter(this))
            .setOnRefreshListener { refresh(true) }
            .setOnLoadMoreListener { refresh(false) }
        initAdapter()
        showLoadingDialog()
        // Loads the first page. The observer dismisses the loading dialog when the reply arrives.
        refresh(true)
    }

    private fun initAdapter() {
        mNewsAdapter = HomeNewsAdapter(R.layout.item_home_news)
        mBinding.rvNews.adapter = mNewsAdapter
        mNewsAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as NewsBlock
            SchemeUtils.startPage(item)
        }
    }

    override fun initData() {
        mViewModel?.newsListData?.observe(this,//新闻资讯
            { homeNewsList ->
                dismissLoadingDialog()
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    // On refresh, a null reply, a null list or an empty list clears the items and
                    // shows the empty view instead of a list.
                    if (homeNewsList == null || homeNewsList.list == null || homeNewsList.list!!.isEmpty()) {
                        mNewsInfos.clear()
                        mNewsAdapter?.setList(null)
                        mNewsAdapter?.setEmptyView(initEmptyView())
                        return@observe
                    }
                    // The field now points at the reply's own list, so later load-more pages are
                    // added to that list object.
                    mNewsInfos = homeNewsList.list!!
                    mNewsAdapter?.setList(mNewsInfos)
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    // A null reply or an empty page ends paging with a toast, while mPageNum keeps
                    // its increment. A null list in a non-null reply skips this check and just
                    // re-sets the current items.
                    if (homeNewsList == null || homeNewsList.list?.isEmpty() == true) {
                        ToastUtil.showShort("没有更多数据了")
                        return@observe
                    }
                    if (homeNewsList.list != null) {
                        mNewsInfos.addAll(homeNewsList.list!!)
                    }
                    mNewsAdapter?.setList(mNewsInfos)
                }
            })
    }

    private fun refresh(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            mPageNum = 1
        } else {
            mPageNum++
        }
        // The page size stays at 10 unless mPageSize is changed.
        mViewModel?.getNewsListSpace(mPageNum, mPageSize)
    }

    private fun initEmptyView(): View {
        val emptyView = View.inflate(this, R.layout.common_empty_view, null)
        return emptyView
    }
}
