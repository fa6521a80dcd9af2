/*
 * Binds each LinePlanInfo route option to a list row. A row shows the total time, the walking
 * distance, a "fastest" tag, a summary line and a flex row of step chips. The chips come from
 * line_plan_item_step_view and are pooled in mStepViewCache. onViewRecycled moves a row's chips
 * into the queue, and getStepView takes from the queue before inflating a new one. Detaching from
 * the RecyclerView empties both the pool and the data list.
 */
package com.fenvolin.buslineplan.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayout
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.databinding.LinePlanResultListItemBinding
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.model.SubwayLine
import com.fenvolin.buslineplan.utils.UIUtil
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout
import java.util.LinkedList
import java.util.Queue

class LinePlanResultListAdapter : BaseQuickAdapter<LinePlanInfo,
        BaseDataBindingHolder<LinePlanResultListItemBinding>>(
    R.layout.line_plan_result_list_item) {

    /**
     * Shared by all rows. Views in this queue have already been removed from their FlexboxLayout,
     * so they can be added to another row.
     */
    private val mStepViewCache: Queue<View> = LinkedList()

    override fun convert(holder: BaseDataBindingHolder<LinePlanResultListItemBinding>,
                         item: LinePlanInfo) {
        val binding = holder.dataBinding!!
        binding.tvCostTime.text = UIUtil.getFriendlyTime(item.duration)
        binding.tvWalkDistance.text = item.walkDistance.toString() + "米"
        binding.tvTag.visibility = if (item.isFastest) View.VISIBLE else View.GONE
        val builder = StringBuilder()
        // The stop count is left out when it is zero. For example, 12 stops, cost 3 and first
        // departure "A" give "12站 • 3元 • A上车", while 0 stops give "3元 • A上车".
        if (item.totalBusStopCount != 0) {
            builder.append(item.totalBusStopCount)
            builder.append("站")
            builder.append(" • ")
        }
        builder.append(item.cost)
        builder.append("元")
        val steps = item.steps
        if (steps != null && steps.isNotEmpty()) {
            // The boarding name comes from the first step, whatever its type.
            val depName: String? = steps[0].depName
            builder.append(" • ")
            builder.append(depName)
            builder.append("上车")
        }
        binding.tvDesc.text = builder.toString()
        // Chips are appended, not replaced. flStep is emptied only in onViewRecycled.
        handleStepView(binding.flStep, steps)
    }

    private fun handleStepView(container: FlexboxLayout,
                               steps: List<LinePlanInfo.LinePlanStepInfo>?) {
        if (steps.isNullOrEmpty()) {
            return
        }
        val size = steps.size
        // i indexes the full list, so the arrow is hidden only when step 0 itself is drawn. For
        // example, steps walk, bus, subway give two chips, and both show arrows because index 0
        // was skipped.
        for (i in 0 until size) {
            val linePlanStepInfo = steps[i]
            val stepType: Int? = linePlanStepInfo?.stepType
            // 不显示步行
            if (stepType == 5) {
                continue
            }
            val stepView = getStepView(container)
            val tvContent: TextView = stepView!!.findViewById(R.id.tv_content)
            val ivArrow: ImageView = stepView.findViewById(R.id.iv_arrow)
            val ivIcon: ImageView = stepView.findViewById(R.id.iv_icon)
            val vBottomBg: View = stepView.findViewById(R.id.v_bottom_bg)
            val bgContainer: RCRelativeLayout = stepView.findViewById(R.id.rc_container)
            bgContainer.setRadius(4.getPx())
            bgContainer.setClipBackground(true)
            ivArrow.visibility = if (i == 0) View.GONE else View.VISIBLE
            tvContent.text = linePlanStepInfo?.stepName
            // Each branch sets the icon's visibility and most set the bottom colour, because a
            // pooled view still carries the previous chip's state.
            when (stepType) {
                /*出租车*/
                4 -> {
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.icon_taxi_dep)
                    val taxi = linePlanStepInfo?.originalData?.taxi
                    if (taxi != null) {
                        tvContent.text = UIUtil.getFriendlyTime(taxi.duration.toLong())
                    }
                    vBottomBg.setBackgroundColor(Color.parseColor("#F67E32"))
                }
                /*地铁*/
                2 -> {
                    ivIcon.visibility = View.VISIBLE
                    linePlanStepInfo?.stepName?.run {
                        showSubwayImage(this, ivIcon, vBottomBg)
                    }
                }
                /*高铁*/
                3 -> {
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.icon_railway_gray)
                    vBottomBg.setBackgroundColor(Color.parseColor("#4F679C"))
                }
                /*公交*/
                1 -> {
                    ivIcon.visibility = View.GONE
                    vBottomBg.setBackgroundColor(context.resources.getColor(R.color.theme))
                }
                else -> {
                    ivIcon.visibility = View.GONE
                    vBottomBg.setBackgroundColor(Color.parseColor("#15AFF7"))
                }
            }
            container.addView(stepView)
        }
    }

    private fun showSubwayImage(stepName: String, imageView: ImageView, bottomView: View) {
        val subwayLine = SubwayLine.matchSubLine(stepName)
        // The step name must match a SubwayLine. A null match throws here.
        imageView.setImageResource(subwayLine!!.imgRes)
        bottomView.setBackgroundColor(Color.parseColor(subwayLine.color))
    }

    private fun getStepView(parent: ViewGroup): View {
        var stepView: View? = mStepViewCache.poll()
        if (stepView == null) {
            stepView = LayoutInflater.from(context)
                .inflate(R.layout.line_plan_item_step_view, parent, false)
        }
        return stepView!!
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mStepViewCache.clear()
        // Clears the adapter's list without sending a change notification.
        data.clear()
    }

    override fun onViewRecycled(holder: BaseDataBindingHolder<LinePlanResultListItemBinding>) {
        super.onViewRecycled(holder)
        val localBinding = holder.dataBinding!!
        val count = localBinding.flStep.childCount
        if (count == 0) {
            return
        }
        for (i in 0 until count) {
            // Children are queued first and then detached by removeAllViews, which frees them to
            // be added to another row.
            mStepViewCache.offer(localBinding.flStep.getChildAt(i))
        }
        localBinding.flStep.removeAllViews()
    }

}
