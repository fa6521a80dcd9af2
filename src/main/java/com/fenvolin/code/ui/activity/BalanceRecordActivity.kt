/*
 * Shows a paged list of bus ride records for one chosen month, with pull-to-refresh and load-more.
 * A pull, the month picker or the initial load calls refresh, which sets the page number and asks
 * the view model for that page. The LiveData observer then either replaces or extends
 * mBalanceRecordInfos, depending on isRefresh, and hands the list to the adapter. Tapping a row
 * opens the detail screen with the record at that position.
 */
package com.fenvolin.code.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.load

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.code.R
import com.fenvolin.code.adapter.BalanceRecordAdapter
import com.fenvolin.code.databinding.ActivityBalanceRecordBinding
import com.fenvolin.code.model.TakeBusRecord
import com.fenvolin.code.viewmodel.BalanceRefundViewModel
import com.fenvolin.code.widget.wheelpicker.ISlideUpWheelPickerListener
import com.fenvolin.code.widget.wheelpicker.SlideUpCalendarYMWheelPicker
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.DateUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader

@Route(path = RouteConfig.BalanceRecordActivity)
class BalanceRecordActivity : BaseBindingActivity<ActivityBalanceRecordBinding, BalanceRefundViewModel>() {

    private var mBalanceRecordAdapter: BalanceRecordAdapter? = null
    private var mBalanceRecordInfos: MutableList<TakeBusRecord> = mutableListOf()
    /**
     * The observer reads this to decide whether a response replaces the list (first page) or is
     * appended to it (load-more); refresh sets it before each request.
     */
    private var isRefresh = true
    /**
     * Last page requested: 1 after a refresh, then 2, 3 and so on for each load-more.
     */
    private var mPageNum: Int = 1
    /**
     * Month filter sent with every request; initViews sets it before the first refresh, and the
     * picker sets it again, so the non-null assertion in refresh holds.
     */
    private var date: String? = null

    override fun getDefaultTitle(): String {
        return "乘车记录"
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_balance_record
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvDate.text = DateUtil.getCurrentYearAndMonth()
        // Starts on the current month; the appended day suffix gives DateUtil a full date to
        // convert for the request.
        date = DateUtil.getStringDateFormat(DateUtil.getCurrentYearAndMonth() + "1日")
        mBinding.tvDate.setOnClickListener {
            showChooseDateDialog()
        }
        mBinding.refreshLayout.setEnableRefresh(true).setEnableLoadMore(true)
            .setRefreshHeader(MaterialHeader(this))
            .setRefreshFooter(ClassicsFooter(this)).setOnRefreshListener { refresh(true) }
            .setOnLoadMoreListener { refresh(false) }
        // The adapter must exist before the first response arrives, because the observer feeds the
        // list into it.
        initAdapter()
        showLoadingDialog()
        refresh(true)
    }

    private fun initAdapter() {
        mBalanceRecordAdapter = BalanceRecordAdapter(R.layout.item_take_bus)
        mBinding.rvBalanceRecord.adapter = mBalanceRecordAdapter
        // Looks up the record by position in mBalanceRecordInfos, so that list must stay in step
        // with what the adapter shows, which the observer keeps it doing.
        mBalanceRecordAdapter?.setOnItemClickListener { _, _, position ->
            SchemeUtils.startCommonJump("/code/BalanceRecordDetailActivity", params = hashMapOf("TakeBusRecord" to mBalanceRecordInfos[position]))
        }
    }

    override fun initData() {
        mViewModel?.mBalanceRecordLiveData?.observe(this) {
            dismissLoadingDialog()
            // Both branches end the matching refresh or load-more animation before touching the
            // list.
            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh()
                // An empty or null first page clears both the backing list and the adapter, then
                // shows the empty view for the month now shown.
                if (it.isNullOrEmpty()) {
                    mBalanceRecordInfos.clear()
                    mBalanceRecordAdapter?.setList(null)
                    mBalanceRecordAdapter?.setEmptyView(initEmptyView(R.drawable.ic_record_empty))
                    return@observe
                }
                // A copy of the returned list becomes the backing list, so later load-more pages
                // are added to it.
                mBalanceRecordInfos = it.toMutableList()
                mBalanceRecordAdapter?.setList(mBalanceRecordInfos)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                // Appends to the same list the adapter already holds, then resubmits it.
                if (!it.isNullOrEmpty()) {
                    mBalanceRecordInfos.addAll(it)
                    mBalanceRecordAdapter?.setList(mBalanceRecordInfos)
                } else {
                    // An empty load-more result ends paging; mPageNum stays at the page that
                    // returned nothing.
                    ToastUtil.showShort("没有更多数据了")
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    private fun refresh(refresh: Boolean) {
        isRefresh = refresh
        if (isRefresh) {
            mPageNum = 1
        } else {
            // Example: after pages 1 and 2 have loaded, a load-more asks for page 3.
            mPageNum += 1
        }
        mViewModel?.getBalanceRecord(mPageNum, date!!)

    }

    private fun initEmptyView(res: Int): View {
        val emptyView = View.inflate(this, com.fenvolin.common.R.layout.common_empty_view, null)
        val tvRetry = emptyView.findViewById<TextView>(com.fenvolin.common.R.id.tv_retry)
        tvRetry.text = "暂无乘车记录"
        val ivImage = emptyView.findViewById<ImageView>(com.fenvolin.common.R.id.iv_image)
        val tvRetryDetail = emptyView.findViewById<TextView>(com.fenvolin.common.R.id.tv_retry_detail)
        // Uses the month text currently in tvDate, so the picker updates that text before it
        // triggers a refresh.
        tvRetryDetail.text = "您${mBinding.tvDate.text}暂无乘车记录，记得多多乘车哦"
        ivImage.load(res)
        return emptyView
    }

    @SuppressLint("SetTextI18n")
    private fun showChooseDateDialog() {
        val slideUpYearMonth = SlideUpCalendarYMWheelPicker(this@BalanceRecordActivity, "筛选")
        slideUpYearMonth.setSelectCurrentYearAndMonth()
        slideUpYearMonth.setiSlideUpWheelPickerListener(object : ISlideUpWheelPickerListener {
            override fun onItemSelected(pos: Int) {
            }

            override fun onFinished(data: String?, pos: Int) {
                if (!TextUtils.isEmpty(data)) {
                    // Drops the last two characters of the picked value for display, while the
                    // full value goes to DateUtil for the request.
                    mBinding.tvDate.text = data?.substring(0, data.length - 2)
                    date = DateUtil.getStringDateFormat(data)
                    showLoadingDialog()
                    // A new month always starts again from page 1.
                    refresh(true)
                }
            }

            override fun onCancel() {
            }

        })
    }


}
