/*
 * Shows a bus route plan as a map of the route, a swipeable pager of alternative plans and a
 * bottom sheet listing the chosen plan's steps. initViews reads the route extras through ARouter
 * and then sets up the step list, the map and the sheet. initData subscribes to view-model
 * LiveData: a plan list fills the steps, starts the live-bus query and, when no target line is
 * set, rebuilds the pager. Bus results refresh the step list, while the addToMap signal and sheet
 * state changes re-frame the camera so the route stays clear of the sheet. The view model's
 * mCurrentPlanIndex is the selection shared by the pager, the indicator dots, the sheet and the
 * map, and a LiveDataBus event sets a target line and reloads the plans.
 */
package com.fenvolin.buslineplan.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.google.android.flexbox.FlexboxLayout
import com.fenvolin.buslineplan.R
import com.fenvolin.buslive.widget.BottomSheetBehavior
import com.fenvolin.buslineplan.adapter.MyPagerAdapter
import com.fenvolin.buslineplan.adapter.PlanDetailStepListAdapter
import com.fenvolin.buslineplan.databinding.ActivityLinePlanDetailBinding
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.viewmodel.LinePlanDetailViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.getWindowHeight
import com.fenvolin.common.extension.px

@Route(path = RouteConfig.LinePlanDetailActivity)
class LinePlanDetailActivity : BaseDataBindingActivity<ActivityLinePlanDetailBinding, LinePlanDetailViewModel>() {

    @JvmField
    var mDepartName: String? = null

    @JvmField
    var mArriveName: String? = null

    @JvmField
    var mCurrentPlanIndex = 0

    private var mVpPlanList: ViewPager? = null
    private var mRvPlanStepList: RecyclerView? = null
    private var indicatorView: LinearLayout? = null
    private var topBar: ImageView? = null
    private var pagerAdapter: MyPagerAdapter? = null
    private var planStepListView: RecyclerView? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private var bottomSheet: View? = null
    private var mAdapter: PlanDetailStepListAdapter? = null
    private var mMapView: MapView? = null
    /**
     * Bottom padding in pixels used when framing the route. It is half the window height in state
     * 6 and the cached pager height in state 4.
     */
    private var mSheetHeight = 0f
    /**
     * Direction of the last sheet slide. A top-bar tap from state 6 uses it to choose between
     * states 3 and 4.
     */
    private var isUpward = true
    private var lastOffset = 0f
    /**
     * Pager heights keyed by plan index, measured once per index. They also serve as the sheet's
     * peek height.
     */
    private var viewsHeight: ArrayMap<Int, Int>? = null
    private var ivBack: ImageView? = null
    /**
     * Empty means no line is targeted. A non-empty value is set only by the bus event, and it
     * stops the pager from being rebuilt.
     */
    private var mTargetLineId = ""
    /**
     * Taken from the first page measured and reused for every later page.
     */
    private var travelInfoViewHeight = 0
    private var travelTimeViewHeight = 0

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_line_plan_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Injection must come before the next line; otherwise the view model would get the default
        // index 0 instead of the one from the extras.
        ARouter.getInstance().inject(this)
        mViewModel?.mCurrentPlanIndex = mCurrentPlanIndex
        ivBack = findViewById(R.id.iv_back)
        mVpPlanList = findViewById(R.id.vp_plan_list)
        mRvPlanStepList = findViewById(R.id.rv_plan_step_list)
        indicatorView = findViewById(R.id.ll_indicator)
        topBar = findViewById(R.id.top_bar)
        mAdapter = PlanDetailStepListAdapter(this)
        mAdapter!!.setDepName(mDepartName)
        mAdapter!!.setArrName(mArriveName)
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        mRvPlanStepList!!.layoutManager = manager
        mRvPlanStepList!!.adapter = mAdapter
        // Keeps up to five pages on each side of the current one attached.
        mVpPlanList!!.offscreenPageLimit = 5
        mMapView = findViewById(R.id.mapView)
        // The MapView receives the saved state before its map is handed to the view model.
        // onDestroy is forwarded later, in onDestroy.
        mMapView!!.onCreate(savedInstanceState)
        mViewModel?.initAMap(mMapView!!.map)
        initBottomSheet()
    }

    override fun initData() {
        mViewModel?.transToLineInfoList()
        // The observer runs on the first conversion and again after each bus event. It always
        // dismisses the loading dialog first.
        mViewModel?.mPlanInfoData?.observe(this, Observer<ArrayList<LinePlanInfo>?> {
            dismissLoadingDialog()
            if (it == null || it.isEmpty()) {
                finish()
                return@Observer
            }
            // An index beyond the list falls back to the first plan. For example, index 3 with 2
            // plans shows plan 0, but the stored index is not reset.
            val linePlanInfo = it[if (mViewModel!!.mCurrentPlanIndex < it.size) mViewModel!!.mCurrentPlanIndex else 0]
            mAdapter!!.setTargetLineId(mTargetLineId)
            mAdapter!!.setData(linePlanInfo.steps?.toMutableList())
            mAdapter!!.notifyDataSetChanged()
            mViewModel?.queryLiveData(linePlanInfo, mTargetLineId)
            // With a target line set, only the steps and live data refresh, and the existing pager
            // and its listeners stay.
            if (TextUtils.isEmpty(mTargetLineId)) {
                initViewPager(it)
            }
        })

        mViewModel?.mBusLineResult?.observe(
            this, Observer<Map<String, Map<String, Any>>> {
                mAdapter!!.setTargetLineId(mTargetLineId)
                mAdapter!!.setBusLiveData(it)
                mAdapter!!.notifyDataSetChanged()
            }
        )

        mViewModel?.addToMap?.observe(this, Observer<Boolean> {
            moveMap()
        })

        // A null payload becomes "". The reload re-triggers the plan-list observer above, which
        // hides the dialog shown here.
        LiveDataBus.getInstance().with("LINE_PLAN_DETAIL_CHANGE_BUS", String::class.java).observe(this, Observer {
            mTargetLineId = it ?: ""
            showLoadingDialog()
            mViewModel?.transToLineInfoList()
        })

    }

    /**
     * Sizes the pager to fit the page at position and uses that height as the sheet's peek height,
     * so the collapsed sheet shows just the plan card.
     */
    private fun initViewPagerHeight(position: Int) {
        if (viewsHeight == null) {
            viewsHeight = ArrayMap()
        }
        // Only the first call for a position measures. Later calls reuse the stored height.
        if (viewsHeight!![position] == null) { //第一次初始化高度，后续不需要多次计算
            val pagerView = pagerAdapter!!.getCurrentView(position)
            val flexboxLayout: FlexboxLayout = pagerView.findViewById(R.id.fl_step)
            val line: View = pagerView.findViewById(R.id.line)
            val travelTimeView: View = pagerView.findViewById(R.id.travel_time)
            val travelInfoLayout: View = pagerView.findViewById(R.id.ll_travel_info) //底部出行时间和路段信息布局
            //计算除换乘路线外的header, height, margin 和padding
            var otherHeight: LinearLayout.LayoutParams = line.layoutParams as LinearLayout.LayoutParams
            var totalHeight = otherHeight.topMargin + otherHeight.bottomMargin
            otherHeight = travelTimeView.layoutParams as LinearLayout.LayoutParams
            totalHeight += otherHeight.topMargin + otherHeight.bottomMargin
            otherHeight = travelInfoLayout.layoutParams as LinearLayout.LayoutParams
            totalHeight += otherHeight.topMargin + otherHeight.bottomMargin + pagerView.paddingBottom + pagerView.paddingTop
            // 获取底部出行时间和路段信息布局的高度
            travelInfoViewHeight = if(travelInfoViewHeight == 0) travelInfoLayout.height else travelInfoViewHeight
            travelTimeViewHeight = if(travelTimeViewHeight == 0) travelTimeView.height else travelTimeViewHeight
            //计算总的高度
            totalHeight += line.height + flexboxLayout.height + travelInfoViewHeight + travelTimeViewHeight
            //设置viewPager的高度
            val layoutParams = mVpPlanList!!.layoutParams
            layoutParams.height = totalHeight
            mVpPlanList!!.layoutParams = layoutParams
            if (viewsHeight!![position] == null) {
                viewsHeight!![position] = totalHeight
            }
            viewsHeight!![position] = totalHeight
        } else { //后续直接使用第一次计算的值即可
            val layoutParams = mVpPlanList!!.layoutParams
            layoutParams.height = viewsHeight!![position]!!
            mVpPlanList!!.layoutParams = layoutParams
        }
        // Needs the value stored above for this position, which both branches provide.
        behavior!!.peekHeight = viewsHeight!![position]!!
    }

    private fun initViewPager(arrayList: ArrayList<LinePlanInfo>) {
        initIndicatorPoint(arrayList.size)
        // The method can run again for each new plan list, so old listeners are removed to stop
        // them stacking.
        mVpPlanList!!.clearOnPageChangeListeners()
        pagerAdapter = MyPagerAdapter(this, arrayList)
        mVpPlanList!!.offscreenPageLimit = 5
        mVpPlanList!!.adapter = pagerAdapter
        // Set before the listener is added, so the initial page does not trigger onPageSelected.
        mVpPlanList!!.currentItem = mViewModel!!.mCurrentPlanIndex
        mVpPlanList!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                //滚动停止了再绘制路线
                if (state == 0) {
                    mViewModel?.queryLiveData(arrayList[mViewModel!!.mCurrentPlanIndex])
                    // The route paths are indexed with the same plan index as the pager list.
                    val path = mViewModel!!.mBusRouteResult!!.paths[mViewModel!!.mCurrentPlanIndex]
                    mViewModel?.setMap(path)
                }

            }

            override fun onPageSelected(position: Int) {
                val lastPoint = indicatorView!!.getChildAt(mViewModel!!.mCurrentPlanIndex) as ImageView
                val currentPoint = indicatorView!!.getChildAt(position) as ImageView
                currentPoint.setImageResource(R.drawable.bg_indicator_theme)
                lastPoint.setImageResource(R.drawable.bg_indicator_gray)
                initViewPagerHeight(position)
                mAdapter!!.setData(arrayList[position].steps)
                mAdapter!!.notifyDataSetChanged()
                mViewModel!!.mCurrentPlanIndex = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
        // Posted so that measurement runs after layout, when the page's child views have real
        // heights.
        mVpPlanList!!.post { initViewPagerHeight(mViewModel!!.mCurrentPlanIndex) }
    }

    /**
     * 初始化指示器圆点
     */
    private fun initIndicatorPoint(count: Int) {
        // Clears the dots from any earlier plan list before adding new ones.
        if (indicatorView != null) {
            if (indicatorView!!.childCount > 0) {
                indicatorView!!.removeAllViews()
            }
        }

        for (i in 0 until count) {
            val point = ImageView(this)
            // One dot is added per plan, and only the current plan's dot is highlighted.
            point.setImageResource(if (i == mViewModel!!.mCurrentPlanIndex) R.drawable.bg_indicator_theme else R.drawable.bg_indicator_gray)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(3.px, 0, 3.px, 0)
            point.layoutParams = layoutParams
            indicatorView!!.addView(point)
        }
    }

    private fun initBottomSheet() {
        mSheetHeight = getWindowHeight() * 1.0f / 2
        planStepListView = findViewById<View>(R.id.rv_plan_step_list) as RecyclerView
        planStepListView!!.layoutManager = LinearLayoutManager(this)
        bottomSheet = findViewById<View>(R.id.bottom_sheet)
        // The sheet spans the full window. Its visible part is controlled by the behavior's state
        // and peek height.
        bottomSheet!!.layoutParams.height = getWindowHeight()
        behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Starts in state 6, the state whose handler shows the middle top-bar icon and uses half
        // the window height. lastStatus is set to match, so the first top-bar tap is handled.
        behavior!!.state = 6
        behavior!!.lastStatus = 6
        behavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(cView: View, status: Int) {
                when (status) {
                    // State 3 only swaps the icon and leaves the map as it is.
                    3 -> topBar!!.setImageResource(R.drawable.icon_top_bar_top)
                    6 -> {
                        topBar!!.setImageResource(R.drawable.icon_top_bar_middle)
                        mSheetHeight = getWindowHeight() * 1.0f / 2
                        moveMap()
                    }
                    4 -> {
                        topBar!!.setImageResource(R.drawable.icon_top_bar_bottom)
                        // Relies on viewsHeight holding the current index, which
                        // initViewPagerHeight fills after layout.
                        mSheetHeight = viewsHeight!![mViewModel!!.mCurrentPlanIndex]!!.toFloat()
                        moveMap()
                    }
                }
            }

            override fun onSlide(cView: View, v: Float, v1: Float) {
                // Compares the new offset with the previous one to record the slide direction.
                isUpward = v > lastOffset
                lastOffset = v
            }
        })
    }

    private fun moveMap() {
        val aMap = mMapView!!.map
        // For example, a 1920 px window in state 6 gives 960 + 50 = 1010 px of bottom padding.
        val sheetHeight = (mSheetHeight + 50).toInt()
        try {
            val bounds = mViewModel!!.mBusrouteOverlay.bounds
            // Padding is 50 on the left and right, 50.px on top and the sheet height below, so the
            // route is framed above the sheet.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, 50.px, sheetHeight))
        } catch (t: Throwable) {
            // Any failure while reading the overlay bounds or animating is only printed, and the
            // camera stays where it was.
            t.printStackTrace()
        }
    }

    override val initVariableId: Int get() {
        return 0
    }

    override fun getTitleBarType(): Int {
        return 0
    }

    override fun onDestroy() {
        // The adapter is detached before the map and activity are torn down.
        mRvPlanStepList!!.adapter = null
        mMapView?.onDestroy()
        super.onDestroy()
    }


    /**
     * Handles the back button and the top bar. Each top-bar tap moves the sheet one step from
     * lastStatus.
     */
    fun viewClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.top_bar -> {
                when (behavior?.lastStatus) {
                    3 ->
                        behavior!!.state = 6
                    6 ->
                        behavior!!.state = if (isUpward) 3 else 4
                    4 ->
                        behavior!!.state = 6
                }
            }
        }

    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

}
