/*
 * Converts AMap bus route results into LinePlanInfo display models and builds the Chinese text
 * shown for each leg. transToLineInfoList runs transToLinePlanInfo on every BusPath inside a
 * Single composed with NetworkScheduler.composeSingle, flags the shortest plan as fastest, and
 * hands the list to callbacks through subscribeData. Each step gets a stepType (1 bus, 2
 * subway-like per isSubway, 3 railway, 4 taxi, 5 other), which getTransDesc later compares between
 * neighbouring steps to pick a transfer phrase. The name helpers cut station names out of
 * parenthesised line or train names and fall back to "" when parsing fails.
 */
package com.fenvolin.buslineplan.utils

import android.text.TextUtils
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.RouteBusLineItem
import com.amap.api.services.route.RouteBusWalkItem
import com.amap.api.services.route.RouteRailwayItem
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.NetworkScheduler
import io.reactivex.rxjava3.core.Single

object LinePlanUtil {
    var mCurrentData: BusRouteResult? = null
    /**
     * Builds one LinePlanInfo from a BusPath, keeping each step's original data and first/last
     * flags. The branch order decides the type when several sources are set: bus lines win, then
     * railway, then taxi, else type 5. A null step list yields an empty steps list and leaves
     * totalBusStopCount unset.
     */
    fun transToLinePlanInfo(busPath: BusPath): LinePlanInfo {
        val info = LinePlanInfo()
        info.setOriginalData(busPath)
        val busSteps = busPath.steps
        val planSteps = ArrayList<LinePlanInfo.LinePlanStepInfo>()
        if (busSteps != null) {
            var countStopNum = 0
            for (i in busSteps.indices) {
                val step = busSteps[i]
                val planStep = LinePlanInfo.LinePlanStepInfo().apply {
                    isFirst = i == 0
                    isLast = i == busSteps.size - 1
                    setOriginalData(step)
                }
                // Only the first alternative line supplies stations, type and stop count; the
                // other alternatives contribute only their names.
                if (step.busLines != null && step.busLines.isNotEmpty()) {
                    val busItem = step.busLines[0]
                    planStep.depName = busItem.departureBusStation.busStationName
                    planStep.arrName = busItem.arrivalBusStation.busStationName
                    planStep.stepType = if (LinePlanUtil.isSubway(busItem)) 2 else 1
                    // Each bus or subway leg adds passStationNum + 1 to the running total, e.g.
                    // passStationNum 3 adds 4; railway and taxi legs add nothing.
                    countStopNum += busItem.passStationNum + 1
                    val lineNameBuild = StringBuilder()
                    for (j in step.busLines.indices) {
                        var lineName = step.busLines[j].busLineName
                        // Text from the first "(" onward is dropped, so "2路(火车站--大学)" becomes
                        // "2路"; alternatives are joined with "/", giving "2路/5路".
                        if (lineName.contains("(")) {
                            lineName = lineName.substring(0, lineName.indexOf("("))
                        }
                        lineNameBuild.append(lineName)
                        if (j != step.busLines.size - 1) {
                            lineNameBuild.append("/")
                        }
                    }
                    planStep.stepName = lineNameBuild.toString()
                } else if (step.railway != null) {
                    val railway = step.railway
                    planStep.depName = railway.departurestop.name
                    planStep.arrName = railway.arrivalstop.name
                    planStep.stepType = 3 // 交通方式：1--公共交通；2--地铁；3--火车
                    // The count adds one to the size of alters to include the main trip, so two
                    // alternatives give "( 3个车次)".
                    planStep.stepName = railway.trip + "( " + (railway.alters.size + 1) + "个车次)"
                } else if (step.taxi != null) {
                    val taxi = step.taxi
                    planStep.stepType = 4
                    planStep.stepName = "出租车"
                    planStep.depName = taxi.getmSname()
                    planStep.arrName = taxi.getmTname()
                } else {
                    // 可能是步行
                    planStep.stepType = 5
                }
                planSteps.add(planStep)
            }
            info.totalBusStopCount = countStopNum
        }
        info.steps = planSteps
        return info
    }

    /**
     * Both callbacks default to no-ops; on which thread the conversion and the callbacks run is
     * decided by composeSingle and subscribeData.
     */
    fun transToLineInfoList(
        busPaths: List<BusPath>,
        success: (ArrayList<LinePlanInfo>) -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        val observable = Single
            .fromCallable<ArrayList<LinePlanInfo>> {
                val resultList = ArrayList<LinePlanInfo>()
                // Sentinel with duration Int.MAX_VALUE so any real plan is shorter; the strict <
                // keeps the first of several equal durations. With empty busPaths the sentinel
                // itself is flagged fastest and an empty list is delivered.
                var durationTime = LinePlanInfo().apply {
                    duration = Integer.MAX_VALUE.toLong()
                }
                for (i in busPaths.indices) {
                    val busPath = busPaths[i]
                    val planInfo = transToLinePlanInfo(busPath)
                    if (planInfo.duration < durationTime.duration) {
                        durationTime = planInfo
                    }
                    resultList.add(planInfo)
                }
                durationTime.isFastest =
                    true          // 找出耗时最短的公交路线，并标注为最快
                return@fromCallable resultList
            }
            .compose(NetworkScheduler.composeSingle())
        observable
            .subscribeData(
                { success(it) },
                { error(it) }
            )
    }

    /**
     * Substring match on busLineType: subway, light rail, tram or maglev count as subway-like
     * (type 2 in transToLinePlanInfo); any other type is treated as bus.
     */
    fun isSubway(busLineItem: RouteBusLineItem): Boolean {
        val busLineType = busLineItem.busLineType
        return busLineType.contains("地铁") ||
                busLineType.contains("轻轨") ||
                busLineType.contains("有轨电车") ||
                busLineType.contains("磁悬浮列车")
    }

    /**
     * 获取公交或地铁的始发站名称
     */
    fun getBusOrSubwayStartName(busLineItem: RouteBusLineItem): String {
        // Takes the text between the first "(" and the first ")" and splits it on "--":
        // "2路(火车站--大学)" gives "火车站". If ")" comes before "(", substring throws, the exception is
        // caught and "" is returned.
        val originalName = busLineItem.busLineName ?: return ""
        if (!TextUtils.isEmpty(originalName)) {
            try {
                if (originalName.contains("(") && originalName.contains(")")) {
                    val tmp =
                        originalName.substring(originalName.indexOf("(") + 1, originalName.indexOf(
                            ")"
                        ))
                    val splits = tmp.split("--".toRegex()).toTypedArray()
                    return splits[0]
                }
            } catch (ignore: IndexOutOfBoundsException) {
                ignore.printStackTrace()
            } catch (ignore: NullPointerException) {
                ignore.printStackTrace()
            }

        }
        return ""
    }

    /**
     * 获取公交或地铁的终点站名称
     */
    fun getBusOrSubwayEndName(busLineItem: RouteBusLineItem): String {
        // Same parsing as getBusOrSubwayStartName but returns the part after "--"; a name without
        // "--" leaves one element, so splits[1] throws, is caught, and "" is returned.
        val originalName = busLineItem.busLineName ?: return ""
        if (!TextUtils.isEmpty(originalName)) {
            try {
                if (originalName.contains("(") && originalName.contains(")")) {
                    val tmp =
                        originalName.substring(originalName.indexOf("(") + 1, originalName.indexOf(
                            ")"
                        ))
                    val splits = tmp.split("--".toRegex()).toTypedArray()
                    return splits[1]
                }
            } catch (ignore: IndexOutOfBoundsException) {
                ignore.printStackTrace()
            } catch (ignore: NullPointerException) {
                ignore.printStackTrace()
            }

        }
        return ""
    }

    /**
     * 获取火车乘坐的开始站点名称
     */
    fun getRailwayStartName(railwayItem: RouteRailwayItem): String {
        val name = railwayItem.name ?: return ""
        if (!TextUtils.isEmpty(name)) {
            try {
                if (name.contains("(") && name.contains(")")) {
                    val tmp = name.substring(name.indexOf("(") + 1, name.indexOf(")"))
                    // Splits on a single "-", unlike the "--" used for bus lines: "G1(北京-上海)"
                    // gives "北京", and a station name that itself holds a hyphen is cut at that
                    // hyphen.
                    val splits = tmp.split("-".toRegex()).toTypedArray()
                    return splits[0]
                }
            } catch (ignore: IndexOutOfBoundsException) {
                ignore.printStackTrace()
            } catch (ignore: NullPointerException) {
                ignore.printStackTrace()
            }

        }
        return ""
    }

    /**
     * 获取火车乘坐的下车站点名称
     */
    fun getRailwayEndName(railwayItem: RouteRailwayItem): String {
        val name = railwayItem.name ?: return ""
        if (!TextUtils.isEmpty(name)) {
            try {
                if (name.contains("(") && name.contains(")")) {
                    val tmp = name.substring(name.indexOf("(") + 1, name.indexOf(")"))
                    val splits = tmp.split("-".toRegex()).toTypedArray()
                    // A name in parentheses without "-" makes splits[1] throw; the catch turns
                    // that into "".
                    return splits[1]
                }
            } catch (ignore: IndexOutOfBoundsException) {
                ignore.printStackTrace()
            } catch (ignore: NullPointerException) {
                ignore.printStackTrace()
            }

        }
        return ""
    }

    /**
     * 获取两个段之间的换乘描述
     */
    fun getTransDesc(
        currentStep: LinePlanInfo.LinePlanStepInfo?,
        preStep: LinePlanInfo.LinePlanStepInfo?
    ): String {
        // Returns "" if either step is null. The phrase depends on both steps' types and on
        // whether the current step departs from the exact stop name where the previous one
        // arrived.
        if (currentStep == null || preStep == null) return ""
        val currentStepType = currentStep.stepType
        val preStepType = preStep.stepType
        val currentDep = currentStep.depName
        val preArr = preStep.arrName
        val isSameStop = TextUtils.equals(currentDep, preArr)

        val walkItem = currentStep.walk
        val hasWalk = walkItem != null
        var walkTip = ""
        if (hasWalk) {
            // walkTip is the walk distance truncated to whole metres followed by getFriendlyTime
            // of its duration in parentheses; it stays empty when the step has no walk.
            walkTip =
                String.format("%d米(%s)", walkItem!!.distance.toInt(), UIUtil.getFriendlyTime(walkItem.duration))
        }
        // 默认描述为换乘
        var transDesc = "换乘"
        // Bus to bus at the same stop says "同站换乘" and ignores any walk; at different stops a walk
        // gives "步行" plus walkTip, otherwise the default.
        if (currentStepType == 1 && preStepType == 1) {     // 出行方式都是公交
            // 如果公交地点相同，则描述换乘
            transDesc = if (isSameStop) {
                "同站换乘"
            } else {
                if (hasWalk) {
                    String.format("步行%s", walkTip)
                } else {
                    transDesc
                }
            }
        } else if (currentStepType == 2 && preStepType == 2) {  // 地铁转场
            transDesc = if (isSameStop) {
                // Subway to subway at the same stop appends walkTip, which is empty without a
                // walk, giving plain "站内换乘".
                String.format("站内换乘%s", walkTip)
            } else {
                if (hasWalk) {
                    String.format("步行%s", walkTip)
                } else {
                    transDesc
                }
            }
        } else {                  // 出行方式切换
            // Mixed or other types (railway, taxi, type 5) never check isSameStop; only a walk
            // replaces the default "换乘".
            transDesc = if (hasWalk) {
                String.format("步行%s", walkTip)
            } else {
                transDesc
            }
        }
        return transDesc
    }

    /**
     * 获取到达目的地前的步行描述
     */
    fun getWalkDesc(walkItem: RouteBusWalkItem?): String {
        // A null walk gives ""; otherwise the distance is truncated to whole metres, so 85.9
        // becomes "步行85米(...)".
        return if (walkItem == null) {
            ""
        } else {
            String.format(
                "步行%d米(%s)",
                walkItem.distance.toInt(),
                UIUtil.getFriendlyTime(walkItem.duration)
            )
        }
    }

    /**
     * Parses time as a Long before formatting; empty or non-numeric text such as "12.5" fails and
     * returns "".
     */
    fun getTimeDesc(time: String): String {
        if (TextUtils.isEmpty(time)) {
            return ""
        }
        return try {
            UIUtil.getFriendlyTime(time.toLong())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ""
        }
    }

}
