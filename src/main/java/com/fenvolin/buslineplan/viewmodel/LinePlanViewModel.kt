/*
 * Plans bus routes between a start and an end point with the AMap search services, and also backs
 * a POI keyword search and two local history tables. Start and end live in LiveData, and they are
 * filled from a picked POI, a saved trip, or the device location. Each filling path ends in
 * startPlanInternal, which starts an asynchronous bus query only when both points are set. The bus
 * query's callback turns the paths into linePlanInfos and keeps the raw result, which
 * toLinePlanDetail later hands over for navigation. POI searches and history reads both publish to
 * searchPoiResult.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.fenvolin.buslineplan.db.PlanHistoryDatabase
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.model.LinePlanStrategy
import com.fenvolin.buslineplan.model.PoiListModel
import com.fenvolin.buslineplan.model.SearchPoiHistory
import com.fenvolin.buslineplan.model.TravelHistory
import com.fenvolin.buslineplan.utils.LinePlanUtil
import com.fenvolin.buslineplan.widget.LinePlanHeaderView
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.d
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.utils.ToastUtil

/**
 * Acts as its own listener for both POI and route searches, so every asynchronous result comes
 * back through the overrides below.
 */
class LinePlanViewModel(mApplication: Application) : BaseViewModel(mApplication),
    PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {

    lateinit var strategyList: List<LinePlanStrategy>
        private set

    /**
     * Index into strategyList; currentStrategy falls back to mode 0 when it is out of range.
     */
    var mCurrentStrategyIndex = 0
    var searchPoiResult = MutableLiveData<PoiListModel>()
    var startLocation = MutableLiveData<PoiItem>()
    var endLocation = MutableLiveData<PoiItem>()
    var isPositive = true //是否正序
    /**
     * Decides which endpoint startPlan(PoiItem) and tryStartPlan write to.
     */
    var currentEditTarget = LinePlanHeaderView.EDIT_NONE //-1默认 1：编辑起点；2：编辑终点

    private var mRouteSearch: RouteSearch

    val linePlanInfos = MutableLiveData<ArrayList<LinePlanInfo>>()
    /**
     * Kept after each bus search so toLinePlanDetail can pass the same result on.
     */
    private var mBusRouteResult: BusRouteResult? = null

    //用户所在位置
    private lateinit var currentLocation: PoiItem

    /**
     * generateSearchModes runs first, so strategyList is set before anything reads
     * currentStrategy; the listener is attached before any query can be sent.
     */
    init {
        generateSearchModes()
        mRouteSearch = RouteSearch(mApplication)
        mRouteSearch.setRouteSearchListener(this)
    }

    /**
     * When defaultStart is true the fix fills both currentLocation and startLocation; otherwise it
     * fills only endLocation. Either way a plan with mode 0 follows.
     */
    fun getCurrentLocation(defaultStart: Boolean = true) {
        LocationManager.getInstance()?.startLocation {
            it.locationSuccess { info ->
                if (defaultStart) {
                    currentLocation = PoiItem(
                        null,
                        LatLonPoint(info!!.latitude, info.longitude),
                        info.aoiName,
                        info.address
                    )
                    startLocation.value = PoiItem(
                        null,
                        LatLonPoint(info.latitude, info.longitude),
                        info.aoiName,
                        info.address
                    )
                } else {
                    endLocation.value = PoiItem(
                        null,
                        LatLonPoint(info!!.latitude, info.longitude),
                        info.aoiName,
                        info.address
                    )
                }
                // Has no effect until the other endpoint is also set, since startPlanInternal
                // needs both.
                startPlanInternal()
            }

            it.locationError { _, error ->
                error?.d()
            }
        }
    }

    /**
     * 获取当前的模式值
     */
    private val currentStrategy: Int
        get() {
            // For example, index 5 with five strategies returns 0 instead of throwing.
            if (mCurrentStrategyIndex >= strategyList.size) {
                return 0
            }
            return strategyList[mCurrentStrategyIndex].strategyValue
        }

    /**
     * 正反向切换
     */
    fun reverseLine(isPositive: Boolean) {
        this.isPositive = isPositive
        // Swaps the two endpoints and then re-plans with the selected strategy rather than mode 0.
        val tempSite = startLocation.value
        startLocation.value = endLocation.value
        endLocation.value = tempSite
        startPlanInternal(currentStrategy)
    }

    /**
     * 进行线路规划
     */
    fun startPlan(item: PoiItem) {
        // With EDIT_NONE neither endpoint changes, yet the POI is still saved to history and
        // planning is tried.
        when (currentEditTarget) {
            LinePlanHeaderView.EDIT_START -> startLocation.value = item
            LinePlanHeaderView.EDIT_END -> endLocation.value = item
        }
        addPoiHistory(item)
        startPlanInternal()
    }

    /**
     * 进行线路规划
     */
    fun startPlan(item: TravelHistory) {
        startLocation.value =
            PoiItem(null, LatLonPoint(item.startLat, item.startLng), item.startPosition, item.startPosition)
        endLocation.value =
            PoiItem(null, LatLonPoint(item.endLat, item.endLng), item.endPosition, item.endPosition)
        // Records the trip before searching; a successful search in onBusRouteSearched records it
        // again.
        saveQueryData()
        startPlanInternal()
    }

    /**
     * 按指定模式进行线路规划
     */
    fun startPlan(searchMode: Int) {
        startPlanInternal(searchMode)
    }

    /**
     * 进行线路规划
     */
    private fun startPlanInternal(searchMode: Int = 0) {
        // If either endpoint is null, the method returns silently and shows no loading dialog.
        startLocation.value?.also { startPoi ->
            val startPoint = LatLonPoint(startPoi.latLonPoint.latitude, startPoi.latLonPoint.longitude)

            endLocation.value?.also { endPoi ->
                val endPoint = LatLonPoint(endPoi.latLonPoint.latitude, endPoi.latLonPoint.longitude)
                val fromAndTo = RouteSearch.FromAndTo(startPoint, endPoint)
                // Searches within the fixed city name; the last argument is the night-bus flag,
                // set to 1.
                val query = RouteSearch.BusRouteQuery(fromAndTo, searchMode, "石家庄", 1)
                // Every branch of onBusRouteSearched dismisses this dialog.
                showLoadingDialog()
                mRouteSearch.calculateBusRouteAsyn(query)
            }
        }
    }

    /**
     *快速规划 从@param poiItem到当前的位置的路线规划 null 为我的位置
     * @param poiItem 点击的poi
     */
    fun quickStartPlan(poiItem: PoiItem?) {
        // A null POI means the user's own position becomes the destination, and the start is kept.
        if (poiItem == null) {
            getCurrentLocation(false)
        } else {
            endLocation.value = poiItem
            startPlanInternal()
        }
    }

    /**
     * 判定是否能够进行线路规划
     */
    fun tryStartPlan(poiItem: PoiItem? = null) {
        // Without a POI, the device location fills the endpoint being edited; any target other
        // than EDIT_START, including EDIT_NONE, goes to the end.
        if (poiItem == null) {
          if (currentEditTarget == LinePlanHeaderView.EDIT_START) {
              getCurrentLocation(true)
          } else {
              getCurrentLocation(false)
          }
        }else {
            if (currentEditTarget == LinePlanHeaderView.EDIT_START) {
                startLocation.value = poiItem
            } else {
                endLocation.value = poiItem
            }
            startPlanInternal()
        }
    }

    /**
     * 保存poi搜索历史
     */
    private fun addPoiHistory(item: PoiItem) {
        // Maps title to address and snippet to addressName; getPoiHistory maps them back the same
        // way.
        val searchPoiHistory = SearchPoiHistory().apply {
            address = item.title
            addressName = item.snippet
            lat = item.latLonPoint.latitude
            lng = item.latLonPoint.longitude
            lastQueryTimes = System.currentTimeMillis()
        }
        // The insert runs in launch and is not awaited, so planning goes on independently.
        launch {
            PlanHistoryDatabase.getInstance(mApplication).searchPoiHistoryDao().insert(searchPoiHistory)
        }
    }

    /**
     * poi搜索 ，如果keyword为空字符串显示搜索历史记录
     */
    fun poiSearch(keyWord: String) {
        // An empty keyword shows the saved history instead of querying.
        if (keyWord.isEmpty()) {
            getPoiHistory()
        } else {
            // Empty type filter and a fixed city; only the first page of 20 results is asked for.
            val query = PoiSearch.Query(keyWord, "", "石家庄")
            query.pageSize = 20
            query.pageNum = 1
            // A new PoiSearch is made for each call; its result arrives in onPoiSearched.
            val poiSearch = PoiSearch(mApplication, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        }
    }

    /**
     * poi历史查询
     */
    fun getPoiHistory() {
        launch {
            val allSearchPoiHistory = PlanHistoryDatabase.getInstance(mApplication).searchPoiHistoryDao().getAllSearchPoiHistory()
            val poiItems = allSearchPoiHistory?.map {
                PoiItem("", LatLonPoint(it.lat, it.lng), it.address, it.addressName)
            }
            // The true flag marks the list as history, as opposed to live search results.
            searchPoiResult.value = PoiListModel(true, poiItems)
        }
    }

    /**
     * 清除poi 历史记录
     */
    fun clearPoiHistory() {
        launch {
            PlanHistoryDatabase.getInstance(mApplication).searchPoiHistoryDao().deleteAllSearchPoiHistory()
            // After clearing, a null list is published with the flag false.
            searchPoiResult.value = PoiListModel(false,null)
        }
    }

    /**
     *初始化要显示的几个模式
     */
    private fun generateSearchModes() {
        // List order defines the positions used by mCurrentStrategyIndex.
        strategyList = mutableListOf(
            LinePlanStrategy("推荐", RouteSearch.BUS_DEFAULT),
            LinePlanStrategy("时间短", 0),
            LinePlanStrategy("步行少", RouteSearch.BUS_LEAST_WALK),
            LinePlanStrategy("换乘少", RouteSearch.BUS_LEAST_TRANSFER),
            LinePlanStrategy("不坐地铁", RouteSearch.BUS_NO_SUBWAY)
        )
    }

    /**
     *保存历史记录
     */
    private fun saveQueryData() {

        // A trip is only saved when both endpoints exist; titles serve as the stored position
        // names.
        if (startLocation.value != null && endLocation.value != null) {
            val travelHistory = TravelHistory().apply {
                startPosition = startLocation.value!!.title
                startLat = startLocation.value!!.latLonPoint.latitude
                startLng = startLocation.value!!.latLonPoint.longitude
                endPosition = endLocation.value!!.title
                endLat = endLocation.value!!.latLonPoint.latitude
                endLng = endLocation.value!!.latLonPoint.longitude
                lastQueryTimes = System.currentTimeMillis()
            }

            launch {
                val travelHistoryDao = PlanHistoryDatabase.getInstance(mApplication).travelHistoryDao()
                // deleteAboveLimit runs before the insert, keeping the table trimmed as new trips
                // arrive.
                travelHistoryDao.deleteAboveLimit()
                travelHistoryDao.insert(travelHistory)
            }
        }
    }


    /**
     *poi 搜索结果
     * @param rCode 1000：成功
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        // On failure, searchPoiResult keeps its old value and only a toast is shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            val result = poiResult!!.pois
            searchPoiResult.value = PoiListModel(false, result)
        } else {
            ToastUtil.showShort("Poi搜索失败")
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

    /**
     *公交线路规划结果
     */
    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, rCode: Int) {
        // Stored even when null or empty, which is why toLinePlanDetail checks paths again.
        this.mBusRouteResult = busRouteResult
        if (busRouteResult?.paths != null && busRouteResult.paths.size > 0) {
            saveQueryData()
            val paths = busRouteResult.paths
            // transToLineInfoList reports through two callbacks: the converted list on success, or
            // null on failure. Both dismiss the dialog.
            LinePlanUtil.transToLineInfoList(paths, {
                dismissLoadingDialog()
                linePlanInfos.value = it
            }, {
                dismissLoadingDialog()
                linePlanInfos.value = null
            })
        } else {
            // rCode is not consulted; a null or pathless result simply clears the list.
            dismissLoadingDialog()
            linePlanInfos.value = null
        }
    }

    /**
     * Only bus routes are requested in this class, so the drive, walk and ride callbacks stay
     * empty.
     */
    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, rCode: Int) {
    }

    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, rCode: Int) {
    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, rCode: Int) {

    }


    /**
     *传递规划结果以及即将展示的index，进行跳转
     */
    fun toLinePlanDetail(position: Int) {
        // Shares the full result through LinePlanUtil.mCurrentData and passes only the index and
        // endpoint titles in the route. It does nothing if no search has returned paths.
        mBusRouteResult?.also {
            if (it.paths != null && it.paths.isNotEmpty()) {
                LinePlanUtil.mCurrentData = mBusRouteResult
                ARouter.getInstance().build("/bus_line_plan/routeDetail")
                    .withInt("current_plan_index", position)
                    .withString("depart_name", startLocation.value!!.title)
                    .withString("arrive_name", endLocation.value!!.title)
                    .navigation()
            }
        }
    }


}
