/*
 * Builds the home screen from data the view model publishes: a rotating image banner, a two-column
 * marketing grid, a four-column function grid, up to three news items, a flipping notice strip and
 * a flipping weather strip. A refresh asks the view model for custom config, operate space, news
 * and notices. The observers registered in initData route each result to an update method, which
 * hides its section when the list is null or empty and fills it otherwise. Each operate-space
 * result also starts a live weather query; its callback reaches this fragment as the listener and
 * builds the weather pages. A flag that initViews sets and the first operate-space update clears
 * gates the activities popup.
 */
package com.fenvolin.shijiazhuang.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.services.core.AMapException
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.bigkoo.pickerview.view.WheelTime
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.buslive.fragment.SearchFragment
import com.fenvolin.common.base.BaseBindingFragment
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.NewActivitiesAlertDialog
import com.fenvolin.common.extension.getPx
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.HomeOperateSpace
import com.fenvolin.common.model.NewsBlock
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.common.utils.UmengUtils
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.common.widget.pagerlayoutmanager.PagerGridSnapHelper
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.adapter.BannerImageAdapter
import com.fenvolin.shijiazhuang.adapter.HomeFunsAdapter
import com.fenvolin.shijiazhuang.adapter.HomeNewsAdapter
import com.fenvolin.shijiazhuang.adapter.MarketingAdapter
import com.fenvolin.shijiazhuang.databinding.FragmentHomeBinding
import com.fenvolin.shijiazhuang.databinding.ItemNoticeBinding
import com.fenvolin.shijiazhuang.viewmodel.HomeViewModel
import com.scwang.smart.refresh.header.MaterialHeader
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HomeFragment : BaseBindingFragment<FragmentHomeBinding, HomeViewModel>(), View.OnClickListener,
    WeatherSearch.OnWeatherSearchListener {
    /**
     * Backs the top banner; each non-empty banner list from the operate-space data replaces it,
     * and the banner click listener reads it to find the tapped item.
     */
    private var mAdInfos: MutableList<OperateBlock> = ArrayList()
    private var mAdInfos2: List<ConfigBlock> = ArrayList()
    private var mUpdateTimeNotice: Long? = null
    private var mFunsAdapter: HomeFunsAdapter? = null
    private var mMarketingAdapter: MarketingAdapter? = null
    private var mNewsAdapter: HomeNewsAdapter? = null
    /**
     * Set to true in initViews and false after the first operate-space update, so the activities
     * popup appears once per view setup even though every resume runs refresh again.
     */
    private var isFirstAlert: Boolean? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Makes the status bar transparent with dark icons, then pads the top bar by the status
        // bar height so its contents sit below the bar rather than under it.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        isFirstAlert = true
        mBinding!!.frTopBar.setPadding(0, statusBarHeight, 0, 0)
        // Pull-down runs the same refresh used by lazy load, resume and the retry button;
        // load-more is off.
        mBinding!!.refreshLayout.setEnableRefresh(true).setEnableLoadMore(false)
            .setRefreshHeader(MaterialHeader(activity))
            .setOnRefreshListener { refresh() }
        // Vertical scrolling is turned off, so this grid does not take vertical drags.
        val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding!!.rvHomeGridView.setLayoutManager(gridLayoutManager)
        val gridLayoutManager2: GridLayoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding!!.banner2.setLayoutManager(gridLayoutManager2)
        // One snap helper instance is attached to both grids.
        val pagerGridSnapHelper = PagerGridSnapHelper()
        pagerGridSnapHelper.attachToRecyclerView(mBinding!!.rvHomeGridView)
        pagerGridSnapHelper.attachToRecyclerView(mBinding!!.banner2)
        mBinding!!.tvSettingNetwork.setOnClickListener(this)
        mBinding!!.tvRefresh.setOnClickListener(this)
        mBinding!!.llSearch.setOnClickListener(this)
        mBinding!!.llMore.setOnClickListener(this)
        initBanner()
        initBanner2()
        initAdapter()
    }

    override fun initData() {
        // Stops the pull-to-refresh spinner and dismisses the loading dialog on every emission, a
        // null one included. A null result swaps the content for the empty state; anything else
        // shows the content and redraws it.
        mViewModel?.operationData?.observe(this, Observer { homeOperateSpace: HomeOperateSpace? ->
            mBinding!!.refreshLayout.finishRefresh()
            dismissLoadingDialog()
            if (homeOperateSpace == null) {
                mBinding?.refreshLayout?.visibility = View.GONE
                mBinding?.clEmpty?.visibility = View.VISIBLE
                return@Observer
            }
            mBinding?.clEmpty?.visibility = View.GONE
            mBinding?.refreshLayout?.visibility = View.VISIBLE
            updateUI(homeOperateSpace)
        })
        // Only non-null results reach updateNews and updateNotice, so a null emission leaves the
        // section as it was.
        mViewModel?.newsListData?.observe(this) {
            it?.let { it1 -> updateNews(it1.list) }
        }
        mViewModel?.noticeListData?.observe(this) {
            it?.let { it1 -> updateNotice(it1.list) }
        }
        mViewModel?.uniAppLiveData?.observe(this) {
            // Only a non-empty list overwrites the cached app list, so an empty or null result
            // keeps whatever was cached before.
            if(!it.isNullOrEmpty()){
                CacheDataUtil.setUniAppList(it)
            }
        }
    }

    /**
     * Fans one operate-space response out to the banner, the marketing grid, the function grid and
     * the weather strip, so weather is queried again on every such update.
     */
    private fun updateUI(homeConfigResponse: HomeOperateSpace) {
        updateBanner(homeConfigResponse.bannerDate?.toMutableList())
        updateBanner2(homeConfigResponse.marketingPositions)
        updateButtons(homeConfigResponse.nineLattices)
        updateWeather()
        //只需要第一次进入展示
        if (isFirstAlert!!) {
            showNewActivitiesDialog(homeConfigResponse.homePopData)
            isFirstAlert = false
        }
    }

    private fun initAdapter() {
        mFunsAdapter = HomeFunsAdapter(R.layout.item_home_fun_area)
        mBinding!!.rvHomeGridView.setAdapter(mFunsAdapter)
        // A click on a function or marketing item logs its operate id as an analytics event, then
        // opens the item's target page; news items open without logging.
        mFunsAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item: OperateBlock = adapter.getItem(position) as OperateBlock
            UmengUtils.onEvent(item.operateId)
            SchemeUtils.startPage(item, true)
        }
        mMarketingAdapter = MarketingAdapter(R.layout.item_marketing)
        mBinding!!.banner2.setAdapter(mMarketingAdapter)
        mMarketingAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item: OperateBlock = adapter.getItem(position) as OperateBlock
            UmengUtils.onEvent(item.operateId)
            SchemeUtils.startPage(item, true)
        }
        mNewsAdapter = HomeNewsAdapter(R.layout.item_home_news)
        mBinding!!.rvNews.setAdapter(mNewsAdapter)
        mNewsAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item: NewsBlock = adapter.getItem(position) as NewsBlock
            SchemeUtils.startPage(item)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_setting_network -> {
                // Skipped when the fragment is detached and has no activity.
                activity?.let { SDKUtil.SystemConfig(it) }
            }

            R.id.tv_refresh -> {
                // The loading dialog shown here is dismissed by the operation-data observer when
                // the reload answers.
                showLoadingDialog()
                refresh()
            }

            R.id.ll_search -> {
                UmengUtils.onEvent("HomePage_Lineretrieval")
                // The search sheet opens only by way of the location permission request.
                requestPermissionLocation()
            }

            R.id.ll_more -> {
                SchemeUtils.startCommonJump("/app/news")
            }
        }
    }

    private fun requestPermissionLocation() {
        // The search sheet is shown from accept, which receives the granted permissions and
        // whether all were granted; the sheet opens whatever those values are.
        PermissionStrategy.with(requireActivity())
            .request(getString(R.string.privacy_location_bus_query),
                3, object : Consumer() {
                    override fun accept(granted: List<String>?, isAll: Boolean) {
                        super.accept(granted, isAll)
                        val searchFragment = SearchFragment()
                        searchFragment.show(childFragmentManager, "SearchFragment")
                    }
                })
    }

    override fun lazyLoad() {
        // Both lazy load and every resume call refresh, so returning to the screen reloads all
        // four sections.
        refresh()
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Banner auto-loop runs only while the fragment is visible and stops in onInvisible.
        mBinding!!.banner.start()
    }

    override fun onInvisible() {
        super.onInvisible()
        mBinding!!.banner.stop()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        mViewModel?.getCustomConfig()
        mViewModel?.getOperateSpace()
        mViewModel?.getNewsSpace()
        mViewModel?.getNoticeSpace()

    }

    private fun initBanner() {
        mBinding!!.banner.addBannerLifecycleObserver(this) //添加生命周期观察者
        mBinding!!.banner.setAdapter(BannerImageAdapter(mAdInfos))
        // Slides advance every 3000 ms. The indicator is 3 dp high, 3 dp wide normally and 10 dp
        // wide when selected, with 3 dp between marks.
        mBinding!!.banner.setLoopTime(3000)
        mBinding!!.banner.setBannerRound2(BannerUtils.dp2px(6f).toFloat())
        mBinding!!.banner.setIndicator(RectangleIndicator(activity))
        mBinding!!.banner.setIndicatorHeight(BannerUtils.dp2px(3f).toInt())
        mBinding!!.banner.setIndicatorWidth(
            BannerUtils.dp2px(3f).toInt(),
            BannerUtils.dp2px(10f).toInt()
        )
        mBinding!!.banner.setIndicatorSpace(BannerUtils.dp2px(3f).toInt())
        mBinding!!.banner.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
        mBinding!!.banner.setIndicatorSelectedColor(resources.getColor(R.color.white))
        mBinding!!.banner.setOnBannerListener(OnBannerListener<Any> { data, position ->
            if (mAdInfos.size > position) {
                val item: OperateBlock = mAdInfos[position]
                UmengUtils.onEvent(item.operateId)
                SchemeUtils.startPage(item, true)
            }
        })
    }

    private fun initBanner2() {}
    private fun updateBanner(commonAdInfos: MutableList<OperateBlock>?) {
        // The old list is cleared first, so an empty response leaves nothing to click behind the
        // hidden banner.
        mAdInfos.clear()
        if (commonAdInfos.isNullOrEmpty()) {
            mBinding!!.banner.visibility = View.GONE
            return
        }
        mAdInfos = commonAdInfos
        mBinding!!.banner.visibility = View.VISIBLE
        mBinding!!.banner.setDatas(mAdInfos)
        val layoutParams = mBinding!!.banner.layoutParams
        // A single slide turns off auto-loop, the indicator and swiping; two or more turn them
        // back on. Both branches are needed because the same banner can go from many slides to one
        // across refreshes.
        if (mAdInfos.size <= 1) {
            mBinding!!.banner.isAutoLoop(false)
            mBinding!!.banner.indicator.indicatorView.visibility = View.GONE
            mBinding!!.banner.setUserInputEnabled(false)
        } else {
            mBinding!!.banner.isAutoLoop(true)
            mBinding!!.banner.indicator.indicatorView.visibility = View.VISIBLE
            mBinding!!.banner.setIndicatorNormalColor(resources.getColor(R.color.layer_light_gray))
            mBinding!!.banner.setIndicatorSelectedColor(resources.getColor(R.color.white))
            mBinding!!.banner.setUserInputEnabled(true)
        }
        // Width is the screen width minus getPx(24), and the height keeps a 351:120 ratio; for
        // example, a width of 1053 px gives 1053 * 120 / 351 = 360 px.
        layoutParams.width = resources.displayMetrics.widthPixels - getPx(24)
        layoutParams.height = (layoutParams.width * 120f / 351).toInt()
        mBinding!!.banner.layoutParams = layoutParams
    }

    private fun updateBanner2(commonAdInfos: List<OperateBlock>?) {
        // A null or empty list only hides the grid; the adapter keeps its previous items while
        // hidden.
        if (commonAdInfos.isNullOrEmpty()) {
            mBinding!!.banner2.visibility = View.GONE
            return
        }
        mBinding!!.banner2.visibility = View.VISIBLE
        mMarketingAdapter?.setList(commonAdInfos)
    }

    private fun updateButtons(nineLattices: List<OperateBlock>?) {
        if (nineLattices.isNullOrEmpty()) {
            mBinding!!.llRvHomeGridView.visibility = View.GONE
            return
        }
        mBinding!!.llRvHomeGridView.visibility = View.VISIBLE
        mFunsAdapter?.setList(nineLattices)
    }

    private fun updateNews(newsInfoList: List<NewsBlock>?) {
        if (newsInfoList.isNullOrEmpty()) {
            mBinding!!.llNews.visibility = View.GONE
            return
        }
        mBinding!!.llNews.visibility = View.VISIBLE
        // Caps the home list at three items: with five news items, only indices 0 to 2 are shown,
        // and the "more" entry opens the full news route.
        if (newsInfoList.size > 3) {
            mNewsAdapter?.setList(newsInfoList.subList(0, 3))
        } else {
            mNewsAdapter?.setList(newsInfoList)
        }
    }

    private fun updateNotice(messageList: List<NewsBlock>?) {
        // Old notice pages are removed before the empty check, so repeated updates never stack
        // pages.
        mBinding!!.vfNotice.removeAllViews()
        if (messageList.isNullOrEmpty()) {
            mBinding!!.llNotice.visibility = View.GONE
            mBinding!!.vDivider.visibility = View.GONE
            return
        }
        mBinding!!.llNotice.visibility = View.VISIBLE
        mBinding!!.vDivider.visibility = View.VISIBLE
        // Each notice becomes one page in the flipper, showing its title; every page opens the
        // same message list, not the tapped notice.
        for (item in messageList) {
            val binding: ItemNoticeBinding = DataBindingUtil.inflate<ItemNoticeBinding>(
                LayoutInflater.from(context), R.layout.item_notice,
                null,
                false
            )
            binding.tvNotice.text = item.title
            mBinding!!.vfNotice.addView(binding.root)
            binding.root.setOnClickListener {
                SchemeUtils.startCommonJump("/app/messageList")
            }
        }
        mBinding!!.vfNotice.flipInterval = 3000
        mBinding!!.vfNotice.setInAnimation(context, R.anim.view_alpha_in)
        mBinding!!.vfNotice.setOutAnimation(context, R.anim.view_alpha_out)
        // With two or more notices the pages flip every 3000 ms with the fade animations; a single
        // notice stays still.
        if (messageList.size > 1) {
            mBinding!!.vfNotice.startFlipping()
        } else {
            mBinding!!.vfNotice.stopFlipping()
        }
    }

    /**
     * 更新天气
     */
    private fun updateWeather() {
        // Asks for live weather, not a forecast, for a fixed city name; the answer arrives
        // asynchronously in onWeatherLiveSearched.
        val query = WeatherSearchQuery("石家庄", WeatherSearchQuery.WEATHER_TYPE_LIVE)
        val weatherSearch = WeatherSearch(activity)
        weatherSearch.setOnWeatherSearchListener(this)
        weatherSearch.query = query
        weatherSearch.searchWeatherAsyn() //异步请求天气
    }

    /**
     * 首页弹框弹窗
     */
    private fun showNewActivitiesDialog(popupInfoList: List<OperateBlock>?) {
        // With no popup entries, no dialog is created.
        if (popupInfoList.isNullOrEmpty()) {
            return
        }
        val dialog: NewActivitiesAlertDialog =
            DialogFactory.createNewActivitiesAlertDialog(
                popupInfoList,
                object : NewActivitiesAlertDialog.OnButtonClickListener {
                    // Tapping a popup entry logs its title as the analytics event and opens that
                    // entry's jump URL.
                    override fun onItemClick(position: Int) {
                        val jumpUrl: String? = popupInfoList[position].jumpUrl
                        UmengUtils.onEvent(popupInfoList[position].title)
                        SchemeUtils.startCommonJump(jumpUrl)
                    }
                }, true, true
            )
        dialog.show(childFragmentManager)
    }


    override fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, code: Int) {
        // Pages are cleared first so repeated queries don't stack. The strip is hidden on a null
        // result, missing live data or a non-success code.
        mBinding!!.vflWeather.removeAllViews()
        if (result == null || result.liveResult == null || code != AMapException.CODE_AMAP_SUCCESS) {
            mBinding!!.vflWeather.visibility = View.GONE
            return
        }
        mBinding!!.vflWeather.visibility = View.VISIBLE
        val rootView: View = View.inflate(activity, R.layout.item_weather, null)
        val tvWeather: TextView = rootView.findViewById<TextView>(R.id.tv_weather)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val sdf2 = SimpleDateFormat("MM-dd", Locale.getDefault())
        // The weekday comes from the report time parsed with WheelTime.dateFormat.
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, and each value maps to a
        // weekday label; any other value keeps the fallback label.
        val date: Date = WheelTime.dateFormat.parse(result.liveResult.reportTime)
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        var week = "未知"
        when (dayOfWeek) {
            Calendar.SUNDAY -> week = "星期日"
            Calendar.MONDAY -> week = "星期一"
            Calendar.TUESDAY -> week = "星期二"
            Calendar.WEDNESDAY -> week = "星期三"
            Calendar.THURSDAY -> week = "星期四"
            Calendar.FRIDAY -> week = "星期五"
            Calendar.SATURDAY -> week = "星期六"
        }
        // The first page shows the month-day part of the report time, got by parsing it as
        // yyyy-MM-dd HH:mm:ss and reformatting it as MM-dd, followed by the weekday label.
        tvWeather.text = getString(
            R.string.main_date, sdf2.format(sdf.parse(result.liveResult.reportTime)),
            week
        )
        mBinding!!.vflWeather.addView(rootView)
        val rootView2: View = View.inflate(activity, R.layout.item_weather, null)
        val tvWeather2: TextView = rootView2.findViewById<TextView>(R.id.tv_weather)
        // The second page shows the weather and the temperature, each replaced by "--" when null;
        // the two pages alternate every 3000 ms.
        tvWeather2.text = getString(
            R.string.temperature, result.liveResult?.weather ?: "--",
            result.liveResult.temperature ?: "--"
        )
        mBinding!!.vflWeather.addView(rootView2)
        mBinding!!.vflWeather.flipInterval = 3000
        mBinding!!.vflWeather.startFlipping()
    }

    override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, code: Int) {
        TODO("Not yet implemented")
    }
}
