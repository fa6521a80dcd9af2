/*
 * Drives a map point picker: the user pans an AMap so its camera target rests on a place, and the
 * view model turns that point into a nearby point of interest published through
 * mapPickLocationInfo. When the camera stops, the target is reverse-geocoded, and a successful
 * result starts a POI search in a 3000 m bound around the same point. The first POI found becomes
 * poiItem, is described with its distance from LocationManager's last position, and gets a fresh
 * marker at the target's screen pixel. initMap must run first, since it sets mAMap and the camera
 * listener that every later step relies on; a serialized PoiItem passed to it is shown directly
 * instead of the current location.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.model.MapPickLocationInfo
import com.fenvolin.buslineplan.utils.formatDistance
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.utils.ToastUtil

class MapLocationPickViewModel(mApplication: Application) : BaseViewModel(mApplication),
    GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Holds one of the companion constants; it only changes the wording built by locationTypeText,
     * and unknown values fall back to the start wording.
     */
    var pickType = LOCATION_START

    companion object {
        const val LOCATION_START = 1
        const val LOCATION_END = 2
        const val LOCATION_COMMONLY = 3
        const val LOCATION_GO_HERE = 4
    }

    private val markerRes: Int get() = R.drawable.line_plan_icon_pick_location

    /**
     * Computed on each read, so changing pickType after a result was published affects only the
     * next MapPickLocationInfo.
     */
    private val locationTypeText
        get() = when (pickType) {
            LOCATION_START -> "设为起点"
            LOCATION_END -> "设为终点"
            LOCATION_COMMONLY -> "设为常用地点"
            LOCATION_GO_HERE -> "到这去"
            else -> "设为起点"
        }

    private lateinit var mAMap: AMap
    /**
     * The single pick marker; each add method overwrites this reference, and only
     * getCurrentLocation and onPoiSearched remove the previous marker first.
     */
    internal var locationMarker: Marker? = null
    /**
     * Set in onCameraChangeFinish and read by doSearchQuery, which runs only after a camera change
     * has finished and its reverse geocode succeeded.
     */
    lateinit var searchLatLngPoint: LatLonPoint
    // POI categories searched around the picked point
    private val searchType =
        "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|通行设施"
    private val searchKey = ""
    private var poiItems: List<PoiItem>? = null
    var poiItem: PoiItem? = null
    private var poiSearch: PoiSearch? = null
    val mapPickLocationInfo = MutableLiveData<MapPickLocationInfo>()
    private var geocoderSearch: GeocodeSearch? = null

    init {
        // Created once per view model with this object as listener, so reverse-geocode results
        // arrive in onRegeocodeSearched.
        geocoderSearch = GeocodeSearch(mApplication)
        geocoderSearch!!.setOnGeocodeSearchListener(this)
    }

    fun initMap(aMap: AMap, pickResult: String? = null) {
        mAMap = aMap
        mAMap.isMyLocationEnabled = true
        mAMap.setLocationSource(object : LocationSource {
            override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
            }

            override fun deactivate() {}
        })
        // Fully transparent stroke and fill colours hide the accuracy circle around the
        // my-location dot.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        mAMap.myLocationStyle = myLocationStyle
        mAMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
                // Hides the current marker's info window while the camera moves; a replacement
                // marker comes only after the search chain completes.
                locationMarker?.hideInfoWindow()
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                searchLatLngPoint = LatLonPoint(
                    cameraPosition.target.latitude,
                    cameraPosition.target.longitude
                )
                // Reverse-geocodes the new target within a 3000 m radius, treating it as GPS
                // coordinates; the answer lands in onRegeocodeSearched.
                geocoderSearch!!.getFromLocationAsyn(
                    RegeocodeQuery(
                        searchLatLngPoint,
                        3000f,
                        GeocodeSearch.GPS
                    )
                )
            }
        })
        // With no saved pick, the map waits for load and shows the current location; a pick that
        // fails to parse falls back to the same path.
        if (pickResult.isNullOrEmpty()) {
            startCurrentLocation(aMap)
        } else {
            try {
                // pickResult must hold a PoiItem that toModel can read; any exception from parsing
                // or from the marker and info steps sends control to the catch.
                val poiItem = pickResult.toModel(PoiItem::class.java) as PoiItem
                addPickLocationMarker(poiItem)
                updateLocationInfo(poiItem)
            } catch (e: Exception) {
                e.printStackTrace()
                startCurrentLocation(aMap)
            }
        }
    }

    private fun startCurrentLocation(aMap: AMap) {
        // Marker placement waits for map load because it moves the camera; if no fix exists yet,
        // addPickLocationMarker returns early, and the location callback retries only while
        // locationMarker is still null.
        aMap.setOnMapLoadedListener(object : AMap.OnMapLoadedListener {
            override fun onMapLoaded() {
                addPickLocationMarker()
                LocationManager.getInstance()?.startLocation {
                    it.locationSuccess {
                        if (locationMarker == null) {
                            addPickLocationMarker()
                        }
                    }
                }
            }
        })
    }

    /**
     * Recentering action: on each successful fix the old marker is removed before a new one is
     * added, so the map keeps one pick marker.
     */
    fun getCurrentLocation() {
        LocationManager.getInstance()?.startLocation {
            it.locationSuccess {
                locationMarker?.remove()
                addPickLocationMarker()
            }
        }
    }

    /**
     * Asks for up to 30 POIs on the first page of the category list within 3000 m of
     * searchLatLngPoint; results come back in onPoiSearched.
     */
    private fun doSearchQuery() {
        val query = PoiSearch.Query(searchKey, searchType)
        query.pageSize = 30
        query.pageNum = 0

        poiSearch = PoiSearch(mApplication, query).apply {
            setOnPoiSearchListener(this@MapLocationPickViewModel)
            setBound(PoiSearch.SearchBound(searchLatLngPoint, 3000))
            searchPOIAsyn()
        }
    }

    /**
     * Places the marker on a given POI and zooms to level 16 around it; unlike onPoiSearched it
     * does not remove an older marker.
     */
    private fun addPickLocationMarker(poiItem: PoiItem) {
        val latLng = LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
        locationMarker =
            mAMap.addMarker(
                MarkerOptions().position(latLng).icon(
                    BitmapDescriptorFactory
                        .fromResource(markerRes)
                ).anchor(0.5f, 0.5f)
            )

        locationMarker?.position = latLng
        locationMarker?.zIndex = 1.0F
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))
    }

    internal fun addPickLocationMarker() {
        // Without a known position the method does nothing, leaving locationMarker and the camera
        // unchanged.
        if (!LocationManager.hasLocation()) {
            return
        }
        val latLng = LatLng(LocationManager.mLatitude, LocationManager.mLongitude)
        locationMarker =
            mAMap.addMarker(
                MarkerOptions().position(latLng).icon(
                    BitmapDescriptorFactory
                        .fromResource(markerRes)
                ).anchor(0.5f, 0.5f)
            )

        locationMarker?.position = latLng
        locationMarker?.zIndex = 1.0F
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))
    }

    private fun updateLocationInfo(poiItem: PoiItem?) {
        if (poiItem == null) {
            return
        }
        this.poiItem = poiItem
        // Distance is a straight line from LocationManager's stored coordinates to the POI, in
        // metres as AMapUtils.calculateLineDistance returns, then formatted for the detail line.
        val start = LatLng(LocationManager.mLatitude, LocationManager.mLongitude)
        val end = LatLng(
            poiItem.latLonPoint.latitude,
            poiItem.latLonPoint.longitude
        )
        val distance = AMapUtils.calculateLineDistance(start, end)
        // Each call replaces the LiveData value with a new object, so observers receive a complete
        // description using the current pickType wording.
        mapPickLocationInfo.value = MapPickLocationInfo().apply {
            tips = "将此处设置为${locationTypeText}："
            title = poiItem.title
            detail = "${distance.formatDistance} ${poiItem.snippet}"
            buttonText = locationTypeText
        }
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
    }

    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
        // Only a success code with a formatted address continues to the POI search; a success
        // without an address stops silently, with no toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result.regeocodeAddress != null
                && result.regeocodeAddress.formatAddress != null
            ) {
                doSearchQuery()
            }
        } else {
            ToastUtil.showShort("地图选点失败，请重新选点或者使用搜索位置功能")
            Log.e("MapPickVM", "error code is $rCode")
        }
    }

    override fun onPoiSearched(result: PoiResult, resultCode: Int) {
        // Assigned before the checks, so poiItems reflects the latest response even when that
        // search failed.
        poiItems = result.pois
        if (resultCode == AMapException.CODE_AMAP_SUCCESS
            && result.query != null
            && !poiItems.isNullOrEmpty()
        ) {
            // Only the first POI of the page is used as the pick.
            poiItem = poiItems!![0]
            updateLocationInfo(poiItem)
            val cameraPosition: CameraPosition = mAMap.cameraPosition
            // The camera target's pixel position is taken so the new marker sits at the on-screen
            // point the user panned to.
            val screenPosition = mAMap.projection.toScreenLocation(cameraPosition.target)
            // No marker may exist yet, for example when the map panned before a location fix
            // ever placed one. The old marker is replaced rather than moved so the new title and
            // snippet take effect.
            locationMarker?.remove()
            locationMarker = mAMap.addMarker(
                MarkerOptions()
                    .title(if (TextUtils.isEmpty(poiItem?.title)) "" else poiItem?.title)
                    .snippet(if (TextUtils.isEmpty(poiItem?.snippet)) "" else poiItem?.snippet)
                    .anchor(0.5f, 0.5f)
                    .icon(
                        BitmapDescriptorFactory
                            .fromResource(markerRes)
                    )
            )
            // Attaches the POI to the marker so code holding the marker can read the picked place
            // back.
            locationMarker?.`object` = poiItem
            locationMarker?.setPositionByPixels(screenPosition.x, screenPosition.y)
            locationMarker?.zIndex = 1.0F
        } else {
            ToastUtil.showShort("地图选点失败，请重新选点或者使用搜索位置功能")
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, i: Int) {
    }
}
