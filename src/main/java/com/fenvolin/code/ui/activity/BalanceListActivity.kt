/*
 * Screen that lists balance records with pull-to-refresh and load-more. Both gestures go through
 * refresh(), which sets the page number and the isRefresh flag, then asks the view model for that
 * page. The observer set up in initData reads isRefresh to decide whether the result replaces the
 * list or is appended to it. mBalanceInfos holds the accumulated rows that are handed to the
 * adapter.
 */
package com.fenvolin.code.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.adapter.BalanceAdapter
import com.fenvolin.code.databinding.ActivityBalanceListBinding
import com.fenvolin.code.model.BalanceRecord
import com.fenvolin.code.viewmodel.BalanceRefundViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.ToastUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader

@Route(path = RouteConfig.BalanceListActivity)
class BalanceListActivity : BaseBindingActivity<ActivityBalanceListBinding, BalanceRefundViewModel>() {

    private var mBalanceAdapter: BalanceAdapter? = null
    private var mBalanceInfos: MutableList<BalanceRecord> = mutableListOf()
    /**
     * Reflects only the most recent request, and the observer uses it to decide between replacing
     * and appending.
     */
    private var isRefresh = true
    private var mPageNum = 1
    private var mPageSize = 20

    override fun getLayoutRes() = R.layout.activity_balance_list

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.refreshLayout.setEnableRefresh(true)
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
        mBalanceAdapter = BalanceAdapter(R.layout.item_balance_list)
        mBinding.rvBalance.adapter = mBalanceAdapter
    }

    override fun initData() {
        mViewModel?.mBalanceListLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            // A refresh result replaces everything; an empty result clears the rows and shows the
            // empty-state view.
            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh()
                if (it.isNullOrEmpty()) {
                    mBalanceInfos.clear()
                    mBalanceAdapter?.setList(null)
                    mBalanceAdapter?.setEmptyView(initEmptyView())
                } else {
                    // Copying into a new mutable list means later addAll calls change this
                    // screen's list, not the list delivered through LiveData.
                    mBalanceInfos = it.toMutableList()
                    mBalanceAdapter?.setList(mBalanceInfos)
                }
            } else {
                mBinding.refreshLayout.finishLoadMore()
                // An empty load-more result leaves the current rows in place and only shows a
                // toast.
                if (it.isNullOrEmpty()) {
                    ToastUtil.showShort("没有更多数据了")
                } else {
                    mBalanceInfos.addAll(it)
                    mBalanceAdapter?.setList(mBalanceInfos)
                }
            }
        })
    }

    private fun refresh(refreshing: Boolean) {
        isRefresh = refreshing
        // Refresh always restarts at page 1, and load-more advances one page. For example, after
        // two load-mores the page is 3, and the next refresh sets it back to 1.
        if (refreshing) {
            mPageNum = 1
        } else {
            mPageNum++
        }
        mViewModel?.getBalanceList(mPageNum, mPageSize)
    }

    private fun initEmptyView(): View {
        // Builds the empty-state view from a shared layout, replacing its image and both text
        // lines with balance-specific content.
        val view = View.inflate(this, R.layout.common_empty_view, null)
        view.findViewById<ImageView>(R.id.iv_image)
            .setImageDrawable(getDrawable(R.drawable.icon_empty_record))
        view.findViewById<TextView>(R.id.tv_retry).text = "暂无余额明细"
        view.findViewById<TextView>(R.id.tv_retry_detail).text = "您近1年暂无余额变动记录"
        return view
    }

    override fun getDefaultTitle() = "余额明细"

    override fun getTitleBarMode() = 2
}
