/*
 * Shows a paged list of notices in which unread items are marked. The read state is a list of
 * notice ids stored through CacheDataUtil. dealRedPoint sets each loaded item's pointFlag to true
 * when its id is missing from that list, and the adapter is then re-set so the marks redraw.
 * Tapping a row, or the "全部已读" title-bar option, adds ids to the stored list. Paging works as it
 * does for news: refresh() sets isRefresh and mPageNum, and the observer in initData replaces or
 * appends items by that flag.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.model.NewsBlock
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.adapter.NoticeAdapter
import com.fenvolin.shijiazhuang.databinding.ActivityNoticeBinding
import com.fenvolin.shijiazhuang.viewmodel.HomeViewModel
import com.fenvolin.common.utils.CacheDataUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader

/**
 * 通知消息页面
 */
@Route(path = RouteConfig.NoticeActivity)
class NoticeActivity : BaseBindingActivity<ActivityNoticeBinding, HomeViewModel>() {

    private var mNoticeAdapter: NoticeAdapter? = null
    private var mNoticeInfos: MutableList<NewsBlock> = ArrayList()
    /**
     * refresh() sets this before each request, and the observer reads it. Each reply is handled by
     * the mode of the latest request.
     */
    private var isRefresh = true
    /**
     * A refresh resets this to 1 and each load-more adds one.
     */
    private var mPageNum = 1

    override fun getLayoutRes(): Int {
        return R.layout.activity_notice
    }

    override fun getDefaultTitle(): String {
        return "消息中心"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val optionView = TextView(this)
        optionView.text = "全部已读"
        optionView.textSize = 14f
        optionView.setTextColor(optionView.resources.getColor(R.color.common_text_black))
        // Marks every loaded notice as read. Each non-null id that is not yet stored is added, the
        // list is saved, the flags are recomputed and the adapter is re-set. Notices on pages not
        // yet loaded are not covered.
        titleBar?.addOption(optionView)?.setOnOptionItemClickListener { _, _ ->
            showLoadingDialog()
            // If nothing is stored yet, this starts from an empty list.
            val readNoticeList = CacheDataUtil.getNoticeIDs() ?: ArrayList()
            for (item in mNoticeInfos) {
                item.id?.let {
                    if (!readNoticeList.contains(it)) {
                        readNoticeList.add(it)
                    }
                }
            }

            CacheDataUtil.setNoticeIDs(readNoticeList)
            dealRedPoint()
            dismissLoadingDialog()
            // Re-setting the same list makes the adapter redraw the changed pointFlag values.
            mNoticeAdapter!!.setList(mNoticeInfos)
        }
        mBinding.refreshLayout
                .setEnableRefresh(true)
                .setEnableLoadMore(true)
                .setRefreshHeader(MaterialHeader(this))
                .setRefreshFooter(ClassicsFooter(this))
                .setOnRefreshListener { refresh(true) }
                .setOnLoadMoreListener { refresh(false) }
        initAdapter()
        showLoadingDialog()
        refresh(true)
    }

    private fun initAdapter() {
        mNoticeAdapter = NoticeAdapter(R.layout.item_message)
        mBinding.rvNotice.adapter = mNoticeAdapter
        mNoticeAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as NewsBlock
            SchemeUtils.startPage(data)
            // The page opens first. The read state is saved only when the id is non-null and not
            // yet stored, so tapping a notice already read causes no cache write and no redraw.
            val readNoticeList = CacheDataUtil.getNoticeIDs() ?: ArrayList()
            data.id?.let {
                 if (!readNoticeList.contains(it)) {
                     readNoticeList.add(it)
                     CacheDataUtil.setNoticeIDs(readNoticeList)
                     dealRedPoint()
                     mNoticeAdapter!!.setList(mNoticeInfos)
                 }
            }
        }
    }

    override fun initData() {
        mViewModel?.noticeListData?.observe(this,//通知消息
            { homeNewsList ->
                dismissLoadingDialog()
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    // On refresh, a null or empty reply clears the items and shows the empty view.
                    if (homeNewsList == null || homeNewsList.list == null || homeNewsList.list!!.isEmpty()) {
                        mNoticeInfos.clear()
                        mNoticeAdapter?.setList(null)
                        mNoticeAdapter?.setEmptyView(initEmptyView())
                        return@observe
                    }
                    // The field now points at the reply's own list, and later pages are appended
                    // to it.
                    mNoticeInfos = homeNewsList.list!!
                    dealRedPoint()
                    // Only a non-empty first-page load stores the current time, in milliseconds
                    // since the epoch, as the home page message last-read date.
                    CacheDataUtil.setHomePageMessageLastReadDate(System.currentTimeMillis())
                    mNoticeAdapter?.setList(mNoticeInfos)
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    // A null reply or an empty page ends paging with a toast. mPageNum keeps its
                    // increment.
                    if (homeNewsList == null || homeNewsList.list?.isEmpty() == true) {
                        ToastUtil.showShort("没有更多数据了")
                        return@observe
                    }
                    if (homeNewsList.list != null) {
                        mNoticeInfos.addAll(homeNewsList.list!!)
                        // Recomputes the flags of all loaded items, including the new page.
                        dealRedPoint()
                    }
                    mNoticeAdapter?.setList(mNoticeInfos)
                }
            })
    }

    private fun dealRedPoint() {
        val readNoticeList = CacheDataUtil.getNoticeIDs()
        // If the stored id list is null or empty, no flag is changed, and items keep the pointFlag
        // they already carry.
        if (!readNoticeList.isNullOrEmpty()) {
            for (item in mNoticeInfos) {
                // For example, with stored ids 3 and 5, item 5 gets false (read) and item 7 gets
                // true (unread).
                item.pointFlag = !readNoticeList.contains(item.id)
            }
        }
    }

    private fun refresh(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            mPageNum = 1
        } else {
            mPageNum++
        }
        // The page size here is always 10.
        mViewModel?.getNoticeListSpace(mPageNum, 10)
    }

    private fun initEmptyView(): View {
        val emptyView = View.inflate(this, R.layout.common_empty_view, null)
        return emptyView
    }
}
