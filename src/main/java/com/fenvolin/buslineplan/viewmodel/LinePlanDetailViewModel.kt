/*
 * Backs a bus route plan detail screen. It reads the route search result held in LinePlanUtil,
 * turns its paths into LinePlanInfo items, draws one path on an AMap, and fetches live bus
 * positions for each bus-ride step. Results reach the UI through three LiveData fields: the plan
 * list, a per-line live data map, and a flag set after the overlay is drawn. initAMap must run
 * before setMap or onMapLoaded, because mAMap is lateinit. setMap also reads mBusRouteResult,
 * which transToLineInfoList assigns. Each live query chains two API calls and hands its disposable
 * to the base class.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.AMap
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.RouteBusLineItem
import com.fenvolin.buslineplan.api.IBusLineApi
import com.fenvolin.buslineplan.map.BusRouteOverlay
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.utils.EncodeUtil
import com.fenvolin.buslineplan.utils.LinePlanUtil
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import io.reactivex.rxjava3.core.Observable

class LinePlanDetailViewModel(
    mApplication: Application,
) : BaseViewModel(mApplication), AMap.OnMapLoadedListener {

    private var mApi: IBusLineApi

    init {
        // The !! throws at construction if ApiClient.getInstance() returns null.
        mApi = ApiClient.getInstance()!!.createRetrofit(IBusLineApi::class)
    }

    /**
     * Picks which path of the result becomes mBusPath, so it must be set before
     * transToLineInfoList runs.
     */
    var mCurrentPlanIndex = 0
    var mBusRouteResult: BusRouteResult? = null
    private var mBusPath: BusPath? = null
    lateinit var mAMap: AMap
    val mPlanInfoData = MutableLiveData<java.util.ArrayList<LinePlanInfo>?>()
    /**
     * Keyed by bus line id. Each inner map fills in realLineId, lineName, stopNo, stopId and
     * busLiveData as the responses arrive.
     */
    val mBusLineResult = MutableLiveData<Map<String, Map<String, Any>>>()
    lateinit var mBusrouteOverlay: BusRouteOverlay
    val addToMap = MutableLiveData<Boolean>()

    fun transToLineInfoList() {
        LinePlanUtil.mCurrentData.apply {
            mBusRouteResult = this
            this?.paths?.apply {
                // If the index is out of range, mBusPath keeps its previous value, which starts as
                // null.
                if (size > mCurrentPlanIndex) {
                    mBusPath = this[mCurrentPlanIndex]
                }
            }
        }
        if (mBusRouteResult == null) {
            ToastUtil.showShort("数据错误")
            // A null list tells observers there is nothing to show.
            mPlanInfoData.value = null
            return
        }

        val paths = mBusRouteResult!!.paths

        LinePlanUtil.transToLineInfoList(paths, {
            mPlanInfoData.value = it
        }, {
        })
    }

    /**
     * With an empty targetLineId, each step uses the first of its candidate bus lines.
     */
    fun queryLiveData(linePlanInfo: LinePlanInfo, targetLineId: String = "") {
        val steps = linePlanInfo.steps
        if (steps.isNullOrEmpty()) {
            return
        }
        val result = HashMap<String, Map<String, Any>>()
        steps.forEach {
            val stepType = it?.stepType
            val originalData = it?.originalData
            val busLines = originalData?.busLines
            val busLiveData = HashMap<String, Any>()
            // step type 1 is a bus ride
            if (stepType == 1 && !busLines.isNullOrEmpty()) {
                val busLine = getBusLine(busLines, targetLineId)
                val lineId = busLine.busLineId

                // The map goes into result before any request finishes, so later writes to
                // busLiveData show up in result. A second step with the same line id replaces the
                // earlier entry.
                result[lineId] = busLiveData
                // The first call maps the route line id to realLineId. The second call fetches
                // that line's stations and buses, with realLineId passed through
                // EncodeUtil.encode.
                val disposable = Observable.just(lineId).flatMap { simpleLineId ->
                    mApi.getBusLineId(
                        BaseRequestParam().addCommonParamWithMap(
                            mapOf(
                                "amapId" to simpleLineId,
                                "cityCode" to "643000"
                            )
                        )
                    )
                }.flatMap { lineIdResp ->
                    val realLineId = lineIdResp.data!!.realLineId!!
                    // save realLineId
                    busLiveData["realLineId"] = realLineId
                    // query line info
                    mApi.lineDetail(
                        BaseRequestParam().addCommonParamWithMap(
                            mapOf(
                                "lineCode" to EncodeUtil.encode(
                                    realLineId,
                                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf77gxrzwhypUvjQKsndXk3fck1NAAkF7yNMG+l4pFphNq/59+xe5N8BAfKQjQFISaykMrxbbHkNbK6uxTi8BJbXZJz6KMXcW+/Xyij7no3C9beVZzsYHBtKRcGulnFttzpJ7lspmaC8PS6HKjTpm7zwQ+Ruam+Z1prYiRAXAFaQIDAQAB"
                                )
                            )
                        )
                    )
                }.compose(NetworkScheduler.compose()).subscribeData({
                    // An empty response or station list leaves only realLineId in this line's map
                    // and publishes nothing.
                    if (it == null) {
                        return@subscribeData
                    }
                    val stations = it.stations
                    if (stations.isNullOrEmpty()) {
                        return@subscribeData
                    }
                    // save lineName
                    busLiveData["lineName"] = it.line?.lineName!!
                    val departureBusStation = busLine.departureBusStation
                    val departureStopName = departureBusStation.busStationName
                    // Stays 0 when no station matches, so the first station is used. A match is a
                    // substring either way, e.g. "Park" matches "Park North".
                    var stopIndex = 0
                    for (i in stations.indices) {
                        val stop = stations[i]
                        val stopName = stop.stopName!!
                        if (departureStopName.contains(stopName) || stopName.contains(
                                departureStopName
                            )
                        ) {
                            stopIndex = i
                            break
                        }
                    }
                    val currentStop = stations[stopIndex]
                    busLiveData["stopNo"] = currentStop.order
                    busLiveData["stopId"] = currentStop.stopId!!
                    val busStateArray = ArrayList<BusLive>()
                    it.busInfo!!.apply {
                        // only reserve the bus which not pass departureStop yet
                        repeat(size) { pos ->
                            val busInfoItem = this[pos]
                            // Keeps buses whose order is at or before the departure stop, e.g.
                            // with stop order 5, buses at orders 3 and 5 stay and one at 7 is
                            // dropped.
                            if (busInfoItem.busOrder <= currentStop.order) {
                                busStateArray.add(busInfoItem)
                            }
                        }

                        // descent
                        busStateArray.sortWith(kotlin.Comparator { p0, p1 ->
                            if (p0 != null && p1 != null) {
                                // p1 minus p0 sorts orders in descending order, e.g. 3, 5, 2
                                // become 5, 3, 2. The first bus is then the one nearest the stop.
                                val busOrder = p1.busOrder
                                val busOrder1 = p0.busOrder
                                return@Comparator busOrder - busOrder1
                            }
                            return@Comparator 0
                        })
                        if (busStateArray.size > 0) {
                            // the first one is the most close
                            busLiveData["busLiveData"] = busStateArray[0]
                        }
                        // Runs once per response, so observers can see result with some steps
                        // still unfilled.
                        mBusLineResult.value = result
                    }
                }, { _, msg ->
                    msg.d()
                })
                addSubscribe(disposable)
            }
        }
    }

    private fun getBusLine(busLines: List<RouteBusLineItem>, lineId: String): RouteBusLineItem {
        // Assumes busLines is non-empty, which queryLiveData checks. The first line is the
        // fallback when no id matches.
        var selectLine = busLines[0]
        if (!TextUtils.isEmpty(lineId)) {
            run breaker@{
                repeat(busLines.size) { pos ->
                    val busLine = busLines[pos]
                    if (busLine.busLineId == lineId) {
                        selectLine = busLine
                        // Leaves the whole run block, ending the scan at the first line whose id
                        // matches.
                        return@breaker
                    }
                }
            }
        }
        return selectLine
    }

    fun initAMap(aMap: AMap) {
        mAMap = aMap
        aMap.setOnMapLoadedListener(this)
        // Removes any overlays left from an earlier use of this map.
        mAMap.clear()
    }

    fun setMap(busPath: BusPath? = null) {
        // Uses the path chosen by mCurrentPlanIndex when no path is passed in.
        var path = busPath ?: mBusPath
        mAMap.uiSettings.apply { setZoomControlsEnabled(false) }
        mAMap.clear()// 清理地图上的所有覆盖物
        // The overlay needs a non-null path and mBusRouteResult, or the !! throws.
        mBusrouteOverlay = BusRouteOverlay(
            mApplication, mAMap, path!!, mBusRouteResult!!.startPos, mBusRouteResult!!.targetPos
        )
        mBusrouteOverlay.addToMap()
        addToMap.value = true
    }

    override fun onMapLoaded() {
        // Draws the default path once the map finishes loading, since the listener is registered
        // in initAMap.
        setMap()
    }

}
