/*
 * Builds one pager page per route plan. instantiateItem inflates a summary page and fills a
 * total-time line and an info line from the plan. handleStepView then appends one chip per step
 * into a FlexboxLayout, and the step type decides each chip's icon, colours and walk marker. Each
 * page view is added to the container and also returned as its page key, which isViewFromObject
 * matches by identity. viewList keeps the pages by position until destroyItem drops them.
 */
package com.fenvolin.buslineplan.adapter

import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.amap.api.services.route.TaxiItem
import com.google.android.flexbox.FlexboxLayout
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.model.SubwayLine
import com.fenvolin.buslineplan.utils.UIUtil
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout

class MyPagerAdapter(private val context: Context, private val data: List<LinePlanInfo>) : PagerAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var currentView: View? = null
    /**
     * Holds live page views keyed by adapter position. instantiateItem writes them and destroyItem
     * removes them.
     */
    private val viewList = SparseArray<ViewGroup>()

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val linePlanInfo = data[position]
        val itemView = mInflater.inflate(R.layout.layout_plan_selected, null, false) as ViewGroup
        val tvTime = itemView.findViewById<TextView>(R.id.travel_time)
        val tvInfo = itemView.findViewById<TextView>(R.id.travel_info)
        val stepsContainer = itemView.findViewById<FlexboxLayout>(R.id.fl_step)
        tvTime.text = String.format("全程约%s", UIUtil.getFriendlyTime(linePlanInfo.duration))
        val info = StringBuilder()
        // The info line is built in segments. The stop-count part is added only for a non-zero
        // count, and the cost is always added. The boarding part uses the first step's departure
        // name and is added only when steps exist. With zero stops and no steps, the text is just
        // the cost and its unit.
        if (linePlanInfo.totalBusStopCount != 0) {
            info.append(linePlanInfo.totalBusStopCount)
            info.append("站")
            info.append(" • ")
        }

        info.append(linePlanInfo.cost)
        info.append("元")
        val steps = linePlanInfo.steps
        if (steps != null && !steps.isEmpty()) {
            val startName = steps[0].depName
            info.append(" • ")
            info.append(startName)
            info.append("上车")
        }
        tvInfo.text = info
        // Runs before addView, so the step chips are in place when the page is attached. A null or
        // empty steps list leaves the flexbox empty.
        handleStepView(stepsContainer, steps)
        container.addView(itemView)
        viewList.put(position, itemView)
        return itemView
    }


    /**
     * Appends one chip per step in list order, so the flex rows read as the route sequence. Every
     * entry must be non-null, because each one is dereferenced with !!.
     */
    private fun handleStepView(container: FlexboxLayout, steps: List<LinePlanInfo.LinePlanStepInfo?>?) {
        if (steps == null || steps.isEmpty()) {
            return
        }
        val size = steps.size

        for (i in 0 until size) {
            val step = steps[i]!!
            val stepType = step.stepType

            val stepView = LayoutInflater.from(context).inflate(R.layout.line_plan_item_step_detail_view, container, false)

            val tvContent = stepView.findViewById<TextView>(R.id.tv_content)
            val ivArrow = stepView.findViewById<ImageView>(R.id.iv_arrow)
            val ivIcon = stepView.findViewById<ImageView>(R.id.iv_icon)
            val vBottomBg = stepView.findViewById<View>(R.id.v_bottom_bg)
            val llWalk = stepView.findViewById<View>(R.id.ll_walk)
            val ivWalkArrow = stepView.findViewById<View>(R.id.iv_walk_arrow)
            val llBg = stepView.findViewById<RCRelativeLayout>(R.id.rc_container)
            llBg.setRadius(getPx(4))
            llBg.setClipBackground(true)
            // The joining arrow is hidden on the first chip only, so arrows sit between
            // consecutive steps: three steps give two arrows.
            ivArrow.visibility = if (i == 0) View.GONE else View.VISIBLE
            tvContent.text = step.stepName
            val taxiItem = step.originalData?.taxi
            val walkItem = step.originalData?.walk
            // The step type picks the styling. Type 1 uses the theme colour with no icon, and type
            // 2 takes the subway line's icon and colour. Types 3 and 4 use fixed icons and
            // colours. Type 5 hides the rounded container and the walk arrow, and any other value
            // hides the icon and uses a default colour.
            when (stepType) {
                1 ->                        //公交车
                {
                    llWalk.visibility = View.GONE
                    llBg.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE
                    vBottomBg.setBackgroundColor(context.resources.getColor(R.color.theme))
                }

                2 ->                        //地铁
                {
                    llWalk.visibility = View.GONE
                    llBg.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    // A step without a name keeps the layout's icon and bottom colour.
                    val lineName = step.stepName?.let { SubwayLine.matchSubLine(it) }
                    if (lineName != null) {
                        ivIcon.setImageResource(lineName.imgRes)
                        vBottomBg.setBackgroundColor(Color.parseColor(lineName.color))
                    }
                }
                3 ->                        //火车
                {
                    llWalk.visibility = View.GONE
                    llBg.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.icon_railway_gray)
                    vBottomBg.setBackgroundColor(Color.parseColor("#4F679C"))

                }
                4 ->                    //出租车
                {
                    llWalk.visibility = View.GONE
                    llBg.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.icon_taxi_new)
                    // For taxi steps, the taxi's formatted duration replaces the text set from
                    // stepName above. If originalData or its taxi is null, the step name stays.
                    if (taxiItem != null) {
                        travelTimeText(tvContent, taxiItem)
                    }
                    vBottomBg.setBackgroundColor(Color.parseColor("#F67E32"))
                }
                5 ->
                {
                    llBg.visibility = View.GONE
                    ivWalkArrow.visibility = View.GONE
                }
                else -> {
                    ivIcon.visibility = View.GONE
                    vBottomBg.setBackgroundColor(Color.parseColor("#15AFF7"))
                }
            }
            // Runs after the switch, so the walk marker's visibility depends only on whether walk
            // data exists. This overrides the GONE set in branches 1 to 4.
            llWalk.visibility = if (walkItem != null) View.VISIBLE else View.GONE
            container.addView(stepView)
        }
    }

    /**
     * Converts the taxi's duration to Long and writes it through the same formatter used for the
     * page's total time.
     */
    private fun travelTimeText(view: TextView, taxiItem: TaxiItem) {
        val duration = taxiItem.duration
        view.text = UIUtil.getFriendlyTime(duration.toLong())
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        viewList.remove(position)
    }

    /**
     * Returns the cached page for a position. Only positions that are instantiated and not yet
     * destroyed are present in viewList.
     */
    fun getCurrentView(position: Int): View {
        return viewList.get(position)
    }
}
