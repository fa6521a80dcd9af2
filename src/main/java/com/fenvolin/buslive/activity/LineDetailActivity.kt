/*
 * Shows one bus line as a horizontal list of stops, with a card for the selected stop that lists
 * the nearest approaching buses, plus buttons to collect, set reminders, refresh, switch
 * direction, open a map and use a banner. initViews injects the route arguments and binds the
 * views and the list. initData asks the view model for line detail, notice and banner, registers
 * the observers and starts the timed refresh. Each line-detail response flows through
 * updateLineDetail into updateLineInfo, which fills the card and starts async drive-route queries
 * whose callbacks later replace the time texts. mLineDetailResponse and mCurrentIndex are the
 * shared state that stop taps, buttons and the scroll listener all read, and mAutoRefreshing tells
 * the observer whether a response came from the timer.
 */
package com.fenvolin.buslive.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.model.LatLng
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
import com.fenvolin.buslive.databinding.ActivityLineDetailBinding
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.buslive.model.BusStop
import com.fenvolin.buslive.model.LineDetailResponse
import com.fenvolin.buslive.viewmodel.LineDetailViewModel
import com.fenvolin.buslive.widget.CenterLayoutManager
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.UmengUtils
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import java.util.concurrent.Executors

@Route(path = RouteConfig.LineDetailActivity)
class LineDetailActivity :
    BaseDataBindingActivity<ActivityLineDetailBinding, LineDetailViewModel>(),
    View.OnClickListener,
    LineStationsAdapter.OnItemClickListener {

    /**
     * Required line id; initViews closes the screen when it is empty. updateLineDetail overwrites
     * it with the lineId of each response, so after a direction switch it holds the reverse line.
     */
    @JvmField
    @Autowired(name = "line_id")
    var mLineId: String? = null

    @JvmField
    @Autowired(name = "line_name")
    var mLineName: String? = null

    /**
     * Stop id sent with every lineDetail request; updateSelectStation replaces it when the user
     * taps another stop.
     */
    @JvmField
    @Autowired(name = "station_id")
    var mStationId: String? = null

    /**
     * Bus id handed to the adapter and to every lineDetail request.
     */
    @JvmField
    @Autowired(name = "bus_id")
    var mBusId: String? = null

    /**
     * Reverse line id from the latest response; when empty, the switch button only shows a toast.
     */
    private var mReverseLineId: String? = null
    /**
     * Latest line-detail response; every stop lookup indexes into its stations, so callers check
     * isLineDetailValid first.
     */
    private var mLineDetailResponse: LineDetailResponse? = null
    /**
     * Position of the selected stop in both the stations list and the adapter; the scroll
     * listener, the floating chips and the remind button all read it.
     */
    private var mCurrentIndex = 0

    var mTvLineName: TextView? = null
    var mTvDepartName: TextView? = null
    var mTvArriveName: TextView? = null
    var mLlSwitch: LinearLayout? = null
    var mRlCard: RelativeLayout? = null
    var mTvPrefix: TextView? = null
    var mTvCurrentStop: TextView? = null
    var mTvSuffix: TextView? = null
    var mLlLiveData: LinearLayout? = null
    var mTvNodataDesc: TextView? = null
    var mIvFirstSignal: ImageView? = null
    var mLlFirstBus: LinearLayout? = null
    var mTvFirstDistance: TextView? = null
    var mTvFirstTime: TextView? = null
    var mIvSecondSignal: ImageView? = null
    var mTvSecondDistance: TextView? = null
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
    var mLlErrorCorrection: LinearLayout? = null
    var mLlMap: LinearLayout? = null
    var mTvMap: TextView? = null

    private var mAdapter: LineStationsAdapter? = null
    private var layoutManager: CenterLayoutManager? = null
    /**
     * Holds one of the companion constants. It starts at 0, which matches none of them, so the
     * first scroll event always reaches onStateChange.
     */
    private var mCurrentState = 0

    /**
     * Taken from the tapped stop in updateSelectStation.
     */
    private var mStationLatitude = 0.0
    private var mStationLongitude = 0.0

    /**
     * Id and name of the stop the card currently shows, set in updateLineInfo.
     */
    private var mTargetStopName: String? = null
    private var mTargetStopId: String? = null

    var mLlTakeBus: LinearLayout? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_line_detail
    }

    override val initVariableId: Int get() {
        return BR.vm
    }

    /**
     * Call order matters: inject must run before mLineName and mLineId are read. The signal
     * drawables are cast to AnimationDrawable, so the layout must give those ImageViews
     * animation-list drawables, or the cast throws.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        UmengUtils.onEvent("Realtimebus_Linedetails")
        titleBar!!.setTitle(mLineName ?: "")
        // Without a line id nothing can be requested, so the screen shows a toast and closes
        // before any view is bound.
        if (TextUtils.isEmpty(mLineId)) {
            ToastUtil.showShort("站点Id为空")
            finish()
            return
        }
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

        mLlSwitch?.setOnClickListener(this)
        mLlLeftFloatStop?.setOnClickListener(this)
        mLlRightFloatStop?.setOnClickListener(this)
        mLlCollect?.setOnClickListener(this)
        mLlRefresh?.setOnClickListener(this)
        mLlRemind?.setOnClickListener(this)
        mLlTakeBus?.setOnClickListener(this)
        mLlMap?.setOnClickListener(this)
        mLlErrorCorrection?.setOnClickListener(this)

        layoutManager = CenterLayoutManager(this)
        layoutManager!!.orientation = RecyclerView.HORIZONTAL
        mRvList?.layoutManager = layoutManager
        // The adapter starts with an empty list; updateStations fills it when a response arrives.
        mAdapter = LineStationsAdapter(ArrayList(), mBusId, this)
        mAdapter?.setOnItemClickListener(this)
        mRvList?.adapter = mAdapter
        mRvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Uses only fully visible positions. For example, with items 3..7 fully visible,
                // index 1 gives LEFT, index 9 gives RIGHT and index 5 gives CENTER. If no item is
                // fully visible, RecyclerView returns NO_POSITION (-1) for both, and any index of
                // 0 or more then counts as RIGHT.
                val firstVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()
                val oldState = mCurrentState
                mCurrentState = if (mCurrentIndex < firstVisibleItemPosition) {
                    CURRENT_STATION_LEFT_INVISIBLE
                } else {
                    if (mCurrentIndex > lastVisibleItemPosition) {
                        CURRENT_STATION_RIGHT_INVISIBLE
                    } else {
                        CURRENT_STATION_CENTER_VISIBLE
                    }
                }
                // Chip visibility is changed only when the state changes, not on every scrolled
                // pixel.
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
     * The LEFT and RIGHT states each show only their own chip and do not hide the other one. Both
     * chips are hidden only when the stop is fully visible again, or when onItemClick hides them
     * directly.
     */
    private fun onStateChange(newState: Int) {
        when (newState) {
            CURRENT_STATION_LEFT_INVISIBLE -> {
                mLlLeftFloatStop!!.visibility = View.VISIBLE
            }
            CURRENT_STATION_RIGHT_INVISIBLE -> {
                mLlRightFloatStop!!.visibility = View.VISIBLE
            }
            CURRENT_STATION_CENTER_VISIBLE -> {
                mLlLeftFloatStop!!.visibility = View.GONE
                mLlRightFloatStop!!.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        // initViews has already closed the screen when there is no line id.
        if (TextUtils.isEmpty(mLineId)) return
        // The loading dialog is dismissed at the start of updateLineDetail, whether or not the
        // response is valid.
        showLoadingDialog()
        // The first load omits the fourth argument; stop taps and the refresh button pass true.
        mViewModel?.lineDetail(mLineId!!, mStationId, mBusId)
        mViewModel?.getLineNotice(mLineId!!)
        mViewModel?.queryBanner()
        // The interval is in seconds and is multiplied by 1000 for the handler. For example, 10
        // gives a delay of 10000 ms. The NONE setting never schedules mRefreshRunnable.
        mRefreshInterval = CacheDataUtil.getRefreshFrequency()
        if (mRefreshInterval != AppConfig.USERCENTER_AUTO_SETTING_NONE) {
            mHandler.postDelayed(mRefreshRunnable, (mRefreshInterval * 1000).toLong())
        }
        // The flag is read and cleared before the update, so only a response that follows a timer
        // tick skips the scroll to the stop. Any later manual request scrolls as usual.
        mViewModel?.lineDetailLiveData?.observe(this, object : Observer<LineDetailResponse?> {
            override fun onChanged(response: LineDetailResponse?) {
                val autoRefresh = mAutoRefreshing
                mAutoRefreshing = false
                updateLineDetail(response, autoRefresh)
            }
        })
        // Collect and remind results arrive separately from line detail and only restyle their
        // buttons.
        mViewModel?.mCollectedLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                updateCollectState(b)
            }
        })
        mViewModel?.mRemindedLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                updateRemindState(b)
            }
        })
        mViewModel?.mBannerLiveData?.observe(this, object : Observer<List<ConfigBlock>?> {
            override fun onChanged(configBlocks: List<ConfigBlock>?) {
                updateBanner(configBlocks)
            }

        })
    }

    /**
     * nearestOrder is the 1-based order of the selected stop (list index + 1), and buses are
     * compared against it. Both the response and its line are dereferenced with !!, so callers
     * check isLineDetailValid first.
     */
    private fun updateLineInfo(
        lineDetailResponse: LineDetailResponse?,
        nearestOrder: Int,
        currentStation: BusStop
    ) {
        val line = lineDetailResponse!!.line!!
        mTargetStopId = currentStation.stopId
        mTargetStopName = currentStation.stopName
        mTvCurrentStop!!.text = currentStation.stopName
        mTvLeftFloatStop!!.text = currentStation.stopName
        mTvRightFloatStop!!.text = currentStation.stopName
        // Uses the same orange/green rule as updateRemindState, so the first distance keeps the
        // reminder color after each refresh.
        mTvFirstDistance!!.setTextColor(if (currentStation.isRemind) Color.parseColor("#FE6D12") else Color.parseColor("#32CAA6"))
        mTvLineName?.text = line.lineName
        mTvDepartName?.text = line.startStop
        mTvArriveName?.text = line.endStop
        // The time texts first show the stop's distance fields in meters, e.g. "850" becomes
        // "约850米". "0", "-1" or empty give "" and hide the divider. A successful drive-route
        // search later overwrites these texts with a duration.
        var time1 = getDistanceByMiDesc(currentStation.firstBusDistance)
        var time2 = getDistanceByMiDesc(currentStation.secondBusDistance)
        mTvFirstTime!!.text = time1
        mTvSecondTime!!.text = time2
        mVFirstDivider!!.visibility = if (TextUtils.isEmpty(time1)) View.GONE else View.VISIBLE
        mVSecondDivider!!.visibility = if (TextUtils.isEmpty(time2)) View.GONE else View.VISIBLE
        // Example: early 06:00, last 22:00 and price 2 give "首 06:00 末 22:00  |  票价：约2元". The
        // whole line is hidden when earlyHour is empty, even if lastHour is set.
        val earlyHour =
            if (TextUtils.isEmpty(line.earlyHour)) "" else line.earlyHour
        val lastHour = if (TextUtils.isEmpty(line.lastHour)) "" else line.lastHour
        var price = if (TextUtils.isEmpty(line.price)) "" else line.price
        val sb = StringBuffer("首 $earlyHour 末 $lastHour")
        if (!TextUtils.isEmpty(price)) {
            sb.append("  |  票价：约${price}元")
        }
        mTvRuntime?.text = sb
        mTvRuntime!!.visibility = if (TextUtils.isEmpty(earlyHour)) View.GONE else View.VISIBLE
        val busInfo = lineDetailResponse.busInfo
        // Works on a copy so the response's busInfo is not changed. Buses with an order above
        // nearestOrder have already passed the stop and are dropped.
        val temp: MutableList<BusLive> = ArrayList()
        temp.addAll(busInfo ?: emptyList())
        val iterator = temp.iterator()
        while (iterator.hasNext()) {
            val busLive = iterator.next()
            if (busLive.busOrder > nearestOrder) {
                iterator.remove()
            }
        }
        // Sorts by busOrder in descending order, so the bus closest to the stop comes first.
        // Example: nearestOrder 8 with buses at 3, 7 and 9 drops 9 and leaves 7, 3. The first bus
        // then reads "1站" and the second "5站".
        temp.sortWith(Comparator { o1, o2 ->
            if (o1 == null || o2 == null) {
                0
            } else o2.busOrder - o1.busOrder
        })
        // Two or more buses fill both rows. One bus hides the second row with INVISIBLE, which
        // keeps its space. No buses swap the live rows for the no-data text.
        if (temp.size > 1) {
            mRlCard!!.setBackgroundResource(R.drawable.bg_line_detail_card)
            //显示排队数据
            mLlLiveData!!.visibility = View.VISIBLE
            mTvNodataDesc!!.visibility = View.GONE
            mTvPrefix!!.visibility = View.VISIBLE
            mTvSuffix!!.visibility = View.VISIBLE
            mTvSuffix!!.text = "最近2辆"
            mLlSecondBus!!.visibility = View.VISIBLE
            val first = temp[0]
            val second = temp[1]
            updateDistance(mTvFirstDistance!!, first, nearestOrder)
            updateDistance(mTvSecondDistance!!, second, nearestOrder)
            val firstLatLng = LatLng(first.latitude, first.longitude)
            val secondLatLng = LatLng(second.latitude, second.longitude)
            // weidu and jingdu are passed in LatLng's latitude, longitude argument order, and the
            // route query keeps that order.
            val stopLatLng = LatLng(currentStation.weidu, currentStation.jingdu)
            // The tag tells the async callback which row's time text to overwrite.
            startRoutePlanning(firstLatLng, stopLatLng, "first")
            startRoutePlanning(secondLatLng, stopLatLng, "second")
        } else if (temp.size > 0) {
            mRlCard!!.setBackgroundResource(R.drawable.bg_line_detail_card)
            //显示排队数据
            mLlLiveData!!.visibility = View.VISIBLE
            mTvNodataDesc!!.visibility = View.GONE
            mTvPrefix!!.visibility = View.VISIBLE
            mTvSuffix!!.visibility = View.VISIBLE
            mTvSuffix!!.text = "最近1辆"
            val first = temp[0]
            updateDistance(mTvFirstDistance!!, first, nearestOrder)
            mLlSecondBus!!.visibility = View.INVISIBLE
            val firstLatLng = LatLng(first.latitude, first.longitude)
            val stopLatLng = LatLng(currentStation.weidu, currentStation.jingdu)
            startRoutePlanning(firstLatLng, stopLatLng, "first")
        } else {
            mRlCard!!.setBackgroundResource(R.drawable.bg_line_detail_card)
            //不显示排队数据
            mTvPrefix!!.visibility = View.GONE
            mTvSuffix!!.visibility = View.GONE
            mLlLiveData!!.visibility = View.GONE
            mTvNodataDesc!!.visibility = View.VISIBLE
        }
    }

    /**
     * 开始路线规划
     *
     * @param startPoints
     * @param endPoints
     */
    private fun startRoutePlanning(startPoints: LatLng, endPoints: LatLng, cardType: String) {
        // A new RouteSearch and listener are created for each call, so each query reports only to
        // its own callback. Only the drive callback changes the UI.
        val routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (cardType == "first") {

                    } else if (cardType == "second") {

                    }
                }
            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (cardType == "first") {
                        if (result != null && result.paths != null) {
                            // duration is in seconds and is divided as an integer by 60. For
                            // example, 150 s gives "约2分钟" and 45 s gives "约0分钟".
                            val distance = result.paths[0].duration
                            println("驾车时间：" + distance + "秒")
                            val desc = "约" + distance / 60 + "分钟"
                            mTvFirstTime!!.text = desc
                            mVFirstDivider!!.visibility =
                                if (TextUtils.isEmpty(desc)) View.GONE else View.VISIBLE
                        }
                    }
                    if (cardType == "second") {
                        if (result != null && result.paths != null) {
                            val distance = result.paths[0].duration
                            println("驾车时间：" + distance + "秒")
                            val desc = "约" + distance / 60 + "分钟"
                            mTvSecondTime!!.text = desc
                            mTvSecondTime!!.visibility =
                                if (!TextUtils.isEmpty(desc)) View.VISIBLE else View.GONE
                        }
                    }
                }
            }

            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, i: Int) {}
            override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, i: Int) {}
        })
        val mFromAndTo = RouteSearch.FromAndTo(
            LatLonPoint(startPoints.latitude, startPoints.longitude),
            LatLonPoint(endPoints.latitude, endPoints.longitude)
        )
        val routeQuery = RouteSearch.DriveRouteQuery(
            mFromAndTo,
            16,
            null,
            null,
            ""
        )
        // Runs asynchronously; the listener above receives the result later.
        routeSearch.calculateDriveRouteAsyn(routeQuery)
    }

    /**
     * 距离描述：不足1000米显示米，否则显示公里
     */
    private fun getDistanceDesc(distance: String?): String {
        // Returns "" for empty, "0", "-1" or non-numeric input. Values below 1000 show in meters,
        // e.g. 850 gives "约850米". Larger values show in kilometers with one decimal, e.g. 1530
        // gives 1.53 and then "约1.5公里".
        if (TextUtils.isEmpty(distance) || TextUtils.equals(
                "0",
                distance
            ) || TextUtils.equals("-1", distance)
        ) {
            return ""
        }
        return try {
            val meter = Integer.parseInt(distance)
            if (meter < 1000) {
                String.format("约%d米", meter)
            } else {
                val mi = meter * 1.0f / 1000f
                String.format("约%.1f公里", mi)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 距离描述，统一以米显示
     */
    private fun getDistanceByMiDesc(distance: String?): String {
        // Same input rules as getDistanceDesc, but always in meters, e.g. 1530 gives "约1530米".
        if (TextUtils.isEmpty(distance) || TextUtils.equals(
                "0",
                distance
            ) || TextUtils.equals("-1", distance)
        ) {
            return ""
        }
        return try {
            val meter = Integer.parseInt(distance)
            String.format("约%d米", meter)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A bus at the stop's own order shows "车已到站" when arrived is 1, and "即将到站" otherwise. Any
     * other bus shows the number of stops left, nearestOrder - busOrder.
     */
    private fun updateDistance(
        tvDistance: TextView,
        lineBusInfo: BusLive,
        nearestOrder: Int
    ) {
        val busOrder = lineBusInfo.busOrder
        if (busOrder == nearestOrder) {
            if (lineBusInfo.arrived == 1) {
                tvDistance.text = "车已到站"
            } else {
                tvDistance.text = "即将到站"
            }
        } else {
            val order = nearestOrder - busOrder
            val desc = String.format("%s站", order.toString())
            tvDistance.text = desc
            // The size span covers only the digits of the count. For example, 8 - 3 gives "5站"
            // with "5" at 22 (getPx), and 12 stops span two characters.
            val spannableString = SpannableString(tvDistance.text)
            val sizeSpan = AbsoluteSizeSpan(getPx(22))
            spannableString.setSpan(
                sizeSpan,
                0,
                order.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvDistance.text = spannableString
        }
    }

    /**
     * Adopting lineId, lineName and reverseId from the response makes later switch, collect and
     * refresh actions use the line actually returned. The view model's mCurrentStationIndex must
     * lie within stations, or the lookup throws.
     */
    private fun updateLineDetail(lineDetailResponse: LineDetailResponse?, autoRefresh: Boolean) {
        dismissLoadingDialog()
        mLineDetailResponse = lineDetailResponse
        if (!isLineDetailValid) {
            return
        }
        val line = mLineDetailResponse!!.line
        //设置线路id
        mLineId = line?.lineId
        mLineName = line?.lineName
        mReverseLineId = line?.reverseId
        val index = mViewModel?.mCurrentStationIndex!!
        val stations = mLineDetailResponse!!.stations!!
        val currentStation = stations[index]
        //标注当前站点在list中的位置
        mCurrentIndex = index
        //更新线路信息
        updateLineInfo(mLineDetailResponse, index + 1, currentStation)
        mAdapter?.updateStations(mLineDetailResponse!!.stations)
        // A timer refresh does not scroll, so a list the user has scrolled by hand is not pulled
        // back to the stop.
        if (!autoRefresh) {
            mRvList!!.smoothScrollToPosition(index)
        }
        //获取提醒状态
        mViewModel?.checkRemindState()
        //获取收藏状态
        mViewModel?.checkAsCollected(mLineId, currentStation.stopId)
        //保存最近线路查询历史
        mViewModel?.saveHistoryLine(mLineDetailResponse?.line!!)
    }

    /**
     * mTvCollect's selected flag is also the collected state that onClick reads for the collect
     * button.
     */
    private fun updateCollectState(collected: Boolean) {
        mTvCollect!!.isSelected = collected
        mTvCollect!!.setTextColor(if (collected) resources.getColor(R.color.theme) else Color.parseColor(
            "#2D3D52"
        ))
        mIvCollect?.setImageResource(if (collected) R.drawable.icon_collect_focus else R.drawable.icon_collect_default)
        mTvCollect!!.text = if (collected) "已收藏" else "收藏"
    }

    /**
     * Reminder state is shown by the icon, the text, the selected flag on mLlRemind and the
     * first-distance color.
     */
    private fun updateRemindState(isRemind: Boolean) {
        mIvRemind?.setImageResource(
            if (isRemind) R.drawable.icon_remind_s_focus else R.drawable.icon_remind_s_default
        )
        mTvFirstDistance!!.setTextColor(if (isRemind) Color.parseColor("#FE6D12") else Color.parseColor("#32CAA6"))
        mTvRemind!!.text = if (isRemind) "开启" else "提醒"
        mLlRemind!!.isSelected = isRemind
    }

    /**
     * A tap on the stop already selected does nothing. The chips are hidden directly because the
     * tapped stop becomes current and is scrolled into view. updateSelectStation runs before the
     * request, so the new mStationId goes out with it.
     */
    override fun onItemClick(view: View, position: Int) {
        if (position == mCurrentIndex) {
            return
        }
        mLlLeftFloatStop!!.visibility = View.GONE
        mLlRightFloatStop!!.visibility = View.GONE
        mRvList!!.smoothScrollToPosition(position)
        updateSelectStation(position)
        mViewModel?.lineDetail(mLineId!!, mStationId, mBusId, true)
    }

    /**
     * Fills the card from the cached response at once, before the new request returns. Collect and
     * remind state come from the stop's own flags, not from the view model.
     */
    private fun updateSelectStation(position: Int) {
        if (!isLineDetailValid) {
            return
        }
        val stations = mLineDetailResponse!!.stations!!
        val currentStation = stations[position]
        mViewModel?.mSelectStationIndex = position
        mStationId = currentStation.stopId
        mStationLatitude = currentStation.latitude.toDouble()
        mStationLongitude = currentStation.longitude.toDouble()

        //标注当前站点在list中的位置
        mCurrentIndex = position
        //更新线路信息
        updateLineInfo(mLineDetailResponse, position + 1, currentStation)
        mAdapter?.updateStations(mLineDetailResponse!!.stations)
        //获取收藏状态
        updateCollectState(currentStation.isCollected)
        //获取提醒状态
        updateRemindState(currentStation.isRemind)
    }

    /**
     * Collect and remind require login and open the login page otherwise. Switch only sends a
     * request; mLineId changes when the reverse line's response arrives.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.ll_switch) {
            if (TextUtils.isEmpty(mReverseLineId)) {
                ToastUtil.showShort("该线路无反向线路")
                return
            }
            // Cleared so the reverse line's response scrolls to the stop even if a timer request
            // is still pending.
            mAutoRefreshing = false
            mViewModel?.lineDetail(mReverseLineId!!, mStationId, mBusId)
        } else if (id == R.id.ll_left_float_stop || id == R.id.ll_right_float_stop) {
            // Both chips scroll the list back to the selected stop.
            mRvList!!.smoothScrollToPosition(mCurrentIndex)
        } else if (id == R.id.ll_collect) {
            //收藏和取消收藏
            if (!UserInfoManager.isLogin) {
                SchemeUtils.startCommonJump("/user_center/LoginActivity")
                return
            }
            if (!isLineDetailValid) {
                return
            }
            // A selected state goes through the view model's checkRemind path; an unselected state
            // collects the whole response.
            if (mTvCollect!!.isSelected) {
                mViewModel?.checkRemind(mLineId!!)
            } else {
                mViewModel?.collectLine(mLineDetailResponse, false)
            }
        } else if (id == R.id.ll_refresh) {
            rotateRefresh()
            mAutoRefreshing = false
            mViewModel?.lineDetail(mLineId!!, mStationId, mBusId, true)
        } else if (id == R.id.ll_remind) {
            if (!UserInfoManager.isLogin) {
                SchemeUtils.startCommonJump("/user_center/LoginActivity")
                return
            }
            if (!isLineDetailValid) {
                return
            }
            // mCurrentIndex must be a valid position in stations, which is the same list the
            // adapter shows.
            val stations = mLineDetailResponse!!.stations!!
            val currentStation = stations[mCurrentIndex]
            if (currentStation.isRemind) {
                mViewModel?.unRemind(mLineDetailResponse!!.line?.lineId!!, currentStation.stopId!!)
            } else {
                mViewModel?.handleRemind()
            }
        } else if (id == R.id.ll_take_bus) {
            // Posts null on the "CLOSE_SEARCH" channel, then jumps to the tab screen with index 2.
            LiveDataBus.getInstance().with("CLOSE_SEARCH", PoiItem::class.java).value = null
            SchemeUtils.startCommonJump("/app/tab", false, hashMapOf(Pair("index", 2)))
        }
        else if (id == R.id.ll_map) {
            // Opens the map screen for the line shown here, passing the id and name adopted from
            // the latest response.
            ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
                .withString("line_id", mLineId)
                .withString("line_name", mLineName)
                .navigation()
        }
    }

    /**
     * True only when there is a response, its line is set and its stations list is non-empty.
     * Every path that indexes stations or dereferences line with !! checks this first.
     */
    private val isLineDetailValid: Boolean
        private get() {
            val stations =
                if (mLineDetailResponse == null) null else mLineDetailResponse!!.stations
            return mLineDetailResponse != null && mLineDetailResponse!!.line != null && stations != null && stations.isNotEmpty()
        }

    /**
     * Plays the rotate animation once per call; the linear interpolator keeps the spin at a steady
     * speed.
     */
    private fun rotateRefresh() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.image_rotate)
        val lin = LinearInterpolator()
        animation.interpolator = lin
        mIvRefresh!!.startAnimation(animation)
    }

    /**
     * Removing every handler callback stops mRefreshRunnable from scheduling itself again after
     * destroy. The signal animations are stopped before super.onDestroy.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mCompositeDisposable?.clear()
        mExecutor.shutdown()
        var drawable = mIvFirstSignal?.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        drawable = mIvSecondSignal?.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
        super.onDestroy()
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getTitleBarType(): Int {
        return 2
    }

    /**
     * Returns the whole text wrapped in a single gray color span.
     */
    private fun changeColor(distance: String): SpannableString {
        val distanceString = SpannableString(distance)
        distanceString.setSpan(
            ForegroundColorSpan(Color.parseColor("#A0A8BA")), 0,
            distance.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return distanceString
    }

    var mTvRuntime: TextView? = null
    var mVFirstDivider: View? = null
    var mVSecondDivider: View? = null

    /**
     * Default in seconds, replaced in initData by the cached frequency.
     */
    private var mRefreshInterval = 10
    /**
     * Set true only by mRefreshRunnable. The line-detail observer reads it and resets it, and
     * manual actions clear it.
     */
    private var mAutoRefreshing = false
    private val mExecutor = Executors.newSingleThreadExecutor()
    /**
     * Each tick spins the refresh icon, requests detail when a line id exists, and then
     * reschedules itself. onDestroy ends the loop.
     */
    private val mRefreshRunnable: Runnable = object : Runnable {
        override fun run() {
            rotateRefresh()
            mLineId?.let {
                mAutoRefreshing = true
                mViewModel?.lineDetail(it, mStationId, mBusId)
            }
            mHandler.postDelayed(this, (mRefreshInterval * 1000).toLong())
        }
    }

    //=================轮播==================
    private var mBannerInfos: MutableList<ConfigBlock> = mutableListOf()
    // 初始化轮播器
    private fun initBanner() {
        // The adapter holds the list instance that existed at this point. updateBanner later
        // passes new data through setDatas. Pages advance every 3000 ms.
        mBinding.banner.addBannerLifecycleObserver(this).setAdapter(
            BannerImageAdapter(mBannerInfos))
        mBinding.banner.setLoopTime(3000L)
        mBinding.banner.setBannerRound2(BannerUtils.dp2px(12f).toFloat())
        mBinding.banner.setIndicator(RectangleIndicator(this))
        mBinding.banner.setIndicatorHeight(BannerUtils.dp2px(3f).toInt())
        mBinding.banner.setIndicatorWidth(
            BannerUtils.dp2px(3f).toInt(),
            BannerUtils.dp2px(3f).toInt()
        )
        mBinding.banner.setIndicatorSpace(BannerUtils.dp2px(3f).toInt())
        mBinding.banner.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
        mBinding.banner.setIndicatorSelectedColor(resources.getColor(R.color.white))
        // The bounds check skips taps whose position is beyond the current list.
        mBinding.banner.setOnBannerListener { data, position ->
            if (mBannerInfos.size > position) {
                val configBlock = mBannerInfos[position]
                UmengUtils.onEvent("Realtimebus_Linedetails_Bottombanner")
                SchemeUtils.startPage(configBlock)
            }
        }
        // Closing hides the banner and the close button and stops paging. onResume then skips
        // start because the banner is not visible.
        mBinding.ivCloseBanner.setOnClickListener {
            mBinding.banner.stop()
            mBinding.banner.visibility = View.GONE
            mBinding.ivCloseBanner.visibility = View.GONE
        }
    }

    // 更新轮播器
    private fun updateBanner(bannerList: List<ConfigBlock>?) {
        // Empty or null data hides both the banner and the close button.
        mBannerInfos.clear()
        if (bannerList.isNullOrEmpty()) {
            mBinding.banner.visibility = View.GONE
            mBinding.ivCloseBanner.visibility = View.GONE
            return
        }
        // The field now refers to the emitted list, and the banner is given the same list.
        mBannerInfos = bannerList as MutableList<ConfigBlock>
        mBinding.banner.visibility = View.VISIBLE
        mBinding.ivCloseBanner.visibility = View.VISIBLE
        mBinding.banner.setDatas(mBannerInfos)
        val layoutParams = mBinding.banner.layoutParams

        // With a single item, looping, the indicator and swiping are all turned off.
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

        // Width is the screen width minus getPx(24), and height keeps a 97:351 ratio. For example,
        // a width of 1056 gives 291.8, which becomes 291.
        layoutParams.width = resources.displayMetrics.widthPixels - getPx(24)
        layoutParams.height = (layoutParams.width * 97.0f / 351.0f).toInt()
        mBinding.banner.layoutParams = layoutParams
    }

    /**
     * The banner restarts only if it is still visible, so one the user has closed stays stopped.
     */
    override fun onResume() {
        super.onResume()
        if (mBinding.banner.visibility == View.VISIBLE) {
            mBinding.banner.start()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.banner.visibility == View.VISIBLE) {
            mBinding.banner.stop()
        }
    }

    /**
     * Positions of the selected stop relative to the fully visible part of the list, stored in
     * mCurrentState.
     */
    companion object {
        // 当前站点相对列表可见区域的位置
        private const val CURRENT_STATION_LEFT_INVISIBLE = 1
        private const val CURRENT_STATION_CENTER_VISIBLE = 2
        private const val CURRENT_STATION_RIGHT_INVISIBLE = 3
    }
}
