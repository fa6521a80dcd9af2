/*
 * Lists stations near the user, with pull-to-refresh. initViews installs a NearByStationAdapter
 * owned by the activity. initData starts the first fetch with a loading dialog and observes
 * stationLiveData, which each later pull also feeds through tryFetchNearBy. Each result stops the
 * dialog and the refresh animation, replaces the list, and adds an empty view for a null result or
 * a footer otherwise.
 */
package com.fenvolin.buslive.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.adapter.NearByStationAdapter
import com.fenvolin.buslive.databinding.ActivityNearByStationBinding
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBinding
import com.fenvolin.buslive.viewmodel.NearByStationViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.model.EmptyViewInfo

@Route(path = RouteConfig.NearByStationActivity)
class NearByStationActivity :
    BaseDataBindingActivity<ActivityNearByStationBinding, NearByStationViewModel>() {
    override val initVariableId: Int get() {
        return BR.vm
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_near_by_station
    }

    /**
     * Created in initViews; the `!!` uses in the observer throw if it is still null.
     */
    private var mAdapter: NearByStationAdapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mAdapter = NearByStationAdapter(R.layout.item_nearby_station)
        mBinding?.rvStations?.adapter = mAdapter
        mBinding?.refreshLayout?.setEnableLoadMore(false)?.setEnableRefresh(true)
            ?.setOnRefreshListener {
                refresh(true)
            }
    }

    override fun initData() {
        refresh(false)
        mViewModel?.stationLiveData?.observe(this, Observer { list ->
            dismissLoadingDialog()
            mBinding?.refreshLayout?.finishRefresh()
            mAdapter?.setList(list)
            // Only a null list shows the empty view, so an empty but non-null list gets no rows,
            // just a footer.
            if (list == null) {
                mAdapter!!.setEmptyView(initEmptyView(mBinding.root))
            } else {
                // A new footer view is inflated for every non-null result.
                initFootView(mBinding.rvStations)?.let { footView ->
                    mAdapter!!.setFooterView(footView)
                }
            }
        })
    }

    private fun initEmptyView(rootView: View?): View {
        val emptyView = DataBindingUtil.inflate<CommonEmptyDataViewBinding>(
            LayoutInflater.from(this),
            R.layout.common_empty_data_view,
            rootView as ViewGroup,
            false
        )
        emptyView.setVariable(
            BR.emptyModel,
            EmptyViewInfo(R.drawable.img_empty_station, "暂无附件站点信息", "当前暂无附近站点信息，请刷新重试")
        )
        return emptyView.root
    }

    private fun refresh(isRefresh: Boolean) {
        // A pull already shows its own refresh animation, so the loading dialog appears only for
        // the first load.
        if (!isRefresh) showLoadingDialog()
        mViewModel?.tryFetchNearBy()
    }

    /**
     * Inflated against the list for its layout params but left unattached, so the adapter can add
     * it as a footer.
     */
    private fun initFootView(parent: ViewGroup): View? {
        return LayoutInflater.from(this)
            .inflate(R.layout.station_detail_foot_view, parent, false)
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "附近站点"
    }
}
