/*
 * Shows bus routes grouped by their leading character. A vertical tab chooses a group key, which
 * is stored in keywords and passed to the view model's search. Results come back through
 * mSearchResultLiveData, which replaces the list and ends any pull-to-refresh. Tapping a route
 * opens the line map detail screen through ARouter, passing the line id.
 */
package com.fenvolin.buslive.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.adapter.BusRoutesAdapter
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBinding
import com.fenvolin.buslive.databinding.FragmentBusRoutersBinding
import com.fenvolin.buslive.viewmodel.BusRoutesViewModel
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.model.EmptyViewInfo
import com.fenvolin.common.utils.UmengUtils

import q.rorbin.verticaltablayout.VerticalTabLayout
import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView
import q.rorbin.verticaltablayout.widget.TabView

class BusRoutesFragment : BaseDataBindingFragment<FragmentBusRoutersBinding, BusRoutesViewModel>() {
    private var mAdapter: BusRoutesAdapter? = null
    /**
     * Starts as "1", the first group key, so the first load and any refresh use the tab that is
     * currently selected.
     */
    private var keywords: String = "1"
    /**
     * groupList and titleList are parallel: tab i shows titleList[i] and searches groupList[i].
     * Each holds 14 entries, and the tab count comes from groupList.
     */
    val groupList: MutableList<String> = mutableListOf()
    val titleList: MutableList<String> = mutableListOf()

    override fun getInitVariableId(): Int {
        return BR.vm
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_bus_routers
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Load-more is off. Pulling down runs the search again with the current keywords.
        mBinding.refreshLayout.setEnableLoadMore(false).setEnableRefresh(true)
            .setOnRefreshListener {
                mViewModel?.search(keywords)
            }
        mAdapter = BusRoutesAdapter(R.layout.item_route_list)
        mAdapter?.setEmptyView(initEmptyView(rootView as ViewGroup))
        // Lets header views stay visible while the empty view is shown.
        mAdapter?.headerWithEmptyEnable = true
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mBinding.rvList.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, i ->
            mAdapter?.getItem(i)?.let {
                // A null lineId becomes an empty string, so the detail screen still opens.
                gotoLineDetail(it.lineId ?: "")
            }
        }


        // Initial search for the default group. LiveData delivers the result once the observer in
        // initData is active.
        mViewModel?.search(keywords)
    }


    override fun initData() {

        initGroupList()


        // Observed with the fragment as lifecycle owner. Each emission stops the refresh animation
        // and replaces the whole adapter list.
        mViewModel?.mSearchResultLiveData?.observe(this, {
            mBinding.refreshLayout.finishRefresh()
            mAdapter?.setList(it)
            mAdapter?.notifyDataSetChanged()
        })
    }

    /**
     * Each call appends to both lists, so it must run only once or the tabs show duplicates.
     */
    private fun initGroupList() {
        groupList.add("1")
        groupList.add("2")
        groupList.add("3")
        groupList.add("4")
        groupList.add("5")
        groupList.add("6")
        groupList.add("7")
        groupList.add("8")
        groupList.add("9")
        groupList.add("K")
        groupList.add("游")
        groupList.add("快")
        groupList.add("副")
        groupList.add("其他")
        titleList.add("1字头")
        titleList.add("2字头")
        titleList.add("3字头")
        titleList.add("4字头")
        titleList.add("5字头")
        titleList.add("6字头")
        titleList.add("7字头")
        titleList.add("8字头")
        titleList.add("9字头")
        titleList.add("K字头")
        titleList.add("游字头")
        titleList.add("快字头")
        titleList.add("副字头")
        titleList.add("其他")
        // No icons, badges or background. Titles are black in both selected and unselected states,
        // so text colour never marks the selection.
        mBinding.tab.setTabAdapter(object : TabAdapter {
            override fun getIcon(position: Int): ITabView.TabIcon? {
                return null
            }

            override fun getBackground(position: Int): Int {
                return 0
            }

            override fun getBadge(position: Int): ITabView.TabBadge? {
                return null
            }

            override fun getTitle(position: Int): ITabView.TabTitle {
                return ITabView.TabTitle.Builder()
                    .setContent(titleList[position])
                    .setTextColor(Color.BLACK, Color.BLACK)
                    .build()
            }

            override fun getCount(): Int {
                return groupList.size
            }

        })
        mBinding.tab.addOnTabSelectedListener(object :
            VerticalTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabView?, position: Int) {
                // Saving the key first makes later pull-to-refresh calls search the same group.
                keywords = groupList[position]
                mViewModel?.search(groupList[position])
            }

            // Tapping the selected tab again does not search again.
            override fun onTabReselected(tab: TabView?, position: Int) {

            }

        })
    }

    /**
     * Only logs an analytics event. Loading starts in initViews.
     */
    override fun lazyLoad() {
        UmengUtils.onEvent("Realtimebus_Searchhistory")

    }

    private fun initEmptyView(rootView: ViewGroup): View {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // adapter owns the view.
        val binding = DataBindingUtil.inflate<CommonEmptyDataViewBinding>(
            LayoutInflater.from(context),
            R.layout.common_empty_data_view,
            rootView,
            false
        )
        binding.setVariable(BR.emptyModel, EmptyViewInfo(R.drawable.common_icon_empty, "暂无线路信息"))
        return binding.root
    }


    private fun gotoLineDetail(lineId: String) {
        // The route path and the line_id extra key must match what the destination activity
        // registers and reads.
        ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
            .withString("line_id", lineId)
            .navigation()
    }
}
