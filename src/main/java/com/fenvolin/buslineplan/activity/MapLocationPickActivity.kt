/*
 * Lets the user pick a location on an AMap view and hands it back in one of two ways. ARouter
 * injection first fills pickType and pickResult from the intent, and these are passed to the view
 * model together with the map controller. When the button is pressed, a non-empty pickResult
 * string is parsed into a PoiItem. That item is posted on the "CLOSE_SEARCH" and "PICK_LOCATION"
 * LiveDataBus channels and used to open the line-plan route. Otherwise the view model's poiItem
 * goes back as the activity result. The MapView's create and destroy calls are forwarded from this
 * activity's lifecycle.
 */
package com.fenvolin.buslineplan.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.databinding.ActivityMapLocationPickBinding
import com.fenvolin.buslineplan.viewmodel.MapLocationPickViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.click
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.utils.SchemeUtils

@Route(path = RouteConfig.MapLocationPickActivity)
class MapLocationPickActivity : BaseDataBindingActivity<ActivityMapLocationPickBinding, MapLocationPickViewModel>() {

    // 由 ARouter 注入器从 Intent 中赋值
    @JvmField
    var pickType = MapLocationPickViewModel.LOCATION_START

    @JvmField
    var pickResult: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_map_location_pick
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        mViewModel?.pickType = pickType
        mBinding.mapView.onCreate(savedInstanceState)
        val aMap = mBinding.mapView.map
        aMap.isTrafficEnabled = true// 显示实时路况图层，aMap是地图控制器对象。
        aMap.mapType = 5
        mViewModel?.initMap(aMap, pickResult)
        mBinding.button.click {
            pickResult?.let {
                if (it.isNotEmpty()) {
                    try {
                        val item = it.toModel(PoiItem::class.java) as PoiItem
                        LiveDataBus.getInstance().with("CLOSE_SEARCH", PoiItem::class.java).value = item
                        LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).value = item
                        // The route path and the "extra_line_plan_end" key match what
                        // LinePlanActivity reads in getDataFromIntent.
                        SchemeUtils.startCommonJump("/bus_line_plan/linePlan", params = hashMapOf("extra_line_plan_end" to item))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // An empty pickResult takes the same path as a null one: the view model's
                    // poiItem is returned with RESULT_OK.
                    intent.putExtra("map_location_pick_result", mViewModel!!.poiItem)
                    setResult(RESULT_OK, intent)
                }
            } ?: kotlin.run {
                intent.putExtra("map_location_pick_result", mViewModel!!.poiItem)
                setResult(RESULT_OK, intent)
            }
            // Reached in every branch, including after a caught parse failure.
            finish()
        }
    }

    override val initVariableId: Int get() {
        return BR.vm
    }

    override fun getDefaultTitle(): String {
        return "地图选点"
    }


    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun onDestroy() {
        // The map view is destroyed before super.onDestroy() tears down the activity.
        mBinding.mapView.onDestroy()
        super.onDestroy()
    }
}
