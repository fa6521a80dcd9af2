/*
 * Shows the user's collected bus lines in a pull-to-refresh list and lets each row switch a
 * reminder on or off. Three triggers call the view model's getCollectedLine: pulling to refresh,
 * the autoRefresh in lazyLoad, and any "LINE_COLLECTION_UPDATE" event on LiveDataBus. Each
 * mCollectedLineLiveData emission stops the loading indicators, then either shows an empty-state
 * view or fills the adapter held by the view model's rvm. Reminder taps go back to the view
 * model's unRemind or handleRemind, so the adapter, the data and the actions all sit in the view
 * model and this fragment only wires them together.
 */
package com.fenvolin.buslive.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBinding
import com.fenvolin.buslive.databinding.FragmentLineCollectionBinding
import com.fenvolin.buslive.model.CollectedLine
import com.fenvolin.buslive.viewmodel.LineCollectionViewModel
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.model.EmptyViewInfo
import com.fenvolin.common.utils.UmengUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class LineCollectFragment : BaseDataBindingFragment<FragmentLineCollectionBinding, LineCollectionViewModel>() {
    override fun getInitVariableId() = BR.vm
    override fun getLayoutRes() = R.layout.fragment_line_collection
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Load-more is turned off, so refreshing always asks for the whole list again rather than
        // another page.
        mBinding.refreshLayout.setEnableLoadMore(false).setEnableRefresh(true).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mViewModel?.getCollectedLine()
            }

        })
    }

    override fun initData() {
        mViewModel?.mCollectedLineLiveData?.observe(this, {
            // Both calls run on every emission, null and empty included, so the dialog and refresh
            // header stop whichever branch follows.
            dismissLoadingDialog()
            mBinding.refreshLayout.finishRefresh()
            if (it == null || it.isEmpty()) {
                mBinding.rvCollected.background = null
                // -1 is MATCH_PARENT, letting the empty view fill the list area; the else branch
                // sets -2 (WRAP_CONTENT) back when rows exist.
                mBinding.rvCollected.layoutParams?.height = -1
                // This line uses !! where the other adapter calls use ?., so rvm.adapter must
                // already exist when an empty result arrives.
                mViewModel?.rvm?.adapter!!.setEmptyView(initEmptyView(mBinding.root))
            } else {
                mBinding.rvCollected.layoutParams?.height = -2
                mViewModel?.rvm?.adapter?.setList(it)
                mViewModel?.rvm?.adapter?.notifyDataSetChanged()
                // Every non-empty emission adds the click id again and sets a fresh listener
                // object.
                mViewModel?.rvm?.adapter?.addChildClickViewIds(R.id.iv_remind)
                mViewModel?.rvm?.adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        if (view.id == R.id.iv_remind) {
                            val item = (adapter.getItem(i) as CollectedLine)
                            // Rows without a lineId or collectionStationId ignore the tap;
                            // TextUtils.isEmpty treats null and "" the same way.
                            if (!TextUtils.isEmpty(item.lineId) && !TextUtils.isEmpty(item.collectionStationId)) {
                                // A remind value of 1 means the reminder is on, so the tap turns
                                // it off; any other value, such as 0, goes to handleRemind.
                                if (item.remind == 1) {
                                    mViewModel?.unRemind(item.lineId, item.collectionStationId)
                                } else {
                                    mViewModel?.handleRemind(item.lineId, item.collectionStationId)
                                }
                            }
                        }
                    }
                })
            }
        })

        // The Boolean payload is ignored, so posting either true or false to this key reloads the
        // list.
        LiveDataBus.getInstance().with("LINE_COLLECTION_UPDATE", Boolean::class.java).observe(this, {
            mViewModel?.getCollectedLine()
        })
    }


    private fun initEmptyView(rootView: View): View {
        val inflater = LayoutInflater.from(requireActivity())
        // attachToRoot is false: the root only supplies layout params, and the adapter takes
        // ownership of the returned view.
        val binding: CommonEmptyDataViewBinding = DataBindingUtil.inflate(inflater, R.layout.common_empty_data_view, rootView as ViewGroup, false)
        val t = EmptyViewInfo(R.drawable.common_icon_empty, "暂无收藏数据", "请前往线路详情收藏线路")
        binding.setVariable(BR.emptyModel, t)
        return binding.root
    }

    override fun lazyLoad() {
        UmengUtils.onEvent("Realtimebus_Mycollection")
        // autoRefresh shows the refresh header and fires the onRefresh listener set in initViews,
        // which makes the first load.
        mBinding.refreshLayout.autoRefresh()
    }
}
