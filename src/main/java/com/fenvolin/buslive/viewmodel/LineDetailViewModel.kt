/*
 * Loads a bus line's stations and live bus positions, marks up each station for display, and
 * manages the user's saved lines, arrival reminders, viewing history, a line notice and banners
 * for a detail screen. lineDetail is the entry point: it requests the line, picks a current
 * station, fills per-order bus counts through parseBusInfo, and then publishes the response.
 * handleRemind, collectLine, checkRemindState and checkRemind read the current station that
 * lineDetail stores, so they depend on lineDetail having loaded the station list. Database writes
 * run on newly created single-thread executors, and results reach observers through the
 * MutableLiveData fields and a LiveDataBus channel.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.buslive.db.HistoryLineDatabase
import com.fenvolin.buslive.model.BusLine
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.buslive.model.BusStop
import com.fenvolin.buslive.model.CollectedLine
import com.fenvolin.buslive.model.HistoryLine
import com.fenvolin.buslive.model.LineDetailResponse
import com.fenvolin.buslineplan.utils.EncodeUtil
import com.fenvolin.buslive.utils.RemindManager
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import com.fenvolin.buslive.api.IBusLiveApi

class LineDetailViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private var busLine: BusLine? = null
    /**
     * Both API clients are created at construction, so ApiClient.instance must already be set up
     * or the !! throws.
     */
    private val mCommonApi: ICommonApi = ApiClient.instance!!.get(ICommonApi::class)
    private val mApi: IBusLiveApi = ApiClient.instance!!.get(IBusLiveApi::class)
    val mStationListLiveData = MutableLiveData<List<BusStop>>()
    /**
     * The six maps below are keyed by station order, not list index. parseBusInfo fills them, and
     * lineDetail clears them before each parse and then copies them onto the matching BusStop.
     */
    val mMapArrivedCount: MutableMap<Int, Int> = mutableMapOf()
    val mMapLeavedCount: MutableMap<Int, Int> = mutableMapOf()
    val mMapArrivedType: MutableMap<Int, String> = mutableMapOf()
    val mMapLeavedType: MutableMap<Int, String> = mutableMapOf()
    val mMapShowArrivedBus: MutableMap<Int, Boolean?> = mutableMapOf()
    val mMapShowLeavedBus: MutableMap<Int, Boolean?> = mutableMapOf()
    /**
     * A value of -1 means the user has picked no station. Any other value overrides both the
     * requested stop and the nearest stop in lineDetail.
     */
    var mSelectStationIndex = -1
    var mLineId: String? = null
    /**
     * Index into the station list of the station treated as current. lineDetail sets it, and it
     * picks the station for reminders and collection.
     */
    var mCurrentStationIndex = 0
    var mCurrentStationId: String? = null
    val lineDetailLiveData = MutableLiveData<LineDetailResponse>()
    val mCollectedLiveData = MutableLiveData<Boolean>()
    val mRemindedLiveData = MutableLiveData<Boolean>()
    val mBannerLiveData = MutableLiveData<List<ConfigBlock>?>()

    val lineNotice = MutableLiveData<ConfigBlock>()

    /**
     * 获取路线详情
     */
    fun lineDetail(lineId: String, stopId: String? = null, busId: String? = null, refresh: Boolean = false) {
        // This is stored before the request, so checkRemindState and handleRemind query by this
        // line even while the request is still in flight.
        mLineId = lineId

        // The line id is sent only in encoded form, under the lineCode key.
        val encodeLineId = EncodeUtil.encode(
            lineId,
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf77gxrzwhypUvjQKsndXk3fck1NAAkF7yNMG+l4pFphNq/59+xe5N8BAfKQjQFISaykMrxbbHkNbK6uxTi8BJbXZJz6KMXcW+/Xyij7no3C9beVZzsYHBtKRcGulnFttzpJ7lspmaC8PS6HKjTpm7zwQ+Ruam+Z1prYiRAXAFaQIDAQAB"
        )

        val mapLineDetail = mutableMapOf("lineCode" to encodeLineId)
        val map = BaseRequestParam().addCommonParamWithMap(mapLineDetail) as MutableMap<String, Any>
        val observable = mApi.lineDetail(map).compose(NetworkScheduler.compose())
        observable.subscribeData(success = { response ->
            response?.let {
                // A success response without stations throws here. An empty station list is
                // published to mStationListLiveData, but lineDetailLiveData is never updated.
                val stationList = it.stations!!
                busLine = it.line
                mStationListLiveData.value = stationList
                if (stationList.isNotEmpty()) {
                    var nearestStop = stationList[0]
                    var equalsIndex = -1
                    var minDistance = Float.MAX_VALUE
                    // The DAO reads inside the loop run in this coroutine, and lineDetailLiveData
                    // is set only after every station has been marked up.
                    launch {
                        stationList.asFlow().collect { item: BusStop ->
                            //设置收藏车站提醒状态
                            val collectedLineDao =
                                CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                            item.isRemind =
                                collectedLineDao.getRemindLineList(
                                    lineId, item.stopId, "YOUR_APP_KEY"
                                ).isNotEmpty()
                            //获取最近车站
                            val distance = AMapUtils.calculateLineDistance(
                                LatLng(LocationManager.mLatitude, LocationManager.mLongitude),
                                LatLng(item.latitude.toDouble(), item.longitude.toDouble())
                            )
                            // Using <= means the later station in the list wins on equal
                            // distances. For example, if two stops are both 120 m away, the second
                            // one is kept as nearest.
                            if (distance <= minDistance) {
                                nearestStop = item
                                minDistance = distance
                            }
                            //如果车站id相同，记录车站下标
                            if (TextUtils.equals(stopId, item.stopId)) {
                                // indexOf returns the first station equal to item, which is the
                                // same position unless two stations compare equal.
                                equalsIndex = stationList.indexOf(item)
                            }
                        }
                        nearestStop.isRealyNearest = true

                        // The order of preference is a station the user selected, then the stopId
                        // passed in, then the station closest to LocationManager's coordinates.
                        // Example: with mSelectStationIndex at -1, stopId matched at index 4 and
                        // the nearest stop at index 7, the result is 4.
                        var nearestIndex = if (mSelectStationIndex != -1) {
                            mSelectStationIndex
                        } else if (equalsIndex != -1) {
                            equalsIndex
                        } else {
                            stationList.indexOf(nearestStop)
                        }
                        // Falls back to the first station when no index was found.
                        nearestIndex = if (nearestIndex == -1) {
                            0
                        } else {
                            nearestIndex
                        }
                        mCurrentStationIndex = nearestIndex
                        mCurrentStationId = stationList[nearestIndex].stopId
                        // The maps are cleared before parsing so that counts from a previous
                        // refresh are not added to the new ones.
                        mMapArrivedCount.clear()
                        mMapArrivedType.clear()
                        mMapLeavedCount.clear()
                        mMapLeavedType.clear()
                        mMapShowArrivedBus.clear()
                        mMapShowLeavedBus.clear()
                        parseBusInfo(it.busInfo, busId)
                        // The maps are read with station.order, so a bus parsed at order 5 lands
                        // on the station whose order is 5, whatever its position in the list.
                        stationList.forEachIndexed { i, station ->
                            val leavedTemp = mMapLeavedCount[station.order] ?: 0
                            val arriveTemp = mMapArrivedCount[station.order] ?: 0
                            station.showArrivedBus = mMapShowArrivedBus[station.order] != null
                            station.showLeavedBus = mMapShowLeavedBus[station.order] != null
                            // Counts and types are written only when positive, so stations with no
                            // buses keep the values they came with in the response.
                            if (arriveTemp > 0) {
                                station.arrivedBusNum = arriveTemp
                                station.busTypeArrived = mMapArrivedType[station.order]
                            }
                            if (leavedTemp > 0) {
                                station.leavedBusNum = leavedTemp
                                station.busTypeLeaved = mMapLeavedType[station.order]
                            }
                            if (i == nearestIndex) { // 最近站点
                                station.isNearest = true
                            } else {
                                // Stations after the chosen one get isPassed set to true, and
                                // those before it get false.
                                station.isPassed = i >= nearestIndex
                            }
                        }
                        val stop = it.stations!![nearestIndex]
                        map["stopNo"] = stop.order.toString()
                        map["lineId"] = map["lineCode"].toString()
                        // Set last, so observers receive stations whose remind, nearest, bus and
                        // passed fields are already filled.
                        lineDetailLiveData.value = response
                    }
                }
            }
        }, failure = { _, _ -> })
    }

    /**
     * 解析busline info 信息，计算等待进站和刚刚出站的公交车次
     *
     * @param lineBustInfos
     */
    fun parseBusInfo(lineBustInfos: List<BusLive>?, busId: String? = null) {
        // Null or empty input leaves the maps untouched. After lineDetail's clear, that means no
        // station shows buses.
        if (lineBustInfos.isNullOrEmpty()) {
            return
        }
        lineBustInfos.forEach {
            // An arrived bus is counted at its own order. The type map keeps the type of the last
            // bus seen at that order, and a null busType throws.
            if (it.arrived == 1) {
                mMapArrivedCount[it.busOrder] = (mMapArrivedCount[it.busOrder] ?: 0) + 1
                mMapArrivedType[it.busOrder] = it.busType!!
                if (!busId.isNullOrEmpty() && busId == it.busId) {
                    mMapShowArrivedBus[it.busOrder] = true
                }
            } else {
                // A bus that has not arrived at order n is counted as having left order n-1, and
                // order 0 is skipped. Example: busOrder 5 adds one to mMapLeavedCount[4]. busOrder
                // 1 gives step 0, which is not counted but still sets mMapShowLeavedBus[0] when
                // busId matches.
                if (it.busOrder != 0) {
                    val step = it.busOrder - 1
                    if (step > 0) {
                        mMapLeavedCount[step] = (mMapLeavedCount[step] ?: 0) + 1
                        mMapLeavedType[step] = it.busType!!
                    }
                    if (!busId.isNullOrEmpty() && busId == it.busId) {
                        mMapShowLeavedBus[step] = true
                    }

                }
            }
        }
    }


    /**
     * True only when the published response has a line and at least one station.
     */
    private fun isLineDetailValid(): Boolean {
        return lineDetailLiveData.value?.line != null &&
                !lineDetailLiveData.value?.stations.isNullOrEmpty()
    }

    /**
     * 判断收藏是否有提醒，如果有，则提示先关闭提醒
     * 如果没有，则取消收藏
     */
    fun checkRemind(lineId: String) {
        val collectedLineDao =
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
        // Looks up reminder rows for the current station. Any match blocks removal and shows a
        // toast; otherwise the collection is removed if detail data is loaded. Errors are ignored.
        collectedLineDao.getRemindLine(lineId, mCurrentStationId.toString(), "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle()).subscribeData({ list ->
                if (list != null && list.size > 0) {
                    ToastUtil.showShort("请先关闭提醒，再取消收藏")
                } else if (isLineDetailValid()) {
                    unCollect(lineId, mCurrentStationId!!)//取消收藏
                }
            }, {

            })
    }


    fun handleRemind() {
        val collectedLineDao =
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
        // The station is captured before the zip, so the result applies to whichever station is
        // current when this is called.
        val nearestStation = mStationListLiveData.value!![mCurrentStationIndex]
        // The combiner runs one more synchronous DAO query, on whatever thread composeSingle gives
        // the zip, to check whether this line and station are already collected.
        val single: Single<String> =
            Single.zip(collectedLineDao.getRemindCount("YOUR_APP_KEY"),
                collectedLineDao.getCollectedLines("YOUR_APP_KEY"),
                BiFunction { count, list ->

                    //是否已经收藏
                    val hasCollected = collectedLineDao.getCollectedLineList(
                        mLineId,
                        nearestStation.stopId,
                        "YOUR_APP_KEY"
                    ).isNotEmpty()
                    // The codes mean: 4 when three or more reminders exist, checked first so it
                    // applies even to a collected line; 1 when this line and station are
                    // collected, which only sets the reminder; 2 when ten or more lines are
                    // collected; 3 otherwise, which collects the line at the current station with
                    // the reminder on. Example: a count of 2, a line not yet collected and 10
                    // saved lines give 2.
                    return@BiFunction if (count >= 3) { //提醒数量已达三个
                        "4"
                    } else {
                        if (hasCollected) "1" else if (list.size > 9) "2" else "3"
                    }
                }).compose(NetworkScheduler.composeSingle())
        single.subscribeData({ type ->
            when (type) {
                "1" -> if (isLineDetailValid()) {
                    val lineId = lineDetailLiveData.value?.line?.lineId!!
                    remind(lineId, nearestStation.stopId!!)
                    ToastUtil.showShort("已开启提醒")//已经收藏，只去设置提醒
                }
                "2" -> ToastUtil.showShort("收藏线路超过10个，无法设置提醒")//已经收藏的线路超过10条，不可以再收藏了
                "3" -> collectLine(lineDetailLiveData.value, needRemind = true)//去收藏并且提醒
                "4" -> ToastUtil.showShort("最多设置三条线路的提醒")//达到最大提醒数量，不可以再设置提醒了
            }
        })
    }

    /**
     * 为路线设置提醒
     */
    private fun remind(lineId: String, stationId: String) {
        // The update runs before checkRemindState and before the reminder task is started, so both
        // see the new remind flag.
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao().updateRemind(
                lineId,
                stationId,
                1,
                "YOUR_APP_KEY"
            )
            checkRemindState()
            RemindManager.getInstance()?.startRemindTask()
            if (isLineDetailValid()) {
                // The in-memory station is marked too, so the displayed list matches the database
                // without a reload.
                lineDetailLiveData.value?.stations?.firstOrNull {
                    it.stopId.equals(stationId)
                }?.let {
                    it.isRemind = true
                    ToastUtil.showShort("已设置到站提醒")
                }
            }
        }
    }

    /**
     * 取消路线提醒
     */
    fun unRemind(lineId: String, stationId: String) {
        // Works like remind but writes flag 0 and shows no toast.
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                .updateRemind(
                    lineId, stationId,
                    0, "YOUR_APP_KEY"
                )
            checkRemindState()
            RemindManager.getInstance()?.startRemindTask()

            if (isLineDetailValid()) {
                lineDetailLiveData.value?.stations?.firstOrNull {
                    it.stopId.equals(stationId)
                }?.let { it.isRemind = false }
            }
        }
    }

    /**
     * Queries by mLineId and the station at mCurrentStationIndex, so the station list must already
     * be loaded. A non-empty result means a reminder is set.
     */
    fun checkRemindState() {
        val collectedLineDao = CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
        collectedLineDao.getRemindLine(
            mLineId, mStationListLiveData.value!![mCurrentStationIndex].stopId,
            "YOUR_APP_KEY"
        )
            .compose(NetworkScheduler.composeSingle())
            .subscribeData(
                { bean -> mRemindedLiveData.value = bean != null && bean.isNotEmpty() }
            )
    }


    /**
     * 收藏路线
     */
    fun collectLine(lineDetailResponse: LineDetailResponse?, needRemind: Boolean = false) {
        val collectedLine = CollectedLine()
        // Needs a response with a line and a lineId, and a current station with a stopId. A null
        // in any of these throws before anything is written.
        val line = lineDetailResponse?.line!!
        //车站信息，目前就写一个
        val stationInfo = mStationListLiveData.value!![mCurrentStationIndex]
        //本地存储
        collectedLine.appKey = "YOUR_APP_KEY"
        collectedLine.collectionStationId = stationInfo.stopId!!
        collectedLine.collectionStation = stationInfo.stopName
        // Both timestamps come from separate calls to the current clock, formatted with the same
        // pattern.
        collectedLine.createTime =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
        collectedLine.updateTime =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
        collectedLine.endBusStation = line.endStop
        collectedLine.latitudeInfo = stationInfo.latitude.toString()
        collectedLine.lineId = line.lineId!!
        collectedLine.lineName = line.lineName
        collectedLine.loginAccountId = ""
        collectedLine.longitudeInfo = stationInfo.longitude.toString()
        collectedLine.price = line.price
        // 1 means reminder on and 0 means off, the same values updateRemind uses.
        collectedLine.remind = if (needRemind) 1 else 0
        val collectedLines = ArrayList<CollectedLine>()
        collectedLines.add(collectedLine)
        //更新数据库
        // 开始单线程处理
        Executors.newSingleThreadExecutor().execute {
            // The insert comes first, then the collected state is refreshed. With needRemind,
            // remind writes the flag again on its own executor, and checkAsReminded posts the
            // reminder state.
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao().insert(collectedLines)
            checkAsCollected(collectedLine.lineId, collectedLine.collectionStationId)
            if (needRemind) {
                remind(collectedLine.lineId, collectedLine.collectionStationId)
                checkAsReminded(collectedLine.lineId, collectedLine.collectionStationId)
            }
        }
    }


    /**
     * 取消路线收藏
     */
    private fun unCollect(lineId: String, stationId: String) {
        // Deletes the row for this line, station and app key, then re-reads it so that
        // mCollectedLiveData reflects the removal.
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao().deleteLine(
                lineId,
                stationId,
                "YOUR_APP_KEY"
            )
            checkAsCollected(lineId, stationId)
        }
    }

    /**
     * Uses postValue, so it can be called from executor threads. It posts true only for a
     * non-empty result and sends the LINE_COLLECTION_UPDATE event after both adding and removing,
     * so listeners refresh either way. Errors go to d().
     */
    fun checkAsCollected(lineId: String?, stationId: String?) {
        Log.d(TAG, "checkAsCollected begin")
        val collectedLineDao = CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
        collectedLineDao
            .getCollectedLine(lineId, stationId, "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
            .subscribeData(
                { list ->
                    mCollectedLiveData.postValue(list != null && list.isNotEmpty())
                    //收藏成功通知并更新到我的收藏界面
                    LiveDataBus.getInstance().with("LINE_COLLECTION_UPDATE", Boolean::class.java)
                        .postValue(true)
                },
                { it.d() }
            )
    }


    private fun checkAsReminded(lineId: String?, stationId: String?) {
        Log.d(TAG, "checkAsReminded begin")
        val collectedLineDao = CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
        collectedLineDao.getRemindLine(lineId, stationId, "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
            .subscribeData {
                // Posts true only for a non-empty result, and uses postValue for the same reason
                // as checkAsCollected.
                mRemindedLiveData.postValue(it != null && it.isNotEmpty())
            }
    }


    /**
     * 保存历史
     */
    fun saveHistoryLine(busLine: BusLine) {
        val historyLine = HistoryLine()
        historyLine.appKey = "YOUR_APP_KEY"
        historyLine.startStation = busLine.startStop
        historyLine.endStation = busLine.endStop
        historyLine.lineId = busLine.lineId!!
        historyLine.lineName = busLine.lineName
        historyLine.price = busLine.price
        historyLine.startTime = busLine.earlyHour
        historyLine.endTime = busLine.lastHour
        // Stored in epoch milliseconds, unlike the formatted strings stored for collected lines.
        historyLine.viewTime = System.currentTimeMillis()

        Executors.newSingleThreadExecutor()
            .execute {
                // The insert runs before deleteAboveLimit in the same task, so the new entry is
                // present when the limit is applied.
                HistoryLineDatabase.getInstance(mApplication)!!.historyLineDao().insert(historyLine)
                HistoryLineDatabase.getInstance(mApplication)!!.historyLineDao()
                    .deleteAboveLimit("YOUR_APP_KEY")
            }

    }

    fun getLineNotice(lineId: String) {
        // Sent through the bus live API with a mode code and the line id. Only the first returned
        // block is kept, and a null or empty result leaves lineNotice unchanged.
        val map = BaseRequestParam().addCommonParamWithMap(
            mutableMapOf(
                "code" to "MODE50",
                "lineId" to lineId
            )
        )
        val observable = mApi.getListByModel(map).compose(NetworkScheduler.compose())
        observable.subscribeData({ bean ->

            bean?.let {
                if (bean.isNotEmpty()) {
                    lineNotice.value = bean[0]
                }
            }

        })
    }

    /**
     * Sent through the common API. A failure posts null, so observers can clear the banner rather
     * than keep old content.
     */
    fun queryBanner() {
        val map = BaseRequestParam().addCommonParamWithMap(
            mutableMapOf("code" to "MODE54")
        )
        val observable = mCommonApi.getListByModel(map).compose(NetworkScheduler.compose())
        observable.subscribeData({ list ->
            mBannerLiveData.postValue(list)
        }, { _, _ -> mBannerLiveData.postValue(null) })
    }

}
