/*
 * Renders one bus or subway leg of a route plan as a list row: the walk or transfer before it, the
 * line name with one alternative, the end stop, first and last times, live arrival and an
 * expandable list of passed stations. bindData picks the shown line by mTargetLineId, fills the
 * header, builds stop rows through handleStopView, then calls setLineInfo for per-type colours and
 * labels. Cached per-line data is read from mBusLiveData, keyed by busLineId. Taps on the line
 * info or live row read a busLineId tag and open the line map screen through ARouter. Stop rows
 * cycle through mStopViewPool.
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
import com.amap.api.services.route.RouteBusLineItem
import com.amap.api.services.route.RouteBusWalkItem
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.PlanDetailStepListAdapter
import com.fenvolin.buslineplan.api.IBusLineApi
import com.fenvolin.buslineplan.model.LinePlanInfo.LinePlanStepInfo
import com.fenvolin.buslineplan.model.SubwayLine
import com.fenvolin.buslineplan.utils.LinePlanUtil
import com.fenvolin.buslineplan.utils.UIUtil
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.px
import com.fenvolin.common.extension.margin
import com.fenvolin.common.extension.radiusBg
import com.fenvolin.common.extension.ringBg
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler

/**
 * All views are looked up once in the constructor, so the row layout must contain every id used
 * below, including the two inside trans_view.
 */
class BusViewHolder(itemView: View) : PlanDetailStepListAdapter.AbstractViewHolder(itemView) {
    var llEntrance: LinearLayout = itemView.findViewById(R.id.ll_entrance)
    var vEntrancePoint: View = itemView.findViewById(R.id.v_entrance_point)
    var tvEntranceName: TextView = itemView.findViewById(R.id.tv_entrance_name)

    var vLine: View = itemView.findViewById(R.id.v_line)
    var tvTo: TextView = itemView.findViewById(R.id.tv_to)
    var tvDepname: TextView = itemView.findViewById(R.id.tv_depname)

    var llLineInfo: LinearLayout = itemView.findViewById(R.id.ll_line_info)
    var ivLine: ImageView = itemView.findViewById(R.id.iv_line)
    var tvLineContent: TextView = itemView.findViewById(R.id.tv_line_content)
    var tvOtherLineContent: TextView = itemView.findViewById(R.id.tv_other_line_content)

    var llEndLineInfo: LinearLayout = itemView.findViewById(R.id.ll_end_line_info)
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
    var transView: View = itemView.findViewById(R.id.trans_view)
    /**
     * These two are searched only inside transView's subtree, so they must live in that sub-layout
     * rather than elsewhere in the row.
     */
    var tvTransDesc: TextView = transView.findViewById(R.id.tv_trans_desc)
    var tvTransNavigation: TextView = transView.findViewById(R.id.tv_trans_navigation)

    /**
     * These fields keep the arguments of the latest bindData call. mCurrentBusLinePos is the index
     * into the step's busLines of the line on display, and setLineInfo and the line picker read it
     * later.
     */
    var mStepInfo: LinePlanStepInfo? = null
    var mPreData: LinePlanStepInfo? = null
    var mCurrentBusLinePos: Int = 0
    var mPosition = 0

    override fun bindData(
        stepInfo: LinePlanStepInfo?,
        preData: LinePlanStepInfo?,
        position: Int,
        currentBusLinePositon: Int
    ) {
        // The passed position is only a fallback. When the step has bus lines, it is replaced
        // below by the index of mTargetLineId before setLineInfo reads it.
        mCurrentBusLinePos = currentBusLinePositon
        mStepInfo = stepInfo
        mPreData = preData
        mPosition = position
        val walk = stepInfo?.walk
        //第一个数据需要显示入口
        if (stepInfo?.isFirst == true) {
            // For the first step, the walking leg and the entrance row appear only when a walk
            // exists. With a null walk, both are hidden.
            transView.visibility = if (walk != null) View.VISIBLE else View.GONE
            llEntrance.visibility = if (walk != null) View.VISIBLE else View.GONE
            tvTransDesc.text = LinePlanUtil.getWalkDesc(walk)
        } else {
            // Later steps always show the transfer panel, described from this step and the
            // previous one, and never show the entrance.
            transView.visibility = View.VISIBLE
            val transDesc = LinePlanUtil.getTransDesc(stepInfo, preData)
            tvTransDesc.text = transDesc
            llEntrance.visibility = View.GONE
        }
        // The listener captures this bind's walk, so a tap does nothing when the step has no
        // walking leg.
        tvTransNavigation.setOnClickListener {
            walk?.let { getPropDialog(it) }
        }
        tvEntranceName.text = mDepName
        // Expanded state is kept per adapter position in mStopListState and defaults to collapsed,
        // so a rebind restores it.
        val isExpand = mStopListState?.get(position) ?: false
        val drawable = mContext.getDrawable(
            if (isExpand) R.drawable.icon_arrow_fold
            else R.drawable.icon_arrow_expand
        )
        if (null != drawable) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are first set
            // to its intrinsic size. A null drawable just clears the right icon.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        tvTotalStopDesc.setCompoundDrawables(null, null, drawable, null)
        llStopContainer.visibility = if (isExpand) View.VISIBLE else View.GONE
        // Stop rows are built on every bind even while collapsed, so expanding only toggles
        // visibility.
        handleStopView(llStopContainer, stepInfo!!)
        val routeBusLineItems = stepInfo.originalData!!.busLines
        if (routeBusLineItems != null && !routeBusLineItems.isEmpty()) {
            // Example: busLines with ids [A, B, C] and mTargetLineId B gives index 1. An empty or
            // unmatched target gives 0, the first line.
            mCurrentBusLinePos = getPosFromLineId(routeBusLineItems, mTargetLineId)
            val item = routeBusLineItems[mCurrentBusLinePos]
            val passStationNum = item.passStationNum
            val duration = item.duration
            val firstBusTime = item.firstBusTime
            val lastBusTime = item.lastBusTime
            // The count shown is one more than passStationNum, so 5 passed stations shows 6. It is
            // followed by the duration as formatted by UIUtil.getFriendlyTime.
            tvTotalStopDesc.text =
                String.format(
                    "乘坐%d站(%s)",
                    passStationNum + 1,
                    UIUtil.getFriendlyTime(duration.toLong())
                )
            // When the step name matches a subway line, the tvTo badge takes that line's colour.
            // For bus steps, setLineInfo runs afterwards and overwrites it with the theme colour.
            val matchSubLine =
                stepInfo.stepName?.let { SubwayLine.matchSubLine(it) }
            if (null != matchSubLine) {
                tvTo.radiusBg(matchSubLine.color, 11)
                val background = tvTo.background
                // 255 * 0.1 is 25.5, truncated to 25. This is roughly 10% opacity and applies to
                // the badge background only, not the text.
                background.alpha = (255 * 0.1).toInt()
                tvTo.setTextColor(Color.parseColor(matchSubLine.color))
            }
            tvLineTimeInfo.text = String.format(
                "首%s 末%s",
                UIUtil.getTime(firstBusTime),
                UIUtil.getTime(lastBusTime)
            )
            // The time text is always set, but the row shows only when both the first and last
            // times are non-null.
            tvLineTimeInfo.visibility =
                if (firstBusTime != null && lastBusTime != null) View.VISIBLE else View.GONE
            tvLineEndStop.text = LinePlanUtil.getBusOrSubwayEndName(item)

            val busLineId = item.busLineId
            // The live row is visible only for bus steps (stepType 1) that have a cached BusLive
            // entry for this busLineId.
            val busLiveData = getBusLiveData(busLineId)
            tvBusLive.setLiveDataInfo(busLiveData, getBusStopOrder(item.busLineId))
            llBusLive.visibility =
                if (stepInfo.stepType == 1 && busLiveData != null) View.VISIBLE else View.GONE
            // These tags tell gotoLineDetail which line was tapped. When the step has no bus
            // lines, they are not touched here.
            llLineInfo.tag = item.busLineId
            llBusLive.tag = item.busLineId
        } else {
            llBusLive.visibility = View.GONE
        }
        setLineInfo(stepInfo)
        // The picker opens only when the step has at least one line, and it uses the stepInfo
        // captured at this bind.
        tvOtherLineContent.setOnClickListener {
            val lines = stepInfo.originalData?.busLines
            if (lines != null && lines.size > 0) {
                showChooseLineDialog(lines)
            }
        }
        // Toggling writes the new state back for this position so a later bind restores it, and
        // swaps the arrow icon the same way the bind does.
        tvTotalStopDesc.setOnClickListener {
            val isExpand = mStopListState?.get(position) ?: false
            val newState = !isExpand
            llStopContainer.visibility = if (newState) View.VISIBLE else View.GONE
            mStopListState?.put(position, newState)
            val drawable = mContext.getDrawable(
                if (newState) R.drawable.icon_arrow_fold
                else R.drawable.icon_arrow_expand
            )
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            tvTotalStopDesc.setCompoundDrawables(null, null, drawable, null)
        }

        llLineInfo.setOnClickListener {
            gotoLineDetail(it)
        }
        llBusLive.setOnClickListener {
            gotoLineDetail(it)
        }
        // The animation starts on every bind and is stopped in onViewRecycled. The cast expects
        // ivBusLive's drawable to be an AnimationDrawable.
        val drawable1 = ivBusLive.drawable as AnimationDrawable
        drawable1.start()
    }

    /**
     * Returns the index of the first line whose busLineId equals lineId. It returns 0 when lineId
     * is empty, the list is null or empty, or no line matches.
     */
    private fun getPosFromLineId(lineList: MutableList<RouteBusLineItem>?, lineId: String?) : Int {
        if (!TextUtils.isEmpty(lineId) && null != lineList && !lineList.isEmpty()) {
            val size = lineList.size
            for (index in 0 until size) {
                if (lineId == lineList[index].busLineId) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Only String tags are acted on. If mBusLiveData already holds a real line id, the line map
     * screen opens at once with stop id, line name and that id. Otherwise jumpForRealLineId
     * fetches the id first.
     */
    private fun gotoLineDetail(v: View) {
        val tag = v.tag
        if (tag is String ) {
            val busLineId = tag
            val realLineId = getBusRealLineId(busLineId)
            if (!TextUtils.isEmpty(realLineId)) {
                ARouter.getInstance()
                    .build("/bus_live/LineMapDetailActivity")
                    .withString("station_id", getBusStopId(busLineId))
                    .withString("line_name", getBusLineName(busLineId))
                    .withString("line_id", getBusRealLineId(busLineId))
                    .navigation()
            } else {
                jumpForRealLineId(busLineId)
            }
        }
    }

    /**
     * Stops remaining is the user's stop order minus the bus order. Example: stopNo "8" and
     * busOrder 5 gives "3站". Below 1, one of two arrival strings is shown, chosen by whether
     * arrived prints as 1. A null detail or a non-numeric stopNo leaves the text unchanged.
     */
    private fun TextView.setLiveDataInfo(detail: BusLive?, stopNo: String) {
        if (detail == null) {
            return
        }
        try {
            val busOrder = detail.busOrder
            val c = stopNo.toInt() - busOrder
            val arrivedStr =
                if (TextUtils.equals(detail.arrived.toString(), "1")) "已到站" else "即将到站"
            if (c < 1) {
                this.text = arrivedStr
            } else {
                text = String.format(String.format("%d站", c))
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * The five lookups below share one shape: take the map stored in mBusLiveData under busLineId
     * and return one key from it, or a default when the cache, the id, the map or the key is
     * missing. This one uses toString and defaults to an empty string.
     */
    private fun getBusStopOrder(busLineId: String) : String {
        var stopNo = ""
        if (null != mBusLiveData && !TextUtils.isEmpty(busLineId)) {
            val map = mBusLiveData?.get(busLineId)
            if (null != map) {
                if (null != map["stopNo"]) {
                    stopNo = map["stopNo"].toString()
                }
            }
        }
        return stopNo
    }

    /**
     * The stored value is cast, so the busLiveData entry must hold a BusLive. The result is null
     * when the entry is absent.
     */
    private fun getBusLiveData(busLineId: String) : BusLive? {
        var busLiveData : BusLive? = null
        if (null != mBusLiveData && !TextUtils.isEmpty(busLineId)) {
            val map = mBusLiveData?.get(busLineId)
            if (null != map) {
                if (null != map["busLiveData"]) {
                    busLiveData = map["busLiveData"] as BusLive
                }
            }
        }
        return busLiveData
    }

    /**
     * An empty result makes gotoLineDetail fall back to the network lookup in jumpForRealLineId.
     */
    private fun getBusRealLineId(busLineId: String) : String {
        var busRealLineId = ""
        if (null != mBusLiveData && !TextUtils.isEmpty(busLineId)) {
            val map = mBusLiveData?.get(busLineId)
            if (null != map) {
                if (null != map["realLineId"]) {
                    busRealLineId = map["realLineId"] as String
                }
            }
        }
        return busRealLineId
    }

    /**
     * Used as line_name for the line map screen, and stays empty when not cached.
     */
    private fun getBusLineName(busLineId: String) : String {
        var lineName = ""
        if (null != mBusLiveData && !TextUtils.isEmpty(busLineId)) {
            val map = mBusLiveData?.get(busLineId)
            if (null != map) {
                if (null != map["lineName"]) {
                    lineName = map["lineName"] as String
                }
            }
        }
        return lineName
    }

    /**
     * Used as station_id for the line map screen, and stays empty when not cached.
     */
    private fun getBusStopId(busLineId: String) : String {
        var stopId = ""
        if (null != mBusLiveData && !TextUtils.isEmpty(busLineId)) {
            val map = mBusLiveData?.get(busLineId)
            if (null != map) {
                if (null != map["stopId"]) {
                    stopId = map["stopId"] as String
                }
            }
        }
        return stopId
    }

    /**
     * Every stop row is offered to mStopViewPool before removeAllViews, because afterwards the
     * container no longer lists them. Pooled rows are then taken by getStopView instead of being
     * inflated.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        val drawable = ivBusLive.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        val childCount = llStopContainer.childCount
        if (childCount == 0) {
            return
        }
        for (index in 0 until childCount) {
            val view = llStopContainer.getChildAt(index)
            mStopViewPool?.offer(view)
        }
        llStopContainer.removeAllViews()
    }

    /**
     * stepType 1 gets theme colours and bus-stop labels. stepType 2 gets the matched subway line's
     * colour, icons and entrance or exit names. Any other type only gets the theme bottom colour.
     * All types then lay out the line name and one alternative line.
     */
    private fun setLineInfo(stepInfo: LinePlanStepInfo) {
        var isBusOrSubway = false
        var bottomViewBgColor = mContext.resources.getColor(R.color.theme)
        when (stepInfo.stepType) {
            1 -> {
                vLine.setBackgroundColor(mContext.resources.getColor(R.color.theme))
                ivDep.setImageResource(R.drawable.icon_bus_dep)
                ivArr.ringBg(
                    Color.WHITE, mContext.resources.getColor(R.color.theme),
                    16.px,
                    2.px
                )
                tvTo.radiusBg(mContext.resources.getColor(R.color.theme), 11)
                val background = tvTo.background
                background.alpha = (255 * 0.1).toInt()
                tvTo.setTextColor(mContext.resources.getColor(R.color.theme))
                // Bus ends get a bus-stop suffix. isBusOrSubway stays false, so ivLine is hidden
                // for bus steps.
                tvDepname.text = String.format("%s 公交站", stepInfo.depName)
                tvArrName.text = String.format("%s 公交站", stepInfo.arrName)
                isBusOrSubway = false
            }
            2 -> {
                isBusOrSubway = true
                val matchSubLine =
                    stepInfo.stepName?.let { SubwayLine.matchSubLine(it) }
                if (null != matchSubLine) {
                    ivLine.setImageResource(matchSubLine.imgRes)
                }
                // A subway step without a name keeps the theme colour.
                matchSubLine?.color?.let { bottomViewBgColor = Color.parseColor(it) }
                vBottomBg.setBackgroundColor(bottomViewBgColor)
                if (null != matchSubLine?.color) {
                    vLine.radiusBg(matchSubLine.color, 10.px)
                }
                if (null != matchSubLine?.roundImgRes) {
                    ivDep.setImageResource(matchSubLine.roundImgRes)
                }
                if (null != matchSubLine?.color) {
                    ivArr.ringBg(
                        "#FFFFFF",
                        matchSubLine.color,
                        16.px,
                        2.px
                    )
                }
                // Subway ends get a subway suffix plus the entrance or exit name in parentheses
                // when present. For example, depName X with entrance A becomes "X 地铁站(A)".
                val entrance = stepInfo.entrance
                val exit = stepInfo.exit
                val startBuilder = StringBuilder()
                val endBuilder = StringBuilder()
                startBuilder.append(stepInfo.depName)
                    .append(" 地铁站")
                endBuilder.append(stepInfo.arrName)
                    .append(" 地铁站")
                if (null != entrance) {
                    startBuilder.append("(").append(entrance.name).append(")")
                }
                if (null != exit) {
                    endBuilder.append("(").append(exit.name).append(")")
                }
                tvDepname.text = startBuilder.toString()
                tvArrName.text = endBuilder.toString()
            }
        }
        // This is set again after the when, so every step type ends with a defined bottom colour.
        vBottomBg.setBackgroundColor(bottomViewBgColor)
        ivLine.visibility = if (isBusOrSubway) View.VISIBLE else View.GONE
        val routeBusLineItems = stepInfo.originalData?.busLines
        var lineName = ""
        var routeBusLineItem: RouteBusLineItem? = null
        if (null != routeBusLineItems && !routeBusLineItems.isEmpty()) {
            val size = routeBusLineItems.size
            when {
                // With a single line, the name and end info sit side by side and no alternative is
                // shown.
                size == 1 -> {
                    llLineInfo.orientation = LinearLayout.HORIZONTAL
                    llEndLineInfo.margin(0, 0, 0, 0)
                    tvOtherLineContent.visibility = View.GONE
                }
                else -> {
                    val otherLineContent = if (mCurrentBusLinePos == 0) {
                        getOtherLineName(routeBusLineItems[1])
                    } else {
                        getOtherLineName(routeBusLineItems[0])
                    }
                    // If the alternative's trimmed name is empty, the row falls back to the
                    // single-line layout.
                    if (TextUtils.isEmpty(otherLineContent)) {
                        llLineInfo.orientation = LinearLayout.HORIZONTAL
                        llEndLineInfo.margin(0, 0, 0, 0)
                        tvOtherLineContent.visibility = View.GONE
                    } else {
                        // With an alternative, the name and the alternative stack vertically, and
                        // the end info gets a top margin of 30.
                        llLineInfo.orientation = LinearLayout.VERTICAL
                        tvOtherLineContent.visibility = View.VISIBLE
                        llEndLineInfo.margin(0, 30, 0, 0)
                        tvOtherLineContent.text = "或 $otherLineContent${if (size > 2) "等" else ""}"
                    }
                }
            }
            // bindData sets mCurrentBusLinePos from getPosFromLineId whenever busLines is
            // non-empty, so it is in range here.
            if (null != routeBusLineItems[mCurrentBusLinePos]) {
                routeBusLineItem = routeBusLineItems[mCurrentBusLinePos]
            }
            if (null != routeBusLineItem) {
                lineName = routeBusLineItem.busLineName
                // Text from the first "(" on is dropped, so "12(North-South)" becomes "12".
                if (lineName.contains("(")) {
                    lineName = lineName.substring(0, lineName.indexOf("("))
                }
            }
        }
        tvLineContent.text = lineName
    }

    /**
     * Applies the same trimming as the main line name: keeps the part before the first "(", or the
     * whole name when there is none.
     */
    private fun getOtherLineName(routeBusLineItem: RouteBusLineItem): String {
        var otherLineName: String = routeBusLineItem.busLineName
        if (otherLineName.contains("(")) {
            otherLineName = otherLineName.substring(0, otherLineName.indexOf("("))
        }
        return otherLineName
    }

    /**
     * Labels are trimmed names in list order, with empty ones skipped. A label's index can
     * therefore differ from its line's index, which is why getLinePosition maps back by name.
     */
    private fun getOtherLineStrList(lineList: MutableList<RouteBusLineItem>?): MutableList<String> {
        val otherLineNameList: MutableList<String> = ArrayList()
        if (null != lineList && !lineList.isEmpty()) {
            for (line in lineList) {
                val lineValue = getOtherLineName(line)
                if (!TextUtils.isEmpty(lineValue)) {
                    otherLineNameList.add(lineValue)
                }
            }
        }
        return otherLineNameList
    }

    /**
     * The first line whose trimmed name equals the label wins, so duplicate names resolve to the
     * earliest one. No match gives 0.
     */
    private fun getLinePosition(otherLineValue: String, lineList: MutableList<RouteBusLineItem>?): Int {
        var position = 0
        if (null != lineList && !lineList.isEmpty()) {
            for (line in lineList) {
                val lineValue = getOtherLineName(line)
                if (otherLineValue == lineValue) {
                    position = lineList.indexOf(line)
                    break
                }
            }
        }
        return position
    }

    /**
     * Asks the bus line API for the real line id of this line, sent with a fixed cityCode through
     * the common request params. Stop id and line name for the screen still come from
     * mBusLiveData.
     */
    private fun jumpForRealLineId(amapId: String) {
        val cityCode = "643000"
        val paramsMap: Map<String, String> = mapOf(Pair("amapId", amapId), Pair("cityCode", cityCode))
        val requestParams = BaseRequestParam().addCommonParamWithMap(paramsMap)

        val apiClient = ApiClient.instance!!
        val busLineApi = apiClient.createRetrofit<IBusLineApi>(
            IBusLineApi::class
        )
        val realLineFlow = busLineApi.getBusLineId(requestParams)
            .compose(
                NetworkScheduler.compose()
            )
        // Only a success callback is given. A null result or an empty id opens nothing.
        realLineFlow.subscribeData({
            val realLineId = it?.realLineId ?: ""
            if (!TextUtils.isEmpty(realLineId)) {
                ARouter.getInstance()
                    .build("/bus_live/LineMapDetailActivity")
                    .withString("station_id", getBusStopId(amapId))
                    .withString("line_name", getBusLineName(amapId))
                    .withString("line_id", realLineId)
                    .navigation()
            }
        })
    }

    /**
     * The picker needs the app's top activity and returns silently without one. Picking another
     * line updates mCurrentBusLinePos and posts its busLineId on LINE_PLAN_DETAIL_CHANGE_BUS; this
     * row is not redrawn here.
     */
    private fun showChooseLineDialog(lineList: MutableList<RouteBusLineItem>) {
        val activity = BaseApp.baseApp?.topActivity ?: return
        val lineNameList = getOtherLineStrList(lineList)
        val pvOptions = DialogFactory.createOptionsPicker(activity, lineNameList, null, null, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    val selectedItem = lineNameList[options1]
                    val selectedPos = getLinePosition(selectedItem, lineList)
                    if (mCurrentBusLinePos != selectedPos) {
                        mCurrentBusLinePos = selectedPos
                        val busLineId = lineList.get(mCurrentBusLinePos)?.busLineId ?: ""
                        LiveDataBus.instance
                            .with("LINE_PLAN_DETAIL_CHANGE_BUS", String::class.java)
                            .postValue(busLineId)
                    }
                }
            }, null)
        pvOptions.show()
    }

    /**
     * Returns before touching existing rows when the step has no lines. With lines but no
     * stations, the old rows are removed first.
     */
    private fun handleStopView(parent: LinearLayout, stepInfo: LinePlanStepInfo) {
        val routeBusLineItems = stepInfo.originalData?.busLines
        if (null == routeBusLineItems || routeBusLineItems.isEmpty()) return
        // Rows still attached from an earlier bind are dropped rather than pooled, and the pool is
        // emptied too.
        if (parent.childCount != 0) {
            parent.removeAllViews()
            mStopViewPool?.clear()
        }
        // Uses the same target-line index as the header, so the stop list matches the shown line.
        val busLine = routeBusLineItems.get(getPosFromLineId(routeBusLineItems, mTargetLineId))
        val busStationItems = busLine.passStations
        if (null == busStationItems || busStationItems.isEmpty()) return
        LinePlanUtil.isSubway(busLine)
        val size = busStationItems.size
        // Each station gets one row from getStopView, with its name and a gray point.
        for (index in 0 until size) {
            val busStationItem = busStationItems[index]
            val innerView = getStopView(parent)
            val point = innerView.findViewById<View>(R.id.v_point)
            val stopName = innerView.findViewById<TextView>(R.id.tv_stop_name)
            stopName.text = busStationItem.busStationName
            point.setBackgroundResource(R.drawable.point_gray)
            parent.addView(innerView)
        }
    }

    /**
     * Inflates with attachToRoot false because handleStopView adds the row to the container
     * itself.
     */
    private fun getStopView(parent: ViewGroup): View {
        var view: View? = mStopViewPool?.poll()
        if (view == null) {
            view = LayoutInflater.from(mContext)
                .inflate(R.layout.line_plan_detail_stop_view, parent, false)
        }
        return view!!
    }

    /**
     * Builds an ACTION_VIEW intent for the map app's route scheme from the walk's origin and
     * destination. resolveActivity checks that some app can handle it; if none can, a short toast
     * is shown.
     */
    private fun getPropDialog(walk: RouteBusWalkItem?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        //slat:起点纬度。slon:起点经度。dlat:终点纬度。dlon:终点经度
        val url = "amapuri://route/plan/?slat=${walk?.origin?.latitude}&slon=${walk?.origin?.longitude}" +
                "&dlat=${walk?.destination?.latitude}&dlon=${walk?.destination?.longitude}&dev=0&t=2"
        intent.data = Uri.parse(url)
        if (null != intent.resolveActivity(mContext.packageManager)) {
            mContext.startActivity(intent)
        } else {
            Toast.makeText(mContext, "请安装高德地图app", Toast.LENGTH_SHORT).show()
        }
    }
}
