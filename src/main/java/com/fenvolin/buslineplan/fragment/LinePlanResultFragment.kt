/*
 * Shows planned bus-line results for the view model's current strategy, with a row of strategy
 * tabs above them. initViews sets up the list adapter and builds one tab per strategyList entry,
 * marking the tab at mCurrentStrategyIndex. initData then refills the list on every linePlanInfos
 * emission. Tapping another tab restyles the old and new tabs and asks the view model to plan
 * again with that strategy. Tapping a row opens its detail through toLinePlanDetail.
 */
package com.fenvolin.buslineplan.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.LinePlanResultListAdapter
import com.fenvolin.buslineplan.databinding.FragmentLinePlanResultBinding
import com.fenvolin.buslineplan.viewmodel.LinePlanViewModel
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.UmengUtils

class LinePlanResultFragment : BaseDataBindingFragment<FragmentLinePlanResultBinding, LinePlanViewModel>() {

    companion object {
        const val TAG = "LinePlanResultFragment"
    }

    override fun getInitVariableId(): Int {
        return 0
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_line_plan_result
    }

    /**
     * lateinit, so reading it before initViews assigns it throws.
     */
    private lateinit var mAdapter: LinePlanResultListAdapter

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        UmengUtils.onEvent("Realtimebus_Recommendedline_Line_details")
        mAdapter = LinePlanResultListAdapter()
        mBinding.rvPlanList.adapter = mAdapter
        initIndicatorView()
        // The row's adapter position goes straight to the view model, so it has to index the same
        // list that linePlanInfos last delivered.
        mAdapter.setOnItemClickListener { _, _, position ->
            mViewModel?.toLinePlanDetail(position)
        }
    }

    override fun initData() {
        mViewModel?.apply {
            // Bound to this fragment's lifecycle. A null or empty list clears the rows and shows a
            // short toast saying no plan could be made; otherwise all rows are replaced at once.
            linePlanInfos?.observe(this@LinePlanResultFragment, Observer { list ->
                if (list.isNullOrEmpty()) {
                    mAdapter.setList(null)
                    mAdapter.notifyDataSetChanged()
                    ToastUtil.showShort("暂时无法规划出具体的线路方案")
                } else {
                    mAdapter.setList(list)
                    mAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    private fun initIndicatorView() {
        val list = mViewModel?.strategyList
        // Clearing first keeps the strip from duplicating tabs if this runs again. With a null or
        // empty strategy list the strip stays empty.
        mBinding.llIndicator.removeAllViews()
        if (!list.isNullOrEmpty()) {
            list.forEachIndexed { i, tabEntity ->
                val view = View.inflate(context, R.layout.line_search_indicator_item, null)
                val tvName = view.findViewById<TextView>(R.id.tv_name)
                val vTag = view.findViewById<View>(R.id.v_current_tag)
                // Only the tab whose position equals mCurrentStrategyIndex starts selected: 16sp,
                // bold, with its marker shown. The others are 14sp in common_text_black_50.
                val isSelected = i == mViewModel?.mCurrentStrategyIndex ?: false
                tvName.text = tabEntity.strategyName
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (isSelected) 16f else 14f))
                tvName.setTextColor(resources.getColor(if (isSelected) R.color.common_text_black else R.color.common_text_black_50))
                tvName.paint.isFakeBoldText = isSelected
                vTag.visibility = if (isSelected) View.VISIBLE else View.GONE
                // The tab keeps its position on itself so the click handler can read it back from
                // the view.
                view.tag = i


                view.setOnClickListener { v ->
                    val currentIndex = v.tag as Int
                    // Tapping the tab that is already selected does nothing.
                    if (mViewModel?.mCurrentStrategyIndex == currentIndex) {

                    } else {
                        val childCount = mBinding.llIndicator.childCount

                        // Both the old and the new index must fall within the tabs actually added;
                        // otherwise the tap is ignored. Example: with three tabs, current 0 and a
                        // tap on 2, tab 0 goes back to 14sp and unbold, tab 2 becomes 16sp and
                        // bold, startPlan gets list[2].strategyValue, and then the index becomes
                        // 2.
                        if (mViewModel?.mCurrentStrategyIndex!! < childCount && currentIndex < childCount) {
                            val previous = mBinding.llIndicator.getChildAt(mViewModel?.mCurrentStrategyIndex!!)
                            val current = mBinding.llIndicator.getChildAt(currentIndex)
                            val previousTab = previous.findViewById<TextView>(R.id.tv_name)
                            val previousVTag = previous.findViewById<View>(R.id.v_current_tag)
                            previousTab.setTextColor(resources.getColor(R.color.common_text_black_50))
                            previousTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            previousTab.paint.isFakeBoldText = false
                            previousVTag.visibility = View.GONE

                            val currentTab = current.findViewById<TextView>(R.id.tv_name)
                            val currentVTag = current.findViewById<View>(R.id.v_current_tag)
                            currentTab.setTextColor(resources.getColor(R.color.c_text_normal_black))
                            currentTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                            currentTab.paint.isFakeBoldText = true
                            currentVTag.visibility = View.VISIBLE
                            //切换策略
                            val linePlanStrategy = list[currentIndex]
                            // startPlan runs while mCurrentStrategyIndex still holds the previous
                            // index; the index is updated only after this call.
                            mViewModel?.startPlan(linePlanStrategy.strategyValue)
                            mViewModel?.mCurrentStrategyIndex = currentIndex
                        }

                    }
                }

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                params.leftMargin = getPx(8)
                params.rightMargin = getPx(8)
                mBinding.llIndicator.addView(view, params)
            }
        }
    }
}
