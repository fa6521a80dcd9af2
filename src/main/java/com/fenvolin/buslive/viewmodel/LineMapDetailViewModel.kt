/*
 * Backs a bus line detail screen: it fetches a line's stations and live buses, then marks each
 * station's reminder state, current station and bus counts, and publishes the result through
 * LiveData. lineDetail must finish first, because handleRemind, collectLine and checkRemindState
 * read the station list and mCurrentStationIndex that it sets. Collect and reminder actions write
 * the collected-line database on a new single-thread executor. They then query it again, so
 * mCollectedLiveData and mRemindedLiveData follow what was stored. Map setup, browsing history,
 * line notices and banners are side tasks that share only the application context and the API
 * clients.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.route.BusPath
import com.fenvolin.buslive.api.IBusLiveApi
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
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.utils.ToastUtil

import io.reactivex.rxjava3.core.Single

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executors

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

/**
 * Registers itself as the map-loaded listener in initAMap, so onMapLoaded runs setMap once the map
 * has loaded.
 */
class LineMapDetailViewModel(mApplication: Application) : BaseViewModel(mApplication), AMap.OnMapLoadedListener {
    private val mApi: IBusLiveApi = ApiClient.getInstance()!!.get(IBusLiveApi::class)
    private val mCommonApi: ICommonApi = ApiClient.getInstance()!!.get(ICommonApi::class)
    /**
     * Assigned only in initAMap, so setMap and setCenterMap throw if they are called before it.
     */
    lateinit var mAMap: AMap
    var mLineId: String? = null
    var mCurrentStationId: String? = null
    /**
     * Index into the mStationListLiveData list, chosen by lineDetail. handleRemind, collectLine
     * and the remind-state checks read the station at this index.
     */
    var mCurrentStationIndex = 0
    /**
     * -1 means no station was picked. Any other value takes priority over the stopId match and the
     * nearest station in lineDetail.
     */
    var mSelectStationIndex = -1
    internal var busLine: BusLine? = null
    internal val mStationListLiveData = MutableLiveData<List<BusStop>>()
    /**
     * These maps are keyed by station order, not list index. parseBusInfo fills them, and
     * lineDetail clears them before each parse.
     */
    internal val mMapArrivedCount = HashMap<Int, Int>()
    internal val mMapLeavedCount = HashMap<Int, Int>()
    internal val mMapArrivedType = HashMap<Int, String>()
    internal val mMapLeavedType = HashMap<Int, String>()
    /**
     * Entries are only ever set to true, so the presence of a key means the tracked busId was
     * found at that order.
     */
    internal val mMapShowArrivedBus = HashMap<Int, Boolean>()
    internal val mMapShowLeavedBus = HashMap<Int, Boolean>()
    val lineDetailLiveData = MutableLiveData<LineDetailResponse?>()
    val mCollectedLiveData = MutableLiveData<Boolean>()
    val mRemindedLiveData = MutableLiveData<Boolean>()
    val mBannerLiveData = MutableLiveData<List<ConfigBlock>?>()
    val lineNotice = MutableLiveData<ConfigBlock?>()

    fun initAMap(aMap: AMap) {
        mAMap = aMap
        mAMap.setOnMapLoadedListener(this)
    }

    fun setMap(busPath: BusPath? = null) {
        val uiSettings = mAMap.uiSettings
        uiSettings.isZoomControlsEnabled = false
        val onMarkerClickListener = AMap.OnMarkerClickListener {
            false
        }
    }

    /**
     * 设置地图中心点
     */
    fun setCenterMap(center: LatLng) {
        // Moves the camera without animation, at the fixed zoom level 15.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15f))
    }

    override fun onMapLoaded() {
        setMap()
    }

    /**
     * 分析线路详情
     *
     * @param lineId 线路id
     */
    fun lineDetail(lineId: String, stopId: String? = null, busId: String? = null, refresh: Boolean = false) {
        mLineId = lineId
        // The raw line id is never sent; it is encoded with EncodeUtil and a fixed key string, and
        // sent as lineCode.
        val encodeCode = EncodeUtil.encode(
            lineId,
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf77gxrzwhypUvjQKsndXk3fck1NAAkF7yNMG+l4pFphNq/59+xe5N8BAfKQjQFISaykMrxbbHkNbK6uxTi8BJbXZJz6KMXcW+/Xyij7no3C9beVZzsYHBtKRcGulnFttzpJ7lspmaC8PS6HKjTpm7zwQ+Ruam+Z1prYiRAXAFaQIDAQAB"
        )
        val params = BaseRequestParam().addCommonParamWithMap(mutableMapOf("lineCode" to encodeCode)) as MutableMap<String, Any>
        mApi.lineDetail(params).compose(NetworkScheduler.compose()).subscribeData(this, { result: LineDetailResponse? ->
            result ?: return@subscribeData
            val busLine = result.line
            // The !! throws inside the success callback if the response has no stations list.
            val busStops = result.stations!!
            this@LineMapDetailViewModel.busLine = busLine
            // The list is published before the empty check, so observers receive an empty list as
            // well.
            mStationListLiveData.setValue(busStops)
            if (busStops.isEmpty()) {
                return@subscribeData
            }
            // Float.MAX_VALUE ensures the first station's distance always replaces the start
            // value.
            var nearestDistance = Float.MAX_VALUE
            var nearestStation = busStops[0]
            var currentStationIndex = -1
            // The loop queries the database once per station inside launch, so the marking below
            // runs only after every station's remind flag is set.
            launch {
                // 查询各站点的提醒状态，并找出离当前位置最近的站点
                busStops.asFlow().collect { l ->
                    val remindLineList: List<CollectedLine?> = CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                        .getRemindLineList(lineId, l.stopId, "YOUR_APP_KEY")
                    l.isRemind = remindLineList.isNotEmpty()
                    // Distance in metres from LocationManager's stored coordinates to the station.
                    val i = AMapUtils.calculateLineDistance(
                        LatLng(LocationManager.mLatitude, LocationManager.mLongitude),
                        LatLng(l.latitude.toDouble(), l.longitude.toDouble())
                    )
                    // Because of <=, the later of two stations at equal distance becomes the
                    // nearest.
                    if (i <= nearestDistance) {
                        nearestDistance = i
                        nearestStation = l
                    }
                    if (TextUtils.equals(stopId, l.stopId)) {
                        // indexOf returns the first element equal to l, so a duplicate station can
                        // yield an earlier index.
                        currentStationIndex = busStops.indexOf(l)
                    }

                }
                nearestStation.isRealyNearest = true
                // Priority example: mSelectStationIndex is -1 and stopId matches index 4, so 4 is
                // used; with no stopId match and the nearest station at 2, 2 is used.
                val selectStationIndex = if (mSelectStationIndex != -1) mSelectStationIndex else if (currentStationIndex != -1) currentStationIndex else busStops.indexOf(nearestStation)
                // Falls back to 0 only if the chosen index is still -1, so
                // busStops[finalCurrentStationIndex] below stays in range.
                val finalCurrentStationIndex = if (selectStationIndex != -1) selectStationIndex else 0
                mCurrentStationIndex = finalCurrentStationIndex
                mCurrentStationId = busStops[finalCurrentStationIndex].stopId
                // Clearing first keeps counts from an earlier load or refresh from adding to the
                // new ones.
                mMapArrivedCount.clear()
                mMapArrivedType.clear()
                mMapLeavedCount.clear()
                mMapLeavedType.clear()
                mMapShowArrivedBus.clear()
                mMapShowLeavedBus.clear()
                parseBusInfo(result.busInfo, busId)
                for (i in busStops.indices) {
                    val busStop = busStops[i]
                    val arrivedCount = mMapArrivedCount[busStop.order] ?: 0
                    val leavedCount = mMapLeavedCount[busStop.order] ?: 0
                    // Presence test: a station is flagged only when parseBusInfo put the tracked
                    // bus at its order.
                    busStop.showArrivedBus = mMapShowArrivedBus[busStop.order] != null
                    busStop.showLeavedBus = mMapShowLeavedBus[busStop.order] != null
                    if (arrivedCount > 0) {
                        busStop.arrivedBusNum = arrivedCount
                        busStop.busTypeArrived = mMapArrivedType[busStop.order]
                    }
                    if (leavedCount > 0) {
                        busStop.leavedBusNum = leavedCount
                        busStop.busTypeLeaved = mMapLeavedType[busStop.order]
                    }
                    // Example with current index 3: station 3 gets isNearest; stations 0–2 get
                    // isPassed false; stations 4 and later get isPassed true.
                    if (i == finalCurrentStationIndex) {
                        busStop.isNearest = true
                    } else {
                        busStop.isPassed = i >= finalCurrentStationIndex
                    }
                }

                params.put("stopNo", result.stations!![finalCurrentStationIndex].order.toString())
                params.put("lineId", params["lineCode"].toString())

                // Published last, so observers receive stations that already carry all remind, bus
                // and position flags.
                lineDetailLiveData.setValue(result)
            }

                                                                                   }, { _, _ -> }
        )
    }


    /**
     * 解析实时信息
     *
     * @param busLiveInfo 实时信息集合
     */
    internal fun parseBusInfo(busLiveInfo: List<BusLive>?, busId: String? = null) {
        // Does nothing for a null or empty list, which leaves every map empty.
        if (busLiveInfo != null && busLiveInfo.isNotEmpty()) {
            for (busLive in busLiveInfo) {
                // An arrived bus counts at its own order. When several buses share an order, the
                // busType of the last one wins, and busType must be non-null.
                if (busLive.arrived == 1) {
                    val busOrder = busLive.busOrder
                    var count = mMapArrivedCount[busOrder] ?: 0
                    mMapArrivedCount[busOrder] = ++count
                    mMapArrivedType[busOrder] = busLive.busType!!
                    if (!busId.isNullOrEmpty() && busId == busLive.busId) {
                        mMapShowArrivedBus[busOrder] = true
                    }
                } else {
                    // A non-arrived bus at order 0 has no previous station, so it is skipped.
                    if (busLive.busOrder == 0) {
                        continue
                    }
                    // A non-arrived bus counts as leaving the previous station: busOrder 5 adds to
                    // key 4. busOrder 1 gives key 0, which adds no count, but it can still set the
                    // show flag at 0.
                    val busOrder = busLive.busOrder - 1
                    if (busOrder > 0) {
                        var count = mMapLeavedCount[busOrder] ?: 0
                        mMapLeavedCount[busOrder] = ++count
                        mMapLeavedType[busOrder] = busLive.busType!!
                    }
                    if (!busId.isNullOrEmpty() && busId == busLive.busId) {
                        mMapShowLeavedBus[busOrder] = true
                    }
                }
            }
        }
    }


    /**
     * True only when a response exists with a non-null line and a non-empty stations list.
     */
    private fun isLineDetailValid(): Boolean {
        lineDetailLiveData.value ?: return false
        val line = lineDetailLiveData.value?.line
        line ?: return false
        val stations = lineDetailLiveData.value?.stations
        stations ?: return false
        return stations.isNotEmpty()
    }


    /**
     * An active reminder on the current station blocks uncollecting. The toast asks the user to
     * turn the reminder off first.
     */
    fun checkRemind(lineId: String) {
        CollectedLineDatabase.getInstance(mApplication)
            .collectedLineDao()
            .getRemindLine(lineId, mCurrentStationId.toString(), "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle<List<CollectedLine?>>())
            .subscribeData(this, success = { result: List<CollectedLine?>? ->
                if (result != null && result.size > 0) {
                    ToastUtil.showShort("请先关闭提醒，再取消收藏")
                } else {
                    if (!isLineDetailValid()) {
                        return@subscribeData;
                    }
                    unCollect(lineId, mCurrentStationId!!)
                }
            }, failure = { })
    }

    fun handleRemind() {
        val dao = CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
        // The !! throws if no station list has been loaded yet.
        val nearestStation = mStationListLiveData.value!![mCurrentStationIndex]
        // Combines the app's total reminder count and collected lines into one result code, which
        // the success branch turns into an action.
        Single.zip(
            dao.getRemindCount("YOUR_APP_KEY"),
            dao.getCollectedLines("YOUR_APP_KEY"),
            { t1, t2 ->
                val checkedList: List<CollectedLine> =
                    dao.getCollectedLineList(mLineId, nearestStation.stopId, "YOUR_APP_KEY")
                // "1" 已收藏，开启提醒； "2" 收藏超过10条; "3" 收藏并提醒; "4" 提醒达到上限
                if (t1 < 3) {
                    // Example: t1 is 2, this station is not collected, and 10 lines are collected,
                    // so the result is "2". With t1 at 3 the result is always "4".
                    if (checkedList.isNotEmpty()) {
                        return@zip "1"
                    }
                    if (t2.size > 9) {
                        return@zip "2"
                    }
                    return@zip "3"
                }
                return@zip "4"
            }
        ).compose(NetworkScheduler.composeSingle<String?>())
            .subscribeData(this, success = { type ->
                when (type) {
                    "1" -> {
                        if (isLineDetailValid()) {
                            // The line id is read from the loaded response, not mLineId.
                            val lineId = lineDetailLiveData.value?.line?.lineId!!
                            remind(lineId, nearestStation.stopId!!)
                            ToastUtil.showShort("已开启提醒")
                        }
                    }
                    "2" -> {
                        ToastUtil.showShort("收藏线路超过10个，无法设置提醒")
                    }
                    "3" -> {
                        // Collects with needRemind true, so the inserted row already has reminder
                        // on and no separate update is needed.
                        collectLine(lineDetailLiveData.value, true)
                    }
                    "4" -> {
                        ToastUtil.showShort("最多设置三条线路的提醒")
                    }
                }
            })

    }

    /**
     * 提醒相关操作
     */
    private fun remind(lineId: String, stationId: String) {
        // Each call starts a new executor. The database update runs first, so the following query
        // and the remind task see the new value.
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication)
                .collectedLineDao()
                .updateRemind(lineId, stationId, 1, "YOUR_APP_KEY")
            checkRemindState()
            RemindManager.getInstance()?.startRemindTask()
            if (isLineDetailValid()) {
                // Changes the station object inside the current response without posting it again,
                // so observers see the change only when they next read it.
                lineDetailLiveData.value?.stations!!.firstOrNull {
                    TextUtils.equals(stationId, it.stopId)
                }?.isRemind = true
            }
        }
    }

    /**
     * 关闭提醒
     */
    fun unRemind(lineId: String, stationId: String) {
        // Mirrors `remind`, writing 0 (off) instead of 1 (on).
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication)
                .collectedLineDao()
                .updateRemind(lineId, stationId, 0, "YOUR_APP_KEY")
            checkRemindState()
            RemindManager.getInstance()?.startRemindTask()
            if (isLineDetailValid()) {
                lineDetailLiveData.value?.stations!!.firstOrNull {
                    TextUtils.equals(stationId, it.stopId)
                }?.isRemind = false
            }
        }
    }


    /**
     * Publishes whether the current station of mLineId has an active reminder; a null result
     * counts as false.
     */
    fun checkRemindState() {
        CollectedLineDatabase.getInstance(mApplication)
            .collectedLineDao()
            .getRemindLine(mLineId, mStationListLiveData.value!![mCurrentStationIndex].stopId, "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle<List<CollectedLine?>>())
            .subscribeData(this, success = { result: List<CollectedLine?>? ->
                val isRemind = if (result == null) false else result.isNotEmpty()
                mRemindedLiveData.value = isRemind
            })
    }


    /**
     * Runs the same query as checkRemindState, but only restarts the remind task and leaves
     * mRemindedLiveData unchanged.
     */
    fun checkRemindState2() {
        CollectedLineDatabase.getInstance(mApplication)
            .collectedLineDao()
            .getRemindLine(mLineId, mStationListLiveData.value!![mCurrentStationIndex].stopId, "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle<List<CollectedLine?>>())
            .subscribeData(this, success = { result: List<CollectedLine?>? ->
                val isRemind = if (result == null) false else result.isNotEmpty()
                RemindManager.getInstance()?.startRemindTask()
            })
    }

    /**
     * 收藏操作
     */
    fun collectLine(lineDetailResponse: LineDetailResponse?, needRemind: Boolean = false) {
        // Builds one row for the current station. The !! calls throw if there is no response, line
        // or station list, or if ids are missing.
        val collectedLine = CollectedLine()
        val line = lineDetailResponse?.line!!
        val currentStation = mStationListLiveData.value!![mCurrentStationIndex]
        collectedLine.appKey = "YOUR_APP_KEY"
        collectedLine.collectionStationId = currentStation.stopId!!
        collectedLine.collectionStation = currentStation.stopName
        // createTime and updateTime use the same pattern and are formatted separately, so they can
        // differ if the clock ticks between the two calls.
        collectedLine.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
        collectedLine.updateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis()))
        collectedLine.endBusStation = line.endStop
        collectedLine.latitudeInfo = currentStation.latitude.toString()
        collectedLine.lineId = line.lineId!!
        collectedLine.lineName = line.lineName
        collectedLine.loginAccountId = ""
        collectedLine.longitudeInfo = currentStation.longitude.toString()
        collectedLine.price = line.price
        // 1 means reminder on and 0 means off, the same values `updateRemind` writes.
        collectedLine.remind = if (needRemind) 1 else 0
        val collect = java.util.ArrayList<CollectedLine>()
        collect.add(collectedLine)
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication)
                .collectedLineDao()
                .insert(collect)
            // Queried after the insert on the same thread, so the collected state reflects the new
            // row.
            checkAsCollected(collectedLine.lineId, collectedLine.collectionStationId)
            if (needRemind) {
                checkAsReminded(collectedLine.lineId, collectedLine.collectionStationId)
                RemindManager.getInstance()?.startRemindTask()
            }
        }
    }

    /**
     * 取消收藏
     */
    private fun unCollect(lineId: String, stationId: String) {
        // Deletes the row, then queries again, so mCollectedLiveData turns false once the row is
        // gone.
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao().deleteLine(lineId, stationId, "YOUR_APP_KEY")
            checkAsCollected(lineId, stationId)
        }
    }


    /**
     * 查询用户是否收藏该线路
     */
    fun checkAsCollected(lineId: String?, stationId: String?) {
        // Besides updating this screen, a successful query posts true on the
        // LINE_COLLECTION_UPDATE bus so other observers can refresh.
        Log.d(TAG, "checkAsCollected begin")
        CollectedLineDatabase.getInstance(mApplication)
            .collectedLineDao()
            .getCollectedLine(
                lineId,
                stationId,
                "YOUR_APP_KEY"
            )
            .compose(NetworkScheduler.composeSingle<List<CollectedLine?>?>())
            .subscribeData(this, {
                val isCollected: Boolean =
                    if (it != null) it.isNotEmpty() else false
                // postValue allows this callback to run off the main thread, since it is reached
                // from executor threads.
                mCollectedLiveData.postValue(isCollected)
                LiveDataBus.getInstance().with("LINE_COLLECTION_UPDATE", Boolean::class.java).postValue(true)
            }, { it.d() })
    }

    /**
     * 查询用户是否添加到提醒
     */
    private fun checkAsReminded(lineId: String, stationId: String) {
        // Publishes whether the given line and station has an active reminder; a null result
        // counts as false.
        Log.d(TAG, "checkAsReminded begin")
        CollectedLineDatabase.getInstance(mApplication)
            .collectedLineDao()
            .getRemindLine(lineId, stationId, "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle<List<CollectedLine?>?>())
            .subscribeData(this, {
                val isRemind: Boolean =
                    if (it != null) java.lang.Boolean.valueOf(it.isNotEmpty()) else java.lang.Boolean.valueOf(false)
                mRemindedLiveData.postValue(isRemind)
            })
    }

    /**
     * 历史记录
     */
    fun saveHistoryLine(busLine: BusLine) {
        // Copies the line's display fields and stamps viewTime in epoch milliseconds; lineId must
        // be non-null.
        val historyLine = HistoryLine()
        historyLine.appKey = "YOUR_APP_KEY"
        historyLine.startStation = busLine.startStop
        historyLine.endStation = busLine.endStop
        historyLine.lineId = busLine.lineId!!
        historyLine.lineName = busLine.lineName
        historyLine.price = busLine.price
        historyLine.startTime = busLine.earlyHour
        historyLine.endTime = busLine.lastHour
        historyLine.viewTime = System.currentTimeMillis()
        Executors.newSingleThreadExecutor().execute {
            var instance = HistoryLineDatabase.getInstance(mApplication)!!
            instance.historyLineDao().insert(historyLine)
            instance = HistoryLineDatabase.getInstance(mApplication)!!
            // Pruning runs after the insert, so the new entry already counts toward the limit.
            instance.historyLineDao().deleteAboveLimit("YOUR_APP_KEY")
        }
    }

    /**
     * Requests the MODE50 notice list for this line.
     */
    fun getLineNotice(lineId: String) {
        mApi.getListByModel(
            BaseRequestParam().addCommonParamWithMap(mutableMapOf("code" to "MODE50", "lineId" to lineId))
        )
            .compose(NetworkScheduler.compose())
            .subscribeData(this, success = {
                if (!it.isNullOrEmpty()) {
                    // Only the first notice is used. An empty or null result leaves the previous
                    // value in place.
                    lineNotice.value = it[0]
                }
            })
    }

    /**
     * Requests the MODE54 block list for banners.
     */
    fun queryBanner() {
        mCommonApi.getListByModel(BaseRequestParam().addCommonParamWithMap(mutableMapOf("code" to "MODE54")))
            .compose(NetworkScheduler.compose())
            .subscribeData(this, success = {
                mBannerLiveData.postValue(it)
            }, failure = { _, _ ->
                mBannerLiveData.postValue(null)
            })
    }

}
