/*
 * Lists nearby bus stations in a pull-to-refresh list that uses a NearByStationAdapter owned by
 * this fragment. Both pulling to refresh and every onVisible call ask the view model's
 * tryFetchNearBy. Each stationLiveData emission stops the refresh, replaces the rows, then adds
 * either an empty-state view or a footer. initViews must run before the observer fires, because
 * the observer uses mAdapter with !!.
 */
package com.fenvolin.buslive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.adapter.NearByStationAdapter
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBinding
import com.fenvolin.buslive.databinding.FragmentNearByStationBinding
import com.fenvolin.buslive.model.NearStationData
import com.fenvolin.buslive.viewmodel.NearByStationViewModel
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.model.EmptyViewInfo
import com.fenvolin.common.utils.UmengUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class NearByStationFragment : BaseDataBindingFragment<FragmentNearByStationBinding, NearByStationViewModel>() {

    /**
     * Set in initViews and null until then.
     */
    private var mAdapter: NearByStationAdapter? = null

    override fun getInitVariableId() = BR.vm

    override fun getLayoutRes() = R.layout.fragment_near_by_station

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        mAdapter = NearByStationAdapter(R.layout.item_nearby_station)
        mBinding.rvStations.adapter = mAdapter
        mBinding.refreshLayout.setEnableLoadMore(false).setEnableRefresh(true).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mViewModel?.tryFetchNearBy()
            }
        })
    }

    override fun initData() {
        mViewModel?.stationLiveData?.observe(this, { list: List<NearStationData>? ->
            mBinding.refreshLayout.finishRefresh()
            // setList runs before the empty check, so a null or empty emission also clears the
            // rows from an earlier load.
            mAdapter?.setList(list)
            if (list == null || list.isEmpty()) {
                mAdapter!!.setEmptyView(initEmptyView(mBinding.root))
            } else {
                // initFootView always returns an inflated view, so the let block always runs and
                // inflates a new footer on each non-empty emission.
                initFootView(mBinding.rvStations)?.let { view -> mAdapter!!.setFooterView(view) }
            }
        })
    }

    private fun initEmptyView(rootView: View): View {
        val inflater = LayoutInflater.from(context)
        val binding: CommonEmptyDataViewBinding = DataBindingUtil.inflate(inflater, R.layout.common_empty_data_view, rootView as ViewGroup, false)
        val t = EmptyViewInfo(R.drawable.common_icon_empty, "暂无附近站点信息", "当前暂无附近站点信息，请下拉刷新重试")
        binding.setVariable(BR.emptyModel, t)
        return binding.root
    }

    /**
     * Only logs the analytics event; loading is left to onVisible.
     */
    override fun lazyLoad() {
        UmengUtils.onEvent("Realtimebus_Nearbystations")
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Fetches on every visible call, not only the first one, so the stations reload each time
        // the page is shown.
        mViewModel?.tryFetchNearBy()
    }


    private fun initFootView(parent: ViewGroup): View? {
        // attachToRoot is false; the parent only provides layout params for the footer.
        return LayoutInflater.from(requireContext()).inflate(R.layout.station_detail_foot_view, parent, false)
    }
}
