/*
 * Shows the user's collected lines in a pull-to-refresh list and lets them switch a reminder on or
 * off for each line. Both onResume and a pull call getCollectedLine on the view model. Results
 * come back through mCollectedLineLiveData, and the observer set in initData closes the loading
 * dialog and the refresh animation. It then either installs an empty view or fills the adapter
 * held by the view model's rvm. Tapping the reminder icon shows the loading dialog and calls
 * remind or unRemind, depending on the item's current remind flag.
 */
package com.fenvolin.buslive.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.databinding.ActivityLineCollectionBinding
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBinding
import com.fenvolin.buslive.model.CollectedLine
import com.fenvolin.buslive.viewmodel.LineCollectionViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.model.EmptyViewInfo

@Route(path = RouteConfig.LineCollectActivity)
class LineCollectActivity :
    BaseDataBindingActivity<ActivityLineCollectionBinding, LineCollectionViewModel>() {

    override val initVariableId: Int get() {
        return BR.vm
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_line_collection
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Only pull-to-refresh is enabled, and each pull reloads the whole list because there is
        // no paging.
        mBinding?.refreshLayout?.setEnableLoadMore(false)?.setEnableRefresh(true)
            ?.setOnRefreshListener {
                mViewModel?.getCollectedLine()
            }
    }

    override fun initData() {
        mViewModel?.mCollectedLineLiveData?.observe(this, Observer {
            // This runs for every result, so it closes the dialog opened by onResume or by a
            // reminder tap and stops any pull animation before choosing a state.
            dismissLoadingDialog()
            mBinding?.refreshLayout?.finishRefresh()
            if (it.isNullOrEmpty()) {
                // A null or empty result clears the list background and stretches the list to full
                // height, so the empty view fills the screen.
                mBinding?.rvCollected?.background = null
                mBinding?.rvCollected?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Unlike the calls around it, this `!!` throws a NullPointerException if the view
                // model, rvm or its adapter is null.
                mViewModel?.rvm?.adapter!!.setEmptyView(initEmptyView(mBinding.root))
            } else {
                // Data switches the list back to wrap_content, so it is only as tall as its rows.
                mBinding?.rvCollected?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mViewModel?.rvm?.adapter?.setList(it)
                mViewModel?.rvm?.adapter?.notifyDataSetChanged()
                // The child-click id and its listener are registered again on every non-empty
                // result.
                mViewModel?.rvm?.adapter?.addChildClickViewIds(R.id.iv_remind)
                mViewModel?.rvm?.adapter?.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.iv_remind) {
                        // The cast assumes every adapter item is a CollectedLine.
                        val currentItem = adapter.getItem(position) as CollectedLine
                        // Items that lack a line id or a collected station id are ignored, and no
                        // dialog is shown for them.
                        if (!TextUtils.isEmpty(currentItem.lineId) && !TextUtils.isEmpty(currentItem.collectionStationId)) {
                            showLoadingDialog()
                            // A remind value of 1 means the reminder is on, so the tap turns it
                            // off; any other value, such as 0, leads to remind(lineId,
                            // collectionStationId).
                            if (currentItem.remind == 1) {
                                mViewModel?.unRemind(
                                    currentItem.lineId,
                                    currentItem.collectionStationId
                                )
                            } else {
                                mViewModel?.remind(
                                    currentItem.lineId,
                                    currentItem.collectionStationId
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Inflates the shared empty-state layout without attaching it and binds an EmptyViewInfo with
     * the collected-lines image and two text lines; rootView must be a ViewGroup, or the cast
     * throws.
     */
    private fun initEmptyView(rootView: View?): View {
        val emptyView = DataBindingUtil.inflate<CommonEmptyDataViewBinding>(
            LayoutInflater.from(this),
            R.layout.common_empty_data_view,
            rootView as ViewGroup,
            false
        )
        emptyView.setVariable(
            com.fenvolin.buslive.BR.emptyModel,
            EmptyViewInfo(R.drawable.img_empty_collected, "暂无收藏数据", "请前往线路详情收藏线路")
        )
        return emptyView.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list each time the screen comes back to the foreground, not
        // only on first launch.
        showLoadingDialog()
        mViewModel?.getCollectedLine()
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "线路收藏"
    }
}
