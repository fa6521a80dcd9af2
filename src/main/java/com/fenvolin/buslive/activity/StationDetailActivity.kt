/*
 * Shows one station's lines in a list with a footer and supports pull-to-refresh. The router opens
 * it with station_id and station_name extras. initViews injects those extras first, then builds
 * the adapter and refresh layout. initData asks for the detail and observes
 * mStationDetailLiveData. Each delivery closes the loading dialog and the refresh spinner, passes
 * the station id to the adapter, and updates the title and list.
 */
package com.fenvolin.buslive.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.adapter.StationDetailAdapter
import com.fenvolin.buslive.databinding.ActivityStationDetailBinding
import com.fenvolin.buslive.model.StationBaseInfo
import com.fenvolin.buslive.model.StationDetail
import com.fenvolin.buslive.model.StationLineInfo
import com.fenvolin.buslive.viewmodel.StationDetailViewModel
import com.fenvolin.common.base.BaseDataBindingActivity

@Route(path = RouteConfig.StationDetailActivity)
class StationDetailActivity : BaseDataBindingActivity<ActivityStationDetailBinding, StationDetailViewModel>() {
    override val initVariableId: Int get() {
        return BR.vm
    }

    /**
     * The generated injector fills this from the station_id extra, or leaves it unchanged when the
     * extra is absent.
     */
    @JvmField
    var stationId: String? = null

    @JvmField
    var stationName: String? = null


    private var mStationId: String? = null
    private var mViewPager: ViewPager? = null
    private var mStationInfo: StationBaseInfo? = null
    private var mLines: List<StationLineInfo>? = null
    private var mAdapter: StationDetailAdapter? = null
    private var mIvRefresh: ImageView? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_station_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Injection must come before the copy below; otherwise mStationId would read null.
        ARouter.getInstance().inject(this)
        mStationId = stationId

        mAdapter = StationDetailAdapter(R.layout.item_station_detail_up).apply {
            setFooterView(initFootView(mBinding.rvStation))
        }
        mBinding.rvStation.adapter = mAdapter

        mBinding.refreshLayout.setEnableLoadMore(false)
                .setEnableRefresh(true)
                .setOnRefreshListener { mViewModel?.getStationDetail(stationId?:"") }
    }

    override fun initData() {
        // With no station id, no first request and no loading dialog happen, but the observer
        // below is still registered.
        stationId?.let {
            showLoadingDialog()
            mViewModel?.getStationDetail(it)
        }

        //站点详情
        mViewModel?.mStationDetailLiveData?.observe(this, Observer {
            dismissLoadingDialog()
            mBinding.refreshLayout.finishRefresh()
            mAdapter?.setStationId(stationId ?: "")
            // Runs for both the first load and refreshes, since both feed the same LiveData.
            updateUi(it)
        })
    }

    private fun updateUi(stationDetail: StationDetail?) {
        // A null detail leaves the previous title and list as they were, though the dialog and
        // spinner are already closed.
        if (stationDetail == null) {
            return
        }
        mStationInfo = stationDetail.station
        mLines = stationDetail.lines

        // The title changes only when the station has a name.
        mStationInfo?.stationName?.let {
            titleBar?.setTitle(it)
        }
        mAdapter?.setList(stationDetail.lines)
    }

    /**
     * Inflates the header layout with the list as layout-params parent, without attaching it.
     */
    private fun initHeaderView(parent: ViewGroup): View {
        return LayoutInflater.from(this).inflate(R.layout.station_detail_header_view, parent, false)
    }
    private fun initFootView(parent: ViewGroup): View {
        return LayoutInflater.from(this).inflate(R.layout.station_detail_foot_view, parent, false)
    }


    override fun getTitleBarMode(): Int {
        return 2
    }
}
