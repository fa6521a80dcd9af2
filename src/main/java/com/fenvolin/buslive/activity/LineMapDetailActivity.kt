/*
 * Shows one bus line on a map with a station strip and live-bus cards below it, and refreshes that
 * data on a timer. Line detail comes from the view model through lineDetailLiveData into
 * updateLineDetail. That method fills the cards through updateLineInfo, redraws bus markers
 * through updateBus, and, once per line, asks for a bus route between the first and last stop so
 * drawRoute can draw station markers and the path. mLineDetailResponse, mCurrentIndex and
 * mStationId are shared by the click, scroll and refresh handlers. initViews has to run before
 * initData, because the views, map and list adapter it sets up are used by every later callback.
 */
package com.fenvolin.buslive.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.adapter.BannerImageAdapter
import com.fenvolin.buslive.adapter.LineStationsAdapter
import com.fenvolin.buslive.databinding.ActivityLineMapDetailBinding
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.buslive.model.BusStop
import com.fenvolin.buslive.model.LineDetailResponse
import com.fenvolin.buslive.viewmodel.LineMapDetailViewModel
import com.fenvolin.buslive.widget.BottomSheetBehavior
import com.fenvolin.buslive.widget.CenterLayoutManager
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.extension.getWindowHeight
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.UmengUtils
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import unnamed.CoordinateConverter
import java.util.Collections

@Route(path = RouteConfig.LineMapDetailActivity)
class LineMapDetailActivity : BaseDataBindingActivity<ActivityLineMapDetailBinding, LineMapDetailViewModel>(),
    View.OnClickListener, LineStationsAdapter.OnItemClickListener {
    /**
     * Station strip adapter; created in initLineDetail with an empty list and refilled on every
     * line detail via updateStations.
     */
    private var mAdapter: LineStationsAdapter? = null
    /**
     * Horizontal layout manager for the station strip; the scroll listener reads its completely
     * visible range to place the floating stop chips.
     */
    private var layoutManager: CenterLayoutManager? = null
    /**
     * Where the current station sits relative to the visible strip. It starts at 0, which matches
     * none of the three companion constants, so the first scroll always reports a change to
     * onStateChange.
     */
    private var mCurrentState = 0
    private var mMapView: MapView? = null
    /**
     * Half the window height; set in initBottomSheet and again when the sheet enters state 6.
     */
    private var mSheetHeight = 0f
    private var bottomSheet: RelativeLayout? = null
    private var topBar: ImageView? = null
    private var viewsHeight: ArrayMap<Int, Int>? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var mBannerInfos: MutableList<ConfigBlock> = ArrayList()

    /**
     * Bus markers currently on the map; updateBus removes and rebuilds them on each refresh.
     */
    val carMarkerList = arrayListOf<Marker>()
    /**
     * Station markers from the last drawRoute, searched by title in updateSelectStation to open a
     * stop's info window.
     */
    val stationMarkerList = arrayListOf<Marker>()

    /**
     * Set by updateStation to the middle station of the list; the local value in updateLineInfo of
     * the same name is separate.
     */
    var centerLatLng: LatLng? = null
    /**
     * Gates route drawing. updateStation only plans a route while this is true; drawRoute sets it
     * false, and switching to the reverse line sets it true again, so timed refreshes do not
     * redraw the path.
     */
    var isUpdateStation: Boolean = true

    /**
     * Refresh period in seconds; every use multiplies it by 1000 for the handler delay, so 10
     * becomes 10000 ms. initData replaces it with the cached setting.
     */
    private var mRefreshInterval: Int = 10//刷新时间间隔

    override val initVariableId: Int
        get() = BR.vm

    override fun getLayoutRes(): Int = R.layout.activity_line_map_detail

    /**
     * Filled by ARouter.inject in initViews; it also changes to the loaded line's id in
     * updateLineDetail, so a switch to the reverse line makes later refreshes follow that line.
     */
    @Autowired(name = "line_id")
    @JvmField
    var mLineId: String? = null

    @Autowired(name = "line_name")
    @JvmField
    var mLineName: String? = null

    /**
     * Selected stop id sent with every lineDetail request; updateSelectStation changes it when the
     * user picks another stop.
     */
    @Autowired(name = "station_id")
    @JvmField
    var mStationId: String? = null

    @Autowired(name = "bus_id")
    @JvmField
    var mBusId: String? = null

    /**
     * Last response from lineDetailLiveData; it may be null or incomplete, which is why most
     * readers check isLineDetailValid first.
     */
    private var mLineDetailResponse: LineDetailResponse? = null
    /**
     * Id of the opposite-direction line from the last response; empty means the switch button only
     * shows a toast.
     */
    private var mReverseLineId: String? = null

    /**
     * True only when the response has a line object and at least one station. Callers that index
     * stations or read line fields rely on this check, so an empty station list is treated the
     * same as no data.
     */
    private fun isLineDetailValid(): Boolean {
        return mLineDetailResponse?.line != null
                && mLineDetailResponse?.stations.isNullOrEmpty().not()

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Injection must come before the id check, since mLineId and the other @Autowired fields
        // are empty until ARouter fills them.
        ARouter.getInstance().inject(this);
        UmengUtils.onEvent("Realtimebus_Linedetails")
        // Without a line id nothing can be requested, so the screen closes before any view or map
        // setup.
        if (TextUtils.isEmpty(mLineId)) {
            ToastUtil.showShort("站点Id为空")
            finish()
            return
        }
        // Map first, then the sheet, then the card views. initBottomSheet resizes mMapView in its
        // callback, and initLineDetail looks up the views that later updates write to.
        initMapDetail(savedInstanceState)
        initBottomSheet()
        initLineDetail()
    }

    override fun initData() {
        // initViews has already closed the screen when there is no line id.
        if (TextUtils.isEmpty(mLineId)) return
        super.initData()
        // The dialog stays up until the first line detail arrives; updateLineDetail dismisses it
        // before any validity check, so an empty response still closes it.
        showLoadingDialog()
        mViewModel?.getLineNotice(mLineId!!)
        mViewModel?.queryBanner()

        mRefreshInterval = CacheDataUtil.getRefreshFrequency()
        // The first tick is scheduled only when auto refresh is not set to none; after that,
        // mRefreshRunnable reposts itself.
        if (mRefreshInterval != AppConfig.USERCENTER_AUTO_SETTING_NONE) {
            mHandler.postDelayed(mRefreshRunnable, (mRefreshInterval * 1000).toLong())
        }
        // The observers below are attached after the requests are started; LiveData hands an
        // observer the latest value once it becomes active, so an early answer is not lost.
        mLineId?.let { mViewModel?.lineDetail(it, mStationId, mBusId) }


        // Each response, whether from the timer, refresh, stop change or reverse switch, goes
        // through updateLineDetail.
        mViewModel?.lineDetailLiveData?.observe(this, Observer { response ->
            updateLineDetail(
                response,
                false
            )
        })
        mViewModel?.mCollectedLiveData?.observe(this, Observer { updateCollectState(it) })
        mViewModel?.mRemindedLiveData?.observe(this, Observer { updateRemindState(it) })
        mViewModel?.mBannerLiveData?.observe(this, Observer { updateBanner(it) })
    }


    /**
     * Rebuilds the bus markers from scratch: old markers are removed from the map and the list,
     * then one marker is added per BusLive, titled with its bus number or an empty string.
     */
    private fun updateBus(busInfo: List<BusLive>) {
        val trails = busInfo.map { LatLng(it.latitude, it.longitude) }
        if (carMarkerList.isNotEmpty()) {
            for (marker in carMarkerList) {
                marker.remove()
            }
            carMarkerList.clear()
        }

        // trails and busInfo have the same size and order because trails is mapped from busInfo,
        // so index picks the matching bus.
        trails.forEachIndexed { index, latLng ->
            addCarMarker(
                latLng,
                R.drawable.icon_bus,
                busInfo[index].busNo ?: "",
                busInfo[index].gpsDirection
            )
        }
    }

    /**
     * Only runs while isUpdateStation is true. It records the middle station as centerLatLng; with
     * 7 stations that is index 3, with 6 stations index 3 as well. It then plans a bus route from
     * the first station to the last.
     */
    private fun updateStation(stations:List<BusStop>){
        if(!isUpdateStation) return
        val stationLocaters = stations.map { LatLng(it.weidu, it.jingdu) }
        // updateLineDetail only calls this when isLineDetailValid passed, so the list is not empty
        // there; the zero point is for an empty list.
        centerLatLng = if(stationLocaters.isNotEmpty()) stationLocaters[stationLocaters.size/2] else LatLng(0.0,0.0)
        startRoutePlanning(stationLocaters)

    }



    /**
     * Starts an asynchronous bus-route search between the first and last waypoint. Only the bus
     * callback does anything, and it draws only when the search succeeds and the view model holds
     * a map. Intermediate waypoints are not sent.
     */
    private fun startRoutePlanning(waypoints: List<LatLng>) {
        val routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(busRouteResult: BusRouteResult?, rCode: Int) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    mViewModel?.mAMap?.let { drawRoute(busRouteResult, it) }
                }
            }

            override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, i: Int) {}
            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, i: Int) {}
            override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, i: Int) {}
        })

        // The first and last entries are the line's end stops, taken from the station order of the
        // response.
        val fromPoint = waypoints[0]
        val toPoint = waypoints[waypoints.size - 1]

        // 将起始点和目的地传递给路线规划接口
        val routeQuery = RouteSearch.FromAndTo(
            LatLonPoint(fromPoint.latitude, fromPoint.longitude),
            LatLonPoint(toPoint.latitude, toPoint.longitude)
        )

        // The city argument is fixed here, so the search runs in that city no matter where the
        // line is.
        val busRouteQuery = RouteSearch.BusRouteQuery(routeQuery,5,"石家庄",0)
        routeSearch.calculateBusRouteAsyn(busRouteQuery);
    }


    /**
     * Draws the line from the first path's first step's first bus line of the search result.
     * Markers are added as end stop, pass stations, then start stop, followed by a textured
     * polyline of the bus line's shape. Results with no paths are ignored, and the map and
     * isUpdateStation are left as they were.
     */
    private fun drawRoute(busRouteResult:BusRouteResult?,aMap: AMap){
        if(busRouteResult?.paths == null || busRouteResult.paths.isEmpty()) return
        // clear() removes every overlay on the map, including the bus markers added by updateBus
        // just before, so the station list starts again and the buses are put back.
        aMap.clear()
        stationMarkerList.clear()
        mLineDetailResponse?.busInfo?.let { updateBus(it) }
        // From here on, timed refreshes skip route planning until the reverse-line switch sets the
        // flag again.
        isUpdateStation = false
        //一直线路(多个Path)->其中之一由多条线路线路(多个Step)->其中之一由多条线路段(多个BusLineItem)->其中之一需要多个聚合站点
        val busPath = busRouteResult.paths[0]
        val betweenBusRoute = busPath.steps[0]
        val busLineItem = betweenBusRoute.busLines[0]
        val passStations = busLineItem.passStations
        //终点
        val endStationBitmap = BitmapFactory.decodeResource(resources,R.drawable.icon_end_station)
        val startStationBitmap = BitmapFactory.decodeResource(resources,R.drawable.icon_start_station)
        val endStationDescriptor = BitmapDescriptorFactory.fromBitmap(endStationBitmap)
        val endPoint = busLineItem.arrivalBusStation
        val endLatLng = LatLng(endPoint.latLonPoint.latitude,endPoint.latLonPoint.longitude)
        val endOpiton = MarkerOptions()
            .icon(endStationDescriptor)
            .position(endLatLng)
            .title(endPoint.busStationName)
        aMap.addMarker(endOpiton)
        // stationMarkerList gets the marker returned by this second addMarker call, which is the
        // one updateSelectStation can open.
        stationMarkerList.add(aMap.addMarker(endOpiton))
        val dotStationDescriptor =  BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(resources,R.drawable.icon_dot)
        )
        // Pass stations get the small dot icon and keep their station name as title, so a selected
        // stop can be matched by name.
        for (it in passStations) {
            val latlngPoint = LatLng(it.latLonPoint.latitude,it.latLonPoint.longitude)
            val option = MarkerOptions()
                .icon(dotStationDescriptor)
                .position(latlngPoint)
                .title(it.busStationName)
            aMap.addMarker(option)
            stationMarkerList.add(aMap.addMarker(option))
        }

        //起点
        val startStationDescriptor = BitmapDescriptorFactory.fromBitmap(startStationBitmap)
        val startPoint = busLineItem.departureBusStation
        val startLatLng = LatLng(startPoint.latLonPoint.latitude,startPoint.latLonPoint.longitude)
        val startOption = MarkerOptions()
            .icon(startStationDescriptor)
            .position(startLatLng)
            .title(startPoint.busStationName)
        aMap.addMarker(startOption)
        stationMarkerList.add(aMap.addMarker(startOption))

        // The polyline uses both a solid color and an asset texture; the texture is loaded from
        // the app's assets by file name.
        val pathBitmap = BitmapDescriptorFactory.fromAsset("path.png")
        val polylineOptions = PolylineOptions().apply {
            // The helper reverses busLineItem.polyline itself, so the drawn points run in the
            // opposite order to the list as the search returned it.
            addAll(convertLatLonPointsToLatLngIterable(busLineItem.polyline) )
            color(Color.parseColor("#366bd7"))
            setCustomTexture(pathBitmap)
            width(20F)
        }

        aMap.addPolyline(polylineOptions)
    }

    /**
     * Collections.reverse works on the list it is given rather than a copy, so the caller's list
     * is left reversed after this returns.
     */
    private fun convertLatLonPointsToLatLngIterable(latLonPoints: List<LatLonPoint>): Iterable<LatLng> {
        Collections.reverse(latLonPoints)
          return latLonPoints.map { LatLng(it.latitude, it.longitude) }
    }


    /**
     * Adds a station marker from a resource icon; when the view model has no map yet, nothing is
     * added and the list is unchanged.
     */
    private fun addMarker(position: LatLng, iconResId: Int, title: String) {
        val markerOptions = MarkerOptions().position(position)
            .icon(BitmapDescriptorFactory.fromResource(iconResId))
            .title(title)

        val marker = mViewModel?.mAMap?.addMarker(markerOptions)
        marker?.apply {
            stationMarkerList.add(this)
        }
    }


    /**
     * Places one bus marker. The position goes through CoordinateConverter.wgs84ToGcj02 first, and
     * the rotation is 360 minus the GPS direction, so direction 90 gives 270 and direction 0 gives
     * 360. Bus markers are made not clickable and are kept in carMarkerList so the next updateBus
     * can remove them.
     */
    private fun addCarMarker(position: LatLng, iconResId: Int, title: String, direction: Int) {
        val newPosition = CoordinateConverter.wgs84ToGcj02(position)
        val markerOptions = MarkerOptions()
            .rotateAngle((360 - direction).toFloat())
            .position(newPosition)
            .icon(BitmapDescriptorFactory.fromResource(iconResId))
            .anchor(0.1f, 0.1f)
            .title(title)
        val marker = mViewModel?.mAMap?.addMarker(markerOptions)
        marker?.apply {
            setClickable(false)
            carMarkerList.add(this)
        }
    }



    /**
     * Sets the sheet to full window height and starts it in state 6. The callback swaps the
     * top-bar icon by state and resizes the map: 600 dp in state 6 and the full display height in
     * state 4.
     */
    private fun initBottomSheet() {
        mSheetHeight = getWindowHeight(this) * 1.0f / 2
        topBar = findViewById(R.id.top_bar)
        bottomSheet = findViewById(R.id.bottom_sheets)
        // The sheet is as tall as the window so that in state 3 it can cover the whole screen; the
        // other states show only part of it.
        bottomSheet!!.getLayoutParams().height = getWindowHeight(this)

        // Bottom Sheet Behavior
        behavior = BottomSheetBehavior.from(bottomSheet)
        // lastStatus is set along with state so the custom behavior starts with both at 6.
        behavior!!.state = 6
        behavior!!.lastStatus = 6
        behavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    6 -> {
                        topBar!!.setImageResource(R.drawable.icon_top_bar_middle)
                        mSheetHeight = getWindowHeight(this@LineMapDetailActivity) * 1.0f / 2
                        // The cast assumes the map view exists; initMapDetail has set it before
                        // this callback can run.
                        val layoutParams = mMapView?.layoutParams as ViewGroup.LayoutParams
                        layoutParams.height = BannerUtils.dp2px(600f).toInt()
                        mMapView?.layoutParams = layoutParams

                    }
                    4 -> {
                        topBar!!.setImageResource(R.drawable.icon_top_bar_bottom)
                        val metrics = resources.displayMetrics
                        val layoutParams = mMapView?.layoutParams as ViewGroup.LayoutParams
                        layoutParams.height = metrics.heightPixels
                        mMapView?.layoutParams = layoutParams
                    }
                    3 -> {
                        topBar!!.setImageResource(R.drawable.icon_top_bar_top)
                    }
                    else -> {}
                }
            }

            // Records whether the sheet is moving up by comparing each offset with the previous
            // one; for example, 0.4 after 0.3 sets isUpward true.
            override fun onSlide(bottomSheet: View, slideOffset: Float, t: Float) {
                isUpward = slideOffset > lastOffset
                lastOffset = slideOffset
            }
        })
    }

    /**
     * MapView.onCreate has to get the saved state before its map is used, and the view model keeps
     * that map for every marker, route and centering call.
     */
    private fun initMapDetail(savedInstanceState: Bundle?) {
        mMapView = findViewById(R.id.mapView)
        mMapView!!.onCreate(savedInstanceState)
        mViewModel?.initAMap(mMapView!!.map)
    }

    /**
     * 实时公交详情
     */
    private fun initLineDetail() {
        // Every card, button and strip view used by later updates is looked up here, so
        // updateLineInfo and the click handlers assume this has run.
        mIvBack = findViewById(R.id.iv_back)
        mRlCard = findViewById(R.id.rl_card)
        mTvLineName = findViewById(R.id.tv_line_name)
        mTvDepartName = findViewById(R.id.tv_depart_name)
        mTvArriveName = findViewById(R.id.tv_arrive_name)
        mLlSwitch = findViewById(R.id.ll_switch)
        mTvRuntime = findViewById(R.id.tv_run_time)
        mTvPrefix = findViewById(R.id.tv_prefix)
        mTvCurrentStop = findViewById(R.id.tv_current_stop)
        mTvSuffix = findViewById(R.id.tv_suffix)
        mLlLiveData = findViewById(R.id.ll_live_data)
        mTvNodataDesc = findViewById(R.id.tv_nodata_desc)
        mIvFirstSignal = findViewById(R.id.iv_first_signal)
        mLlFirstBus = findViewById(R.id.ll_first_bus)
        mTvFirstDistance = findViewById(R.id.tv_first_distance)
        mVFirstDivider = findViewById(R.id.v_first_divider)
        mTvFirstTime = findViewById(R.id.tv_fisrt_time)
        mIvSecondSignal = findViewById(R.id.iv_second_signal)
        mTvSecondDistance = findViewById(R.id.tv_second_distance)
        mVSecondDivider = findViewById(R.id.v_second_divider)
        mTvSecondTime = findViewById(R.id.tv_second_time)
        mLlSecondBus = findViewById(R.id.ll_second_bus)
        mRvList = findViewById(R.id.rv_list)
        mLlLeftFloatStop = findViewById(R.id.ll_left_float_stop)
        mTvLeftFloatStop = findViewById(R.id.tv_left_float_stop)
        mLlRightFloatStop = findViewById(R.id.ll_right_float_stop)
        mTvRightFloatStop = findViewById(R.id.tv_right_float_stop)
        mLlCollect = findViewById(R.id.ll_collect)
        mIvCollect = findViewById(R.id.iv_collect)
        mTvCollect = findViewById(R.id.tv_collect)
        mLlRefresh = findViewById(R.id.ll_refresh)
        mIvRefresh = findViewById(R.id.iv_refresh)
        mLlRemind = findViewById(R.id.ll_remind)
        mIvRemind = findViewById(R.id.iv_remind)
        mTvRemind = findViewById(R.id.tv_remind)
        mLlTakeBus = findViewById(R.id.ll_take_bus)
        mLlMap = findViewById(R.id.ll_map)
        mTvMap = findViewById(R.id.tv_map)
        mIvBack?.setOnClickListener(this)
        mLlSwitch?.setOnClickListener(this)
        mLlLeftFloatStop?.setOnClickListener(this)
        mLlRightFloatStop?.setOnClickListener(this)
        mLlCollect?.setOnClickListener(this)
        mLlRefresh?.setOnClickListener(this)
        mLlRemind?.setOnClickListener(this)
        mLlTakeBus?.setOnClickListener(this)
        mLlMap?.setOnClickListener(this)
        // mLlErrorCorrection is never looked up in this method, so this call does nothing while it
        // is null.
        mLlErrorCorrection?.setOnClickListener(this)
        layoutManager = CenterLayoutManager(this)
        layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        mRvList?.layoutManager = layoutManager
        // The adapter starts empty and gets the station list in updateLineDetail; it also gets the
        // bus id from the route.
        mAdapter = LineStationsAdapter(ArrayList(), mBusId, this)
        mAdapter?.setOnItemClickListener(this)
        mRvList?.adapter = mAdapter
        // After each scroll, works out whether the current station is left of, inside or right of
        // the completely visible range. For example, first=3, last=7 and mCurrentIndex=1 gives
        // LEFT_INVISIBLE. Only a change of state reaches onStateChange, so the chips are not
        // re-shown on every pixel of scrolling.
        mRvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val first = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val last = layoutManager!!.findLastCompletelyVisibleItemPosition()
                val oldState = mCurrentState
                mCurrentState =
                    if (mCurrentIndex < first) CURRENT_STATION_LEFT_INVISIBLE else if (mCurrentIndex > last) CURRENT_STATION_RIGHT_INVISIBLE else CURRENT_STATION_CENTER_VISIBLE
                if (oldState != mCurrentState) {
                    onStateChange(mCurrentState)
                }
            }
        })
        (mIvFirstSignal!!.drawable as AnimationDrawable).start()
        (mIvSecondSignal!!.drawable as AnimationDrawable).start()
        initBanner()
    }

    /**
     * Shows the left or right floating chip when the current station has scrolled out on that side
     * and hides both when it is in view. Tapping a chip scrolls back to mCurrentIndex.
     */
    private fun onStateChange(state: Int) {
        when (state) {
            CURRENT_STATION_LEFT_INVISIBLE -> mLlLeftFloatStop!!.setVisibility(View.VISIBLE)
            CURRENT_STATION_CENTER_VISIBLE -> {
                mLlLeftFloatStop!!.setVisibility(View.GONE)
                mLlRightFloatStop!!.setVisibility(View.GONE)
            }
            CURRENT_STATION_RIGHT_INVISIBLE -> mLlRightFloatStop!!.setVisibility(View.VISIBLE)
            else -> {}
        }
    }

    /**
     * Sets up the banner once with mBannerInfos as its adapter data and indicator sizes of 3 dp.
     * Clicks are bounds-checked against mBannerInfos, because updateBanner may swap or clear the
     * list.
     */
    private fun initBanner() {
        mBinding.banner.addBannerLifecycleObserver(this).setAdapter(BannerImageAdapter(mBannerInfos))
        mBinding.banner.setLoopTime(3000L)
        mBinding.banner.setBannerRound2(BannerUtils.dp2px(12f).toFloat())
        mBinding.banner.setIndicator(RectangleIndicator(this))
        mBinding.banner.setIndicatorHeight(BannerUtils.dp2px(3f).toInt())
        mBinding.banner.setIndicatorWidth(BannerUtils.dp2px(3f).toInt(), BannerUtils.dp2px(3f).toInt())
        //设置间隔
        mBinding.banner.setIndicatorSpace(BannerUtils.dp2px(3f).toInt())
        mBinding.banner.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
        mBinding.banner.setIndicatorSelectedColor(resources.getColor(R.color.white))
        // Reads mBannerInfos at click time, so it sees the list that updateBanner stored most
        // recently.
        mBinding.banner.setOnBannerListener { _, position ->
            if (mBannerInfos.size > position) {
                val configBlock = mBannerInfos[position]
                UmengUtils.onEvent("Realtimebus_Linedetails_Bottombanner")
                SchemeUtils.startPage(configBlock)
            }
        }
        // Closing hides the banner and its close button for the rest of this screen's life;
        // onResume only restarts a banner that is still visible.
        mBinding.ivCloseBanner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mBinding.banner.stop()
                mBinding.banner.visibility = View.GONE
                mBinding.ivCloseBanner.visibility = View.GONE
            }
        })
    }

    /**
     * Replaces the banner data, or hides the banner when the list is null or empty. With one item,
     * looping, the indicator and swiping are turned off. The height keeps a 351:97 ratio of the
     * width after a 12-unit margin on each side: a width of 1002 px gives 1002*97/351 = 276 px.
     */
    private fun updateBanner(bannerList: List<ConfigBlock>?) {
        // The old list is cleared before the empty check so a later empty result leaves no stale
        // entry for the click handler.
        mBannerInfos.clear()
        if (bannerList == null || bannerList.isEmpty()) {
            mBinding.banner.visibility = View.GONE
            mBinding.ivCloseBanner.visibility = View.GONE
            return
        }
        // From here mBannerInfos is the caller's list itself, which the next updateBanner will
        // clear.
        mBannerInfos = bannerList as MutableList<ConfigBlock>
        mBinding.banner.visibility = View.VISIBLE
        mBinding.ivCloseBanner.visibility = View.VISIBLE
        mBinding.banner.setDatas(mBannerInfos)
        val layoutParams = mBinding.banner.layoutParams
        if (mBannerInfos.size <= 1) {
            mBinding.banner.isAutoLoop(false)
            mBinding.banner.indicator.indicatorView.visibility = View.GONE
            mBinding.banner.setUserInputEnabled(false)
        } else {
            mBinding.banner.isAutoLoop(true)
            mBinding.banner.indicator.indicatorView.visibility = View.VISIBLE
            mBinding.banner.setIndicatorNormalColor(resources.getColor(R.color.theme))
            mBinding.banner.setIndicatorSelectedColor(resources.getColor(R.color.white))
            mBinding.banner.setUserInputEnabled(true)
        }
        layoutParams.width = resources.displayMetrics.widthPixels - getPx(12 * 2)
        layoutParams.height =
            ((layoutParams.width.toFloat() * 97) / 351).toInt()
        mBinding.banner.layoutParams = layoutParams
    }

    /**
     * The map view has to get the activity's resume and pause calls; the banner only loops while
     * it is visible.
     */
    override fun onResume() {
        super.onResume()
        if (mBinding.banner.visibility == View.VISIBLE) {
            mBinding.banner.start()
        }
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.banner.visibility == View.VISIBLE) {
            mBinding.banner.stop()
        }
        mMapView?.onPause()
    }

    /**
     * Pending refresh ticks are removed first so mRefreshRunnable cannot post a request after the
     * screen is gone. The map is destroyed before the base class runs.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mCompositeDisposable?.clear()
        val drawable1 = mIvFirstSignal?.drawable
        if (drawable1 is AnimationDrawable) {
            drawable1.stop()
        }
        val drawable2 = mIvSecondSignal?.drawable
        if (drawable2 is AnimationDrawable) {
            drawable2.stop()
        }
        mMapView?.onDestroy()
        super.onDestroy()

    }

    /**
     * Routes all button clicks by view id; collect and remind go to the login screen when the user
     * is not logged in, and do nothing when the line detail is invalid.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ll_switch) {
            if (TextUtils.isEmpty(mReverseLineId)) {
                ToastUtil.showShort("该线路无反向线路")
                return
            }
            // Turns route drawing back on so the reverse line's response plans and draws its own
            // path; updateLineDetail then makes the reverse id the current mLineId.
            isUpdateStation = true
            mViewModel?.lineDetail(mReverseLineId!!, mStationId, mBusId)
        } else if (id == R.id.ll_left_float_stop || id == R.id.ll_right_float_stop) {
            mRvList!!.smoothScrollToPosition(mCurrentIndex)
        } else if (id == R.id.ll_collect) {
            if (!UserInfoManager.isLogin()) {
                SchemeUtils.startCommonJump("/user_center/LoginActivity")
                return
            }
            if (!isLineDetailValid()) {
                return
            }
            // mTvCollect's selected flag mirrors the last updateCollectState, so it works as the
            // current collected state here.
            if (mTvCollect!!.isSelected) {
                mViewModel?.checkRemind(mLineId!!)
            } else {
                mViewModel?.collectLine(mLineDetailResponse, false)
            }
        } else if (id == R.id.ll_refresh) {
            // The spin only starts the icon animation; the extra true argument separates this
            // request from the timed one in the view model.
            rotateRefresh()
            mViewModel?.lineDetail(mLineId!!, mStationId, mBusId, true)
        } else if (id == R.id.ll_remind) {
            if (!UserInfoManager.isLogin()) {
                SchemeUtils.startCommonJump("/user_center/LoginActivity")
                return
            }
            if (!isLineDetailValid()) {
                return
            }
            // mCurrentIndex is the selected or current station index, so remind always applies to
            // the stop shown in the card.
            val selectedStop = mLineDetailResponse!!.stations!![mCurrentIndex]
            if (selectedStop.isRemind) {
                mViewModel?.unRemind(mLineDetailResponse!!.line?.lineId!!, selectedStop.stopId!!)
                ToastUtil.showShort("已取消提醒")
            } else {
                mViewModel?.handleRemind()
            }
        } else if (id == R.id.ll_take_bus) {
            // Posts a null PoiItem on the CLOSE_SEARCH channel before jumping to the tab screen at
            // index 2, so any listener on that channel is notified first.
            LiveDataBus.getInstance().with("CLOSE_SEARCH", PoiItem::class.java)
                .value = null
            SchemeUtils.startCommonJump(
                "/app/tab",
                false,
                hashMapOf("index" to 2)
            )
        } else if (id == R.id.ll_map) {
            // Opens the route with the same line_id and line_name keys that this class's
            // @Autowired fields read.
            ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
                .withString("line_id", mLineId)
                .withString("line_name", mLineName).navigation()
        } else if (id == R.id.iv_back) {
            finish()
        }
    }

    /**
     * Tapping the current station does nothing. Otherwise the chips hide, the strip scrolls to the
     * tapped stop, local state changes, and a new request is sent.
     */
    override fun onItemClick(view: View, position: Int) {
        if (position == mCurrentIndex) {
            return
        }
        mLlLeftFloatStop!!.visibility = View.GONE
        mLlRightFloatStop!!.visibility = View.GONE
        mRvList!!.smoothScrollToPosition(position)
        // This runs before the request because it sets mStationId, which the request then sends
        // for the newly chosen stop.
        updateSelectStation(position)
        mViewModel?.lineDetail(mLineId!!, mStationId, mBusId, true)
    }

    /**
     * Moves the selection to a stop: it updates the view model's index, mStationId, the stored
     * coordinates and mCurrentIndex, then redraws the card for that stop. nearestOrder is position
     * + 1, so the stop at index 0 matches busOrder 1.
     */
    private fun updateSelectStation(position: Int) {
        if (!isLineDetailValid()) {
            return
        }
        val selectedStop = mLineDetailResponse!!.stations!![position]
        mViewModel?.mSelectStationIndex = position
        mStationId = selectedStop.stopId
        mStationLatitude = selectedStop.latitude.toDouble()
        mStationLongitude = selectedStop.longitude.toDouble()
        mCurrentIndex = position
        // drawRoute fills stationMarkerList as end, pass stations, start, so the stop's marker is
        // found by its name; before the route is drawn there is none.
        stationMarkerList.firstOrNull { it.title == selectedStop.stopName }?.showInfoWindow()
        updateLineInfo(mLineDetailResponse, position + 1, selectedStop)
        updateCollectState(selectedStop.isCollected)
        updateRemindState(selectedStop.isRemind)
    }

    /**
     * Plays the rotate animation once on the refresh icon; it does not wait for the request to
     * finish.
     */
    private fun rotateRefresh() {
        val rotateAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotate)
        rotateAnim.interpolator = LinearInterpolator()
        mIvRefresh!!.startAnimation(rotateAnim)
    }

    /**
     * 更新实时公交详情
     *
     * @param lineDetailResponse
     */
    private fun updateLineDetail(lineDetailResponse: LineDetailResponse?, force: Boolean) {
        // Dismissed first, so the loading dialog closes even when the response fails the validity
        // check.
        dismissLoadingDialog()
        mLineDetailResponse = lineDetailResponse
        if (!isLineDetailValid()) {
            return
        }
        // Line id, name and reverse id follow the loaded line, which is how the reverse-line
        // switch changes what the timer and refresh button ask for.
        mLineId = mLineDetailResponse!!.line?.lineId
        mLineName = mLineDetailResponse!!.line?.lineName
        mReverseLineId = mLineDetailResponse!!.line?.reverseId
        // The view model decides which station is current; this assumes its index is within the
        // stations list.
        val currentStationIndex = mViewModel?.mCurrentStationIndex!!
        val currentStation = mLineDetailResponse!!.stations!![currentStationIndex]
        mCurrentIndex = currentStationIndex
        updateLineInfo(mLineDetailResponse, currentStationIndex + 1, currentStation)

        // The strip is refilled on every response, including timed refreshes.
        mAdapter?.updateStations(mLineDetailResponse!!.stations)
        mViewModel?.checkRemindState()
        mViewModel?.checkAsCollected(mLineId, currentStation.stopId)
        // Each valid response saves the line to history, so refreshes save it again.
        mViewModel?.saveHistoryLine(mLineDetailResponse?.line!!)


        // updateBus runs before updateStation. If that triggers a route draw, drawRoute clears the
        // map and puts these bus markers back.
        mLineDetailResponse!!.busInfo?.let {
            updateBus(it)
        }

        // Stations are never empty here because of isLineDetailValid; updateStation still returns
        // at once unless isUpdateStation is set.
        mLineDetailResponse!!.stations?.let {
            updateStation(it)
        }
    }

    /**
     * 更新Marker下方的公交车信息
     *
     * @param lineDetailResponse 线路数据
     * @param nearestOrder       当前最近的站点下标
     */
    private fun updateLineInfo(
        lineDetailResponse: LineDetailResponse?,
        nearestOrder: Int,
        currentStation: BusStop
    ) {
        // Line is non-null whenever the caller checked isLineDetailValid, which both callers do.
        val busLine = lineDetailResponse!!.line!!
        mTargetStopId = currentStation.stopId
        mTargetStopName = currentStation.stopName
        mTvCurrentStop!!.text = currentStation.stopName
        mTvLeftFloatStop!!.text = currentStation.stopName
        mTvRightFloatStop!!.text = currentStation.stopName
        // Remind state also sets this color in updateRemindState; whichever runs last wins.
        mTvFirstDistance!!.setTextColor(Color.parseColor(if (currentStation.isRemind) "#FE6D12" else "#32CAA6"))
        mTvLineName?.text = busLine.lineName
        mTvDepartName?.text = busLine.startStop
        mTvArriveName?.text = busLine.endStop
        // Blank, "0" and "-1" distances become empty strings, which also hide the matching divider
        // below.
        val busDistanceFirst =
            getDistanceByMiDesc((currentStation.firstBusDistance)?:"")
        val busDistanceSecond =
            getDistanceByMiDesc(currentStation.secondBusDistance?:"")
        mTvFirstTime!!.text = busDistanceFirst
        mTvSecondTime!!.text = busDistanceSecond
        mVFirstDivider!!.visibility =
            if (TextUtils.isEmpty(busDistanceFirst)) View.GONE else View.VISIBLE
        mVSecondDivider!!.visibility =
            if (TextUtils.isEmpty(busDistanceSecond)) View.GONE else View.VISIBLE
        val lineEarlyTime = if (TextUtils.isEmpty(busLine.earlyHour)) "" else busLine.earlyHour
        val lineFinalTime = if (TextUtils.isEmpty(busLine.lastHour)) "" else busLine.lastHour
        val lineFare = if (TextUtils.isEmpty(busLine.price)) "" else busLine.price
        // With an early hour of 06:00, a last hour of 22:00 and a price of 2, the text is "首 06:00
        // 末 22:00  |  票价：约2元". Without a price, the fare part is left off.
        val runInfoBuilder = StringBuffer("首 $lineEarlyTime 末 $lineFinalTime")
        if (!lineFare.isNullOrEmpty()) {
            runInfoBuilder.append("  |  票价：约${lineFare}元")
        }
        mTvRuntime?.text = runInfoBuilder
        // The run-time row only depends on the early hour, so a last hour or price alone does not
        // show it.
        mTvRuntime!!.visibility = if (TextUtils.isEmpty(lineEarlyTime)) View.GONE else View.VISIBLE
        val busInfo = lineDetailResponse.busInfo ?: emptyList()
        val cards: MutableList<BusLive> = ArrayList(busInfo)
        val iterator = cards.iterator()
        // Drops buses whose order is past the target stop. With nearestOrder 5 and bus orders 2, 7
        // and 4, only 2 and 4 remain.
        while (iterator.hasNext()) {
            val busLineCard = iterator.next()
            if (busLineCard.busOrder > nearestOrder) { //过期过滤
                iterator.remove()
            }
        }
        // 离当前站点最近的车辆排在前面
        cards.sortWith(Comparator { first, second -> second.busOrder - first.busOrder })

        //地图调整
        val centerLatLng = LatLng(currentStation.weidu,currentStation.jingdu)
        // The map recenters on the card's station each time the card is redrawn, timed refreshes
        // included.
        mViewModel?.setCenterMap(centerLatLng)

        // Two or more buses fill both slots from the first two sorted entries. A bus already at
        // the stop hides its time; any other bus starts a drive-time search from its converted
        // position to the stop.
        if (cards.size > 1) { //多辆车
            mRlCard!!.setBackgroundResource(R.drawable.bg_line_detail_card)
            mLlLiveData!!.visibility = View.VISIBLE
            mTvNodataDesc!!.visibility = View.GONE
            mTvPrefix!!.visibility = View.VISIBLE
            mTvSuffix!!.visibility = View.VISIBLE
            mTvSuffix!!.text = "最近2辆"
            mLlSecondBus!!.visibility = View.VISIBLE
            val cardFirst = cards[0]
            val cardSecond = cards[1]
            updateDistance(mTvFirstDistance, cardFirst, nearestOrder)
            updateDistance(mTvSecondDistance, cardSecond, nearestOrder)

            val firstPoint = LatLng(cardFirst.latitude, cardFirst.longitude)
            val firstFixedPoint = CoordinateConverter.wgs84ToGcj02(firstPoint)
            val secondPoint = LatLng(cardSecond.latitude, cardSecond.longitude)
            val secondFixedPoint = CoordinateConverter.wgs84ToGcj02(secondPoint)
            val targetPoint = LatLng(currentStation.weidu,currentStation.jingdu)

            // A bus whose order equals the target has arrived or is arriving, so it gets no travel
            // time and no search.
            if (nearestOrder == cardFirst.busOrder) {
                mTvFirstTime!!.visibility = View.INVISIBLE
            } else {
                mTvFirstTime!!.visibility = View.VISIBLE
                startRoutePlanning(
                      firstFixedPoint,
                      targetPoint, "first"
                )
            }

            if (nearestOrder == cardSecond.busOrder) {
                mTvSecondTime!!.visibility = View.INVISIBLE
            } else {
                mTvSecondTime!!.visibility = View.VISIBLE
                startRoutePlanning(
                      secondFixedPoint,
                    targetPoint, "second"
                )
            }
        } else if (cards.size > 0) { //一辆车
            mRlCard!!.setBackgroundResource(R.drawable.bg_line_detail_card)
            mLlLiveData!!.visibility = View.VISIBLE
            mTvNodataDesc!!.visibility = View.GONE
            mTvPrefix!!.visibility = View.VISIBLE
            mTvSuffix!!.visibility = View.VISIBLE
            mTvSuffix!!.text = "最近1辆"
            val cardFirst = cards[0]
            updateDistance(mTvFirstDistance, cardFirst, nearestOrder)
            mLlSecondBus!!.visibility = View.INVISIBLE

            val firstPoint = LatLng(cardFirst.latitude, cardFirst.longitude)
            val firstFixedPoint = CoordinateConverter.wgs84ToGcj02(firstPoint)
            val targetPoint = LatLng(currentStation.weidu,currentStation.jingdu)

            if (nearestOrder == cardFirst.busOrder) {
                mTvFirstTime!!.visibility = View.INVISIBLE
            } else {
                mTvFirstTime!!.visibility = View.VISIBLE
                startRoutePlanning(
                    firstFixedPoint,
                    targetPoint, "first"
                )
            }
        } else { //无车
            mRlCard!!.setBackgroundResource(R.drawable.bg_line_detail_card)
            mTvPrefix!!.visibility = View.GONE
            mTvSuffix!!.visibility = View.GONE
            mLlLiveData!!.visibility = View.GONE
            mTvNodataDesc!!.visibility = View.VISIBLE
        }
    }

    /**
     * Shows "车已到站" or "即将到站" for a bus at the target stop, depending on its arrived flag.
     * Otherwise it shows how many stops away the bus is, with the number enlarged. For
     * nearestOrder 5 and busOrder 2 the text is "3站", and the span covers the first character.
     */
    private fun updateDistance(textView: TextView?, lineBusInfo: BusLive, nearestOrder: Int) {
        val order = lineBusInfo.busOrder
        if (order == nearestOrder) {
            if (lineBusInfo.arrived == 1) {
                textView!!.text = "车已到站"
            } else {
                textView!!.text = "即将到站"
            }
        } else {
            val stationCount = (nearestOrder - order).toString()
            textView!!.text = String.format("%s站", stationCount)
            // The span length uses the count's digits only, so "12站" enlarges two characters and
            // leaves the suffix at normal size.
            val distance: Spannable = SpannableString(textView.text)
            distance.setSpan(
                AbsoluteSizeSpan(getPx(22)),
                0,
                stationCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = distance
        }
    }

    /**
     * 更新收藏状态
     *
     * @param collected
     */
    private fun updateCollectState(collected: Boolean) {
        // The selected flag set here is what onClick reads to choose between checkRemind and
        // collectLine.
        mTvCollect!!.isSelected = collected
        mTvCollect!!.setTextColor(if (collected) resources.getColor(R.color.theme) else Color.parseColor("#2D3D52"))
        mIvCollect?.setImageResource(if (collected) R.drawable.icon_collect_focus else R.drawable.icon_collect_default)
        mTvCollect!!.text = if (collected) "已收藏" else "收藏"
    }

    /**
     * 更新提醒状态
     *
     * @param remind
     */
    private fun updateRemindState(remind: Boolean) {
        // Sets the distance color like updateLineInfo does, so a remind change recolors the first
        // bus's text at once.
        mIvRemind?.setImageResource(if (remind) R.drawable.icon_remind_s_focus else R.drawable.icon_remind_s_default)
        mTvFirstDistance!!.setTextColor(Color.parseColor(if (remind) "#FE6D12" else "#32CAA6"))
        mTvRemind!!.text = if (remind) "开启" else "提醒"
        // The selected flag on the remind button mirrors this state for the view's own state
        // styling.
        mLlRemind!!.isSelected = remind
    }

    /**
     * Written by the sheet's onSlide callback; isUpward is true while the offset is growing.
     */
    private var isUpward = true
    private var lastOffset = 0F

    /**
     * 刷新任务
     */
    private val mRefreshRunnable = object : Runnable {
        // Requests the current line and stop, then schedules itself again with the current
        // mRefreshInterval, so a changed interval takes effect on the next tick. It keeps running
        // until onDestroy removes it.
        override fun run() {
            if (mLineId != null) {
                mViewModel?.lineDetail(mLineId!!, mStationId, mBusId)
            }
            mHandler.postDelayed(
                this,
                (mRefreshInterval * 1000).toLong()
            )
        }
    }

    override fun getTitleBarType(): Int {
        return 0
    }

    /**
     * Turns a meter count string into a label: "350" gives "约350米", while "", "0", "-1" and any
     * non-integer text give "". A parse failure is printed and not rethrown.
     */
    private fun getDistanceByMiDesc(distance:String):String{
        if (distance == "" || distance == "0" || distance == "-1") {
            return ""
        }
        try {
            val distanceVal = distance.toInt()
            return String.format("约%d米", distanceVal)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Asks for a driving route from a bus position to the target stop and writes the first path's
     * duration, in whole minutes, into the first or second time label, chosen by cardType. Only a
     * successful drive callback changes anything.
     */
    private fun startRoutePlanning(
        startPoints: LatLng,
        endPoints: LatLng,
        cardType: String
    ) {
        val routeSearch = RouteSearch(this)

        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, rCode: Int) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (cardType == "first" && driveRouteResult != null && driveRouteResult.paths != null) {
                        // Duration is in seconds, and integer division by 60 rounds down, so 750
                        // seconds gives "约12分钟" and 59 seconds gives "约0分钟".
                        val drivePath = driveRouteResult.paths[0]
                        val distance = "约" + drivePath.duration / 60 + "分钟"
                        mTvFirstTime!!.text = distance
                        // The text always begins with "约", so it is never empty and this branch
                        // always makes the label visible.
                        mTvFirstTime!!.visibility =
                            if (TextUtils.isEmpty(distance)) View.GONE else View.VISIBLE
                    }
                    if (cardType == "second" && driveRouteResult != null && driveRouteResult.paths != null) {
                        val drivePath = driveRouteResult.paths[0]
                        val distance = "约" + drivePath.duration / 60 + "分钟"
                        mTvSecondTime!!.text = distance
                        mTvSecondTime!!.visibility =
                            if (TextUtils.isEmpty(distance)) View.GONE else View.VISIBLE
                    }
                }
            }

            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, i: Int) {}
            override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, i: Int) {}
            override fun onBusRouteSearched(busRouteResult: BusRouteResult?, i: Int) {}
        })

        // 将起始点和目的地传递给路线规划接口
        val routeQuery = RouteSearch.FromAndTo(
            LatLonPoint(startPoints.latitude, startPoints.longitude),
            LatLonPoint(endPoints.latitude, endPoints.longitude),
        )
        // The query carries no waypoints or avoid areas; only the from-to pair and the fixed mode
        // argument are set.
        val driveRouteQuery = RouteSearch.DriveRouteQuery(
            routeQuery,
            16,
            null, null, ""
        )
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery)
    }

    /**
     * Index of the station shown in the card; updateLineDetail, updateSelectStation, the scroll
     * listener and the remind click all read or write it.
     */
    private var mCurrentIndex = 0

    var mIvBack: ImageView? = null
    var mRlCard: RelativeLayout? = null
    var mTvLineName: TextView? = null
    var mTvDepartName: TextView? = null
    var mTvArriveName: TextView? = null
    var mLlSwitch: LinearLayout? = null
    var mTvRuntime: TextView? = null
    var mTvPrefix: TextView? = null
    var mTvCurrentStop: TextView? = null
    var mTvSuffix: TextView? = null
    var mLlLiveData: LinearLayout? = null
    var mTvNodataDesc: TextView? = null
    var mIvFirstSignal: ImageView? = null
    var mLlFirstBus: LinearLayout? = null
    var mTvFirstDistance: TextView? = null
    var mVFirstDivider: View? = null
    var mTvFirstTime: TextView? = null
    var mIvSecondSignal: ImageView? = null
    var mTvSecondDistance: TextView? = null
    var mVSecondDivider: View? = null
    var mTvSecondTime: TextView? = null
    var mLlSecondBus: LinearLayout? = null
    var mRvList: RecyclerView? = null
    var mLlLeftFloatStop: LinearLayout? = null
    var mTvLeftFloatStop: TextView? = null
    var mLlRightFloatStop: LinearLayout? = null
    var mTvRightFloatStop: TextView? = null
    var mLlCollect: LinearLayout? = null
    var mIvCollect: ImageView? = null
    var mTvCollect: TextView? = null
    var mLlRefresh: LinearLayout? = null
    var mIvRefresh: ImageView? = null
    var mLlRemind: LinearLayout? = null
    var mIvRemind: ImageView? = null
    var mTvRemind: TextView? = null
    var mLlTakeBus: LinearLayout? = null
    var mLlMap: LinearLayout? = null
    var mTvMap: TextView? = null
    var mLlErrorCorrection: LinearLayout? = null

    /**
     * Coordinates and target id/name of the selected stop, written by updateSelectStation and
     * updateLineInfo.
     */
    private var mStationLatitude = 0.0
    private var mStationLongitude = 0.0
    private var mTargetStopId: String? = null
    private var mTargetStopName: String? = null

    /**
     * Where the current station lies against the completely visible range of the strip, as
     * computed in the scroll listener.
     */
    companion object {
        private const val CURRENT_STATION_LEFT_INVISIBLE = 1
        private const val CURRENT_STATION_CENTER_VISIBLE = 2
        private const val CURRENT_STATION_RIGHT_INVISIBLE = 3
    }

}
