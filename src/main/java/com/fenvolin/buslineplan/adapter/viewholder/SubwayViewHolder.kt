/*
 * Binds one transit step of a route plan, bus or subway, into a list row: the walk or transfer
 * header, departure and arrival names, line colours, an expandable list of passed stations and an
 * optional live bus panel. bindData drives everything: it fills the header, builds the station
 * list through handleStopView and getStopView, reads live data through the getBus* lookups keyed
 * by bus line id, then styles the row through setLineInfo. Expanded state, live data, the stop
 * view pool and the context are inherited fields that several rows share. Stop views are pooled:
 * getStopView takes from the pool and onViewRecycled gives views back, so each bind should be
 * followed by a recycle before the row is bound again.
 */
package com.fenvolin.buslineplan.adapter.viewholder

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.route.RouteBusWalkItem
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.PlanDetailStepListAdapter
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.model.SubwayLine
import com.fenvolin.buslineplan.utils.LinePlanUtil
import com.fenvolin.buslineplan.utils.UIUtil
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.radiusBg
import com.fenvolin.common.extension.ringBg

/**
 * Row holder for transit steps whose views are looked up once at construction and rebound on every
 * bindData call.
 */
class SubwayViewHolder(itemView: View) : PlanDetailStepListAdapter.AbstractViewHolder(itemView) {

    var llEntrance: LinearLayout = itemView.findViewById(R.id.ll_entrance)
    var vEntrancePoint: View = itemView.findViewById(R.id.v_entrance_point)
    var tvEntranceName: TextView = itemView.findViewById(R.id.tv_entrance_name)
    var vLine: View = itemView.findViewById(R.id.v_line)
    var tvTo: TextView = itemView.findViewById(R.id.tv_to)
    var tvDepname: TextView = itemView.findViewById(R.id.tv_depname)
    var llLineInfo: LinearLayout = itemView.findViewById(R.id.ll_line_info)
    var ivLine: ImageView = itemView.findViewById(R.id.iv_line)
    var tvLineContent: TextView = itemView.findViewById(R.id.tv_line_content)
    var vBottomBg: View = itemView.findViewById(R.id.v_bottom_bg)
    var tvLineEndStop: TextView = itemView.findViewById(R.id.tv_line_end_stop)
    var llBusLive: LinearLayout = itemView.findViewById(R.id.ll_bus_live)
    var ivBusLive: ImageView = itemView.findViewById(R.id.iv_bus_live)
    var tvBusLive: TextView = itemView.findViewById(R.id.tv_bus_live)
    var tvTotalStopDesc: TextView = itemView.findViewById(R.id.tv_total_stop_desc)
    var tvLineTimeInfo: TextView = itemView.findViewById(R.id.tv_line_time_info)
    var llStopContainer: LinearLayout = itemView.findViewById(R.id.ll_stop_container)
    var tvArrName: TextView = itemView.findViewById(R.id.tv_arrname)
    var ivDep: ImageView = itemView.findViewById(R.id.iv_dep)
    var ivArr: ImageView = itemView.findViewById(R.id.iv_arr)
    /**
     * The transfer description and the navigation button live inside the included transfer view,
     * so they are looked up from transView, not from the row root.
     */
    var transView: View = itemView.findViewById(R.id.trans_view)
    var tvTransDesc: TextView = transView.findViewById(R.id.tv_trans_desc)
    var tvTransNavigation: TextView = transView.findViewById(R.id.tv_trans_navigation)


    override fun bindData(
        stepInfo: LinePlanInfo.LinePlanStepInfo?,
        preData: LinePlanInfo.LinePlanStepInfo?,
        position: Int,
        currentBusLinePositon: Int
    ) {
        // May be null when the step has no walking leg; both the header visibility and the
        // navigation click depend on it.
        val walk: RouteBusWalkItem? = stepInfo?.walk

        // The first step shows the walk from the start point, and the entrance row, only when a
        // walk exists. Later steps always show the transfer text, built from this step and the one
        // before it.
        if (stepInfo?.isFirst == true) {
            transView.visibility = if (walk != null) View.VISIBLE else View.GONE
            llEntrance.visibility = if (walk != null) View.VISIBLE else View.GONE

            tvTransDesc.text = LinePlanUtil.getWalkDesc(walk)
        } else {
            transView.visibility = View.VISIBLE
            val transDesc = LinePlanUtil.getTransDesc(stepInfo, preData)
            tvTransDesc.text = transDesc

            llEntrance.visibility = View.GONE
        }


        // The listener is replaced on every bind and captures this bind's walk, so a recycled row
        // never opens an old route; with no walk the click does nothing.
        tvTransNavigation.setOnClickListener {
            if (walk != null) {
                getPropDialog(walk)
            }
        }

        // The entrance label always shows the inherited departure name, whether or not the row is
        // visible.
        tvEntranceName.text = mDepName

        // Expanded state is stored per adapter position, so it survives recycling; a position
        // never toggled counts as collapsed.
        val isOpen = mStopListState?.get(position) ?: false

        val drawable = mContext.getDrawable(
            if (isOpen) R.drawable.icon_arrow_fold else R.drawable.icon_arrow_expand
        )
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        tvTotalStopDesc.setCompoundDrawables(null, null, drawable, null)

        llStopContainer.visibility = if (isOpen) View.VISIBLE else View.GONE

        // stepInfo must be non-null from here on, and so must its originalData. Stop views are
        // appended to the container, which is emptied only in onViewRecycled.
        handleStopView(llStopContainer, stepInfo!!)
        val pathItem = stepInfo.originalData
        val busLines = pathItem!!.busLines
        if (busLines != null && busLines.isNotEmpty()) {
            val lineItem = busLines[0]
            val stationCount = lineItem.passStationNum

            val duration = lineItem.duration.toInt()
            val firstBusTime = lineItem.firstBusTime
            val lastBusTime = lineItem.lastBusTime

            // The count shown is one more than passStationNum: with 5 passed stations and a
            // duration of 1200 seconds, the text gets 6 and the friendly form of 1200.
            tvTotalStopDesc.text = String.format(
                "乘坐%d站(%s)",
                stationCount + 1,
                UIUtil.getFriendlyTime(duration.toLong())
            )


            // Matches the step name to a subway line; a step without a name keeps the current
            // label colours.
            val line = stepInfo.stepName?.let { SubwayLine.matchSubLine(it) }

            // The line colour is a hex string. The label background uses it at alpha 25 of 255, a
            // faint tint, while the text uses it at full strength.
            line?.color?.let {
                tvTo.radiusBg(it, 11)
                tvTo.background.alpha = 25

                tvTo.setTextColor(Color.parseColor(it))
            }
            tvLineTimeInfo.text = String.format(
                "首%s 末%s",
                UIUtil.getTime(firstBusTime),
                UIUtil.getTime(lastBusTime)
            )

            // The time text is set first but hidden when either the first or the last departure
            // time is missing.
            tvLineTimeInfo.visibility = if (firstBusTime == null || lastBusTime == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvLineEndStop.text = LinePlanUtil.getBusOrSubwayEndName(lineItem)

            // Live data and the stop order are both looked up by the bus line id, so the arrival
            // text and the panel match the same line.
            val liveBusLive = getBusLiveData(lineItem.busLineId)
            setLiveDataInfo(liveBusLive, tvBusLive, getBusStopOrder(lineItem.busLineId))

            // step type 1 is a bus step
            llBusLive.visibility =
                if (stepInfo.stepType == 1 && liveBusLive != null) View.VISIBLE else View.GONE

            // The bus line id is kept in the tags so that the click handlers below can look up
            // live data for the line bound at that moment.
            llLineInfo.tag = lineItem.busLineId
            llBusLive.tag = lineItem.busLineId

        } else {
            // With no bus lines, the line info tag and texts are not reset by this branch.
            llBusLive.visibility = View.GONE
        }

        setLineInfo(stepInfo)

        // The click flips the stored state first, then shows or hides the container and swaps the
        // arrow icon to match the new state.
        tvTotalStopDesc.setOnClickListener {
            val state = mStopListState?.get(position) ?: false
            llStopContainer.visibility = if (!state) View.VISIBLE else View.GONE
            mStopListState?.put(position, !state)

            val drawable = mContext.getDrawable(
                if (!state) R.drawable.icon_arrow_fold else R.drawable.icon_arrow_expand
            )
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            tvTotalStopDesc.setCompoundDrawables(null, null, drawable, null)
        }

        // The detail screen opens only when the tag is a String and live data holds a non-empty
        // real line id for it. The station id, line name and real line id all come from the same
        // live data entry.
        llLineInfo.setOnClickListener { v: View ->
            val tag = v.tag
            if (tag !is String) {
                return@setOnClickListener
            }

            val realLineId: String? = getBusRealLineId(tag)
            if (realLineId.isNullOrEmpty()) {
                return@setOnClickListener
            }

            var busLineDetailActivity = ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
            busLineDetailActivity.withString("station_id", getBusStopId(tag))
            busLineDetailActivity.withString("line_name", getBusLineName(tag))
            busLineDetailActivity.withString("line_id", getBusRealLineId(tag))
            busLineDetailActivity.navigation()
        }

        // Same navigation as the line info row, reached from the live arrival panel.
        llBusLive.setOnClickListener { v: View ->
            val tag = v.tag
            if (tag !is String) {
                return@setOnClickListener
            }

            val realLineId: String? = getBusRealLineId(tag)
            if (realLineId.isNullOrEmpty()) {
                return@setOnClickListener
            }

            var busLineDetailActivity = ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
            busLineDetailActivity.withString("station_id", getBusStopId(tag))
            busLineDetailActivity.withString("line_name", getBusLineName(tag))
            busLineDetailActivity.withString("line_id", getBusRealLineId(tag))
            busLineDetailActivity.navigation()
        }

        // The live icon animation starts on every bind and is stopped in onViewRecycled.
        val animationDrawable = ivBusLive.drawable as AnimationDrawable
        animationDrawable.start()
    }

    /**
     * Computes how many stops the live bus still has to travel. With stopNo "8" and busOrder 5 the
     * text shows 3 stops; with busOrder 8 or more it shows the arrived text when arrived is 1,
     * else the arriving-soon text. A non-numeric stopNo, such as the empty string returned when
     * live data is missing, is caught, and the text is left as it was.
     */
    private fun setLiveDataInfo(detail: BusLive?, textView: TextView, stopNo: String) {
        if (detail == null) return
        try {
            val position = stopNo.toInt() - detail.busOrder
            val arrivedDesc =
                if (TextUtils.equals("${detail.arrived}", "1")) "已到站" else "即将到站"
            if (position < 1) {
                textView.text = arrivedDesc
            } else {
                textView.text = String.format(String.format("%d站", position))
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Each getBus* lookup reads one key from the live data entry for a line id. Each returns an
     * empty result when there is no live data map, the id is empty, there is no entry, or the key
     * is absent.
     */
    private fun getBusStopOrder(lineId: String): String {
        if (mBusLiveData == null) {
            return ""
        }
        if (TextUtils.isEmpty(lineId)) {
            return ""
        }
        val dataMap = mBusLiveData!![lineId]
        return if (dataMap == null || dataMap["stopNo"] == null) {
            ""
        } else {
            "${dataMap["stopNo"]}"
        }
    }

    private fun getBusLiveData(lineId: String): BusLive? {
        if (mBusLiveData == null) {
            return null
        }
        if (TextUtils.isEmpty(lineId)) {
            return null
        }
        val dataMap = mBusLiveData!![lineId]
        return if (dataMap == null || dataMap["busLiveData"] == null) {
            null
        } else {
            // The stored value is cast directly, so an entry under this key must hold a BusLive.
            dataMap["busLiveData"] as BusLive
        }
    }

    private fun getBusRealLineId(lineId: String): String {
        if (mBusLiveData == null) {
            return ""
        }
        if (TextUtils.isEmpty(lineId)) {
            return ""
        }
        val dataMap = mBusLiveData!![lineId]
        return if (dataMap == null || dataMap["realLineId"] == null) {
            ""
        } else {
            // Entries under realLineId, lineName and stopId must hold Strings, or these casts
            // throw.
            dataMap["realLineId"] as String
        }
    }

    private fun getBusLineName(lineId: String): String {
        if (mBusLiveData == null) {
            return ""
        }
        if (TextUtils.isEmpty(lineId)) {
            return ""
        }
        val dataMap = mBusLiveData!![lineId]
        return if (dataMap == null || dataMap["lineName"] == null) {
            ""
        } else {
            dataMap["lineName"] as String
        }
    }

    private fun getBusStopId(lineId: String): String {
        if (mBusLiveData == null) {
            return ""
        }
        if (TextUtils.isEmpty(lineId)) {
            return ""
        }
        val dataMap = mBusLiveData!![lineId]
        return if (dataMap == null || dataMap["stopId"] == null) {
            ""
        } else {
            dataMap["stopId"] as String
        }
    }


    /**
     * Returns every stop view to the shared pool and only then detaches them all. getStopView
     * hands pooled views to other rows, and addView needs a view with no parent.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        val animationDrawable = ivBusLive.drawable
        if (animationDrawable is AnimationDrawable) {
            animationDrawable.stop()
        }
        val childCount = llStopContainer.childCount
        if (childCount == 0) {
            return
        }
        for (i in 0 until childCount) {
            val stopView = llStopContainer.getChildAt(i)
            mStopViewPool?.offer(stopView)
        }
        llStopContainer.removeAllViews()
    }

    /**
     * Styles the row by step type. Bus steps use the theme colour and bus icons. Subway steps use
     * the matched line colour and images and append entrance and exit names. Any other type only
     * gets the shared tail below.
     */
    private fun setLineInfo(stepInfo: LinePlanInfo.LinePlanStepInfo) {
        var isExistLine = false
        // Stays the theme colour unless a subway step matches a line that has a colour.
        var color = mContext.resources.getColor(R.color.theme)
        // step type 1 is a bus step, 2 a subway step
        when (stepInfo.stepType) {
            1 -> {
                vLine.setBackgroundColor(mContext.resources.getColor(R.color.theme))
                ivDep.setImageResource(R.drawable.icon_bus_dep)
                ivArr.ringBg(Color.WHITE,
                    mContext.resources.getColor(R.color.theme),
                    16.getPx(),
                    2.getPx()
                )
                tvTo.radiusBg(mContext.resources.getColor(R.color.theme), 11)
                tvTo.background.alpha = 25

                tvTo.setTextColor(mContext.resources.getColor(R.color.theme))
                tvDepname.text = String.format("%s 公交站", stepInfo.depName)
                tvArrName.text = String.format("%s 公交站", stepInfo.arrName)

            }
            2 -> {
                isExistLine = true
                // If the name matches no line, the line image, departure icon, arrival ring and
                // line bar keep whatever an earlier bind set.
                val line = stepInfo.stepName?.let { SubwayLine.matchSubLine(it) }
                if (line != null) {
                    ivLine.setImageResource(line.imgRes)
                }
                // A step without a name keeps the theme colour.
                line?.color?.let { color = Color.parseColor(it) }
                vBottomBg.setBackgroundColor(color)

                line?.color?.let {
                    vLine.radiusBg(it, 10.getPx())
                }

                if (line != null) {
                    ivDep.setImageResource(line.roundImgRes)
                }
                line?.color?.let {
                    ivArr.ringBg("#FFFFFF", it, 16.getPx(), 2.getPx()
                    )
                }

                val entrance = stepInfo.entrance
                val exit = stepInfo.exit
                val sb = StringBuilder()
                val sbArr = StringBuilder()
                // Builds each name as the station name, the subway suffix and, when present, the
                // entrance or exit name in parentheses.
                sb.append(stepInfo.depName).append(" 地铁站")
                sbArr.append(stepInfo.arrName).append(" 地铁站")

                if (entrance != null) {
                    sb.append("(").append(entrance.name).append(")")
                }

                if (exit != null) {
                    sbArr.append("(").append(exit.name).append(")")
                }

                tvDepname.text = sb.toString()
                tvArrName.text = sbArr.toString()
            }
            else -> {
            }
        }
        // Applied after the when, so bus steps and any other type get a theme-coloured bottom bar,
        // and subway steps get the line colour.
        vBottomBg.setBackgroundColor(color)
        // The line image is shown only for subway steps.
        ivLine.visibility = if (isExistLine) View.VISIBLE else View.GONE
        val pathItem = stepInfo.originalData
        val busLines = pathItem?.busLines

        val busLineName = if (busLines != null && busLines.isNotEmpty()) {
            val lineItem = busLines[0]
            var name = lineItem.busLineName
            if (name.contains("(")) {
                name = name.substring(0, name.indexOf("("))
            }
            name
        } else {
            ""
        }

        tvLineContent.text = busLineName
    }

    /**
     * Adds one stop view per station passed on the first bus line, each with a gray point. It
     * returns early when there are no lines or no passed stations.
     */
    private fun handleStopView(parent: LinearLayout, stepInfo: LinePlanInfo.LinePlanStepInfo) {
        // 获取站点数据
        val pathItem = stepInfo.originalData
        val busLines = pathItem?.busLines
        if (busLines == null || busLines.isEmpty()) {
            return
        }
        val lineItem = busLines[0]
        val passStations = lineItem.passStations
        if (passStations == null || passStations.isEmpty()) {
            return
        }
        LinePlanUtil.isSubway(lineItem)
        val size = passStations.size
        for (j in 0 until size) {
            val station = passStations[j]
            val stopView = getStopView(parent)
            val vPoint = stopView.findViewById<View>(R.id.v_point)
            val tvStopName = stopView.findViewById<TextView>(R.id.tv_stop_name)
            tvStopName.text = station.busStationName
            vPoint.setBackgroundResource(R.drawable.point_gray)
            parent.addView(stopView)
        }
    }

    /**
     * Reuses a pooled view when one exists, else inflates a new one. attachToRoot is false because
     * handleStopView attaches it with addView.
     */
    private fun getStopView(parent: ViewGroup): View {
        var result = mStopViewPool?.poll()
        if (result == null) {
            result = LayoutInflater.from(mContext)
                .inflate(R.layout.line_plan_detail_stop_view, parent, false)
        }
        // Never null here: either the pool gave a view or inflation made one.
        return result!!

    }

    /**
     * Builds a route-plan URI from the walk's origin and destination latitude and longitude and
     * opens it with ACTION_VIEW.
     */
    private fun getPropDialog(walk: RouteBusWalkItem?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(
            "amapuri://route/plan/?slat="
                    + walk?.origin?.latitude
                    + "&slon="
                    + walk?.origin?.longitude
                    + "&dlat="
                    + walk?.destination?.latitude
                    + "&dlon="
                    + walk?.destination?.longitude
                    + "&dev=0&t=2"
        )
        // Starts the activity only if one can handle the URI, which avoids
        // ActivityNotFoundException. Otherwise a short toast asks the user to install the map app.
        if (intent.resolveActivity(mContext.packageManager) != null) {
            mContext.startActivity(intent)
        } else {
            Toast.makeText(mContext, "请安装高德地图app", Toast.LENGTH_SHORT).show()
        }
    }
}
