/*
 * Shows the user's search history as a pull-to-refresh list, and opens a line detail screen when
 * an entry is tapped. Any refresh calls getSearchHistory on the view model: a pull, the automatic
 * refresh in lazyLoad, or a SEARCH_HISTORY_UPDATE bus event. The observer set up in initData then
 * rebuilds the list, the header and the empty view from the result. The header's delete icon asks
 * for confirmation, then clears both the adapter and the view model's history.
 */
package com.fenvolin.buslive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.adapter.SimpleSearchHistoryAdapter
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBinding
import com.fenvolin.buslive.databinding.FragmentSearchHistoryBinding
import com.fenvolin.buslive.model.SearchHistory
import com.fenvolin.buslive.model.SearchHistoryItemData
import com.fenvolin.buslive.viewmodel.SearchViewModel
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.model.EmptyViewInfo
import com.fenvolin.common.utils.UmengUtils

class SearchHistoryFragment : BaseDataBindingFragment<FragmentSearchHistoryBinding, SearchViewModel>() {

    private var mAdapter: SimpleSearchHistoryAdapter?=null
    private var historyHeadView: View?=null

    override fun getInitVariableId(): Int {
        return BR.vm
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_search_history
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        mBinding.refreshLayout.setEnableLoadMore(false).setEnableRefresh(true)
            .setOnRefreshListener { mViewModel?.getSearchHistory() }
        mAdapter = SimpleSearchHistoryAdapter(R.layout.item_history_result)
        // The parent is used only for layout params, since the view is inflated with attachToRoot
        // false; headerWithEmptyEnable lets the header stay visible alongside this empty view.
        mAdapter!!.setEmptyView(initEmptyView(rootView as ViewGroup))
        mAdapter!!.headerWithEmptyEnable = true
        // The header is inflated once and kept in a field so the observer and the clear action can
        // add or remove the same instance later.
        historyHeadView = initHistoryHeader(view as ViewGroup)
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mBinding.rvList.adapter = mAdapter
        mAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getItem can return null for a position outside the data, so the click is ignored
                // in that case.
                val item = mAdapter!!.getItem(position)
                if (item!=null){
                    onHistoryClick(item)
                }
            }
        })
    }

    private fun initHistoryHeader(view: ViewGroup): View {
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.fragment_search_history_header, view, false)
        val cleanIcon: ImageView = headerView.findViewById(R.id.iv_delete)
        cleanIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                doCleanHistory()
            }
        })
        return headerView
    }

    private fun doCleanHistory() {
        val dialog = DialogFactory.createAlertDialog("提示", "是否确认清空搜索记录？", "确认", "取消", object : CommonAlertDialog.OnButtonClickListener {
            override fun onPositiveClick(v: View?) {
                // The shown list is emptied at once, before the view model clears its stored
                // history, so the UI does not wait for a reload.
                mAdapter!!.setList(ArrayList())
                mViewModel!!.cleanHistory()
                // With no entries left, the header and its delete icon are removed.
                if (historyHeadView!=null){
                    mAdapter!!.removeHeaderView(historyHeadView!!)
                }
            }

            override fun onNegativeClick(v: View?) {

            }

        })

        dialog!!.show(childFragmentManager)
    }

    override fun initData() {
        mViewModel?.mSearchHistoryLiveData?.observe(this, Observer<List<SearchHistory>> {
            // Every emission ends both the loading dialog and any running refresh animation.
            dismissLoadingDialog()
            mBinding.refreshLayout.finishRefresh()
            val dataList = ArrayList<SearchHistoryItemData>()
            // A null or empty result takes the else branch. A non-empty result with no type-1
            // entries stays here with an empty dataList. For example, two entries of type 2 give
            // an empty list with no header, on the rounded white, wrap-content background.
            if (!it.isNullOrEmpty()) {
                // only entries of type 1 (bus lines) are listed
                for (history in it) {
                    if (1 == history.type) {
                        dataList.add(SearchHistoryItemData(history))
                    }
                }
                mBinding.rvList.setBackgroundResource(R.drawable.common_radius6_white_bg)
                mBinding.rvList.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mAdapter!!.setList(dataList)
                if (dataList.isEmpty() && historyHeadView != null) {
                    mAdapter!!.removeHeaderView(historyHeadView!!)
                } else {
                    // Runs whenever at least one entry survives the filter, which re-adds the
                    // header after an earlier removal.
                    mAdapter!!.setHeaderView(historyHeadView!!)
                }
            } else {
                // The list fills the parent with no background so the freshly created empty view
                // is shown full size.
                mBinding.rvList.background = null
                mBinding.rvList.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                mAdapter!!.setList(dataList)
                mAdapter!!.setEmptyView(initEmptyView(mBinding.root as ViewGroup))
            }
        })
        // The Boolean payload is ignored; any post reloads the history.
        LiveDataBus.getInstance().with("SEARCH_HISTORY_UPDATE", Boolean::class.java).observe(this, Observer {
            mViewModel?.getSearchHistory()
        })
    }

    private fun onHistoryClick(item: SearchHistoryItemData) {
        val type = item.itemType
        val history = item.mData
        // Only type-1 items navigate. updateHistory is called with the same entry after navigation
        // starts.
        if (type == 1) {
            gotoLineDetail(history.id)
            mViewModel!!.updateHistory(history)
        }
    }

    private fun gotoLineDetail(lineId: String) {
        ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
            .withString("line_id", lineId)
            .navigation()
    }


    private fun initEmptyView(parent: ViewGroup): View {
        val emptyViewBinding = DataBindingUtil.inflate<CommonEmptyDataViewBinding>(
            LayoutInflater.from(context),
            R.layout.common_empty_data_view,
            parent,
            false
        )
        emptyViewBinding.setVariable(BR.emptyModel, EmptyViewInfo(R.drawable.common_icon_empty,"暂无历史记录"))
        return emptyViewBinding.root
    }

    override fun lazyLoad() {
        UmengUtils.onEvent("Realtimebus_Searchhistory")
        // autoRefresh fires the listener set in initViews, which performs the first history load.
        mBinding.refreshLayout.autoRefresh()
    }
}
