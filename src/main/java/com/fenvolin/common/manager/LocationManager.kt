/*
 * Wraps an AMap location client in a lazily created singleton that checks location permission,
 * starts positioning and passes each result to registered handlers. startLocation configures or
 * reuses the client and lets the caller register handlers through LocationCallBack. It then starts
 * at once, or asks for permission and starts only when all requested permissions are granted.
 * onLocationChanged turns the SDK result into LocationInfo, and locationComplete stores the
 * coordinates in companion fields before calling the success or error handler. stopLocation and
 * release destroy the client, so the next start builds a new one.
 */
package com.fenvolin.common.manager

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.fenvolin.common.R
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.PermissionManager
import com.fenvolin.common.extension.d
import com.fenvolin.common.model.LocationInfo
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy

/**
 * 高德定位管理类单利
 */
class LocationManager private constructor() : AMapLocationListener {

    /**
     * Set by LocationCallBack.locationSuccess and replaced on each registration; stopping the
     * client does not clear it, so later starts reuse it.
     */
    private var mLocationSuccess: ((LocationInfo) -> Unit)? = null

    /**
     * Receives the SDK error code, -1 for a null result, or 12 when the permission request is not
     * fully granted.
     */
    private var mLocationError: ((Int, String) -> Unit)? = null

    /**
     * Created in initLocationOption and nulled by stopLocation and release; the non-null
     * assertions below rely on initLocationOption running first.
     */
    private var mLocationClient: AMapLocationClient? = null

    companion object {
        /**
         * The volatile field lets the unlocked first check in getInstance see a fully published
         * instance.
         */
        @Volatile
        private var instance: LocationManager? = null

        private fun setInstance(instance: LocationManager?) {
            this.instance = instance
        }

        fun getInstance(): LocationManager? {
            if (instance == null) {
                synchronized(LocationManager::class.java) {
                    if (instance == null) {
                        setInstance(LocationManager())
                    }
                }
            }
            return instance
        }

        /**
         * Last successful coordinates, written only by locationComplete; 0.0 means no fix yet.
         */
        var mLatitude: Double = 0.0
        var mLongitude: Double = 0.0

        /**
         * Both values must be nonzero, so a fix exactly on the equator or prime meridian reads as
         * no location.
         */
        fun hasLocation(): Boolean {
            return mLatitude != 0.0 && mLongitude != 0.0
        }
    }

    private fun initLocationOption(
        option: AMapLocationClientOption?,
        onlyOnce: Boolean
    ) {
        // Reusing the existing client keeps a single listener registration, while the option is
        // replaced on every call.
        mLocationClient = mLocationClient ?: AMapLocationClient(BaseApp.appContext).also {
            it.setLocationListener(this)
        }
        // A caller-supplied option is used as given, so onlyOnce is ignored in that case.
        mLocationClient!!.setLocationOption(option ?: defaultOption {
            it.isOnceLocation = onlyOnce
            it.isOnceLocationLatest = onlyOnce
        })
    }

    private fun defaultOption(block: ((AMapLocationClientOption) -> Unit)? = null): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            // The block runs before mode and interval are assigned, so it cannot override those
            // two values.
            block?.invoke(this)
            locationMode = (AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)    //指定高精度模式
            // Milliseconds between fixes; it takes effect when onlyOnce is false and positioning
            // is continuous.
            interval = 2000                                   //设置定位间隔时间
        }
    }

    /**
     *
     * @param option AMapLocationClientOption
     * @param onlyOnce Boolean 是否只单次定位
     * @param locationCallBack Function1<LocationCallBack, Unit>
     */
    fun startLocation(
        option: AMapLocationClientOption? = null,
        onlyOnce: Boolean = true,
        locationCallBack: ((LocationCallBack) -> Unit)? = null
    ) {
        initLocationOption(option, onlyOnce)

        // Handlers are registered before the client starts, so the first result already finds
        // them.
        getInstance()?.apply {
            locationCallBack?.invoke(LocationCallBack())
        }

        // 单次权限申请检测
        PermissionManager.checkPermissionStatus(BaseApp.baseApp!!.topActivity as FragmentActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) {
            permissionGranted {

                d("允许")

            }
            permissionDENIED {

                d("拒绝")

            }
            permissionForeverDENIED {

                d("永久拒绝")

            }
        }

        // Without the permission, starting is left to the request callback, which runs after the
        // user answers.
        if (ContextCompat.checkSelfPermission(
                BaseApp.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermission()
            return
        }
        mLocationClient!!.startLocation()
    }

    private fun requestPermission() {
        PermissionStrategy.with(BaseApp.baseApp!!.topActivity)
            .requestulti(BaseApp.baseApp!!.topActivity?.getString(R.string.privacy_map_location),
                object : Consumer() {
                    override fun accept(granted: List<String>, isAll: Boolean) {
                        super.accept(granted, isAll)
                        // isAll must be true; a partial grant reports error 12 instead of
                        // starting.
                        if (isAll) {
                            mLocationClient!!.startLocation()
                        } else {
                            locationComplete(null, 12, "缺少定位权限")
                        }
                    }
                },
                3
            )
    }

    fun startLocation() {
        // Callbacks registered earlier stay in effect because these overloads pass none.
        startLocation(null, true)
    }

    fun startLocation(option: AMapLocationClientOption?) {
        startLocation(option, true)
    }

    fun startLocation(option: AMapLocationClientOption?, onlyOnce: Boolean) {
        startLocation(option, onlyOnce, null)
    }


    /**
     * onDestroy() runs and mLocationClient is cleared, as in release(); the next start builds a
     * fresh client instance.
     */
    fun stopLocation() {
        mLocationClient?.stopLocation()
        // onDestroy follows stopLocation; after it the client cannot be restarted, hence the reset
        // to null.
        mLocationClient?.onDestroy()
        mLocationClient = null
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // An errorCode of 0 marks success; for example, code 12 with its errorInfo goes to the
        // last branch.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            val locationInfo = LocationInfo()
            locationInfo.province = aMapLocation.province //获取省份
            locationInfo.city = aMapLocation.city //获取城市
            locationInfo.cityCode = aMapLocation.cityCode //获取城市编码
            locationInfo.latitude = aMapLocation.latitude //获取纬度
            locationInfo.longitude = aMapLocation.longitude //获取经度
            locationInfo.district = aMapLocation.district //获取区
            locationInfo.adCode = aMapLocation.adCode //获取区域编码
            locationInfo.address = aMapLocation.address //获取地址信息
            locationInfo.positionName = aMapLocation.poiName //获取当前定位点名称
            locationInfo.street = aMapLocation.street //街道
            locationInfo.aoiName = aMapLocation.aoiName//获取当前定位点的aoi
            locationComplete(locationInfo, aMapLocation.errorCode, "")
        } else if (aMapLocation == null) {
            // aMapLocation is null here, so the code is always -1.
            locationComplete(null, aMapLocation?.errorCode ?: -1, "定位失败")
        } else locationComplete(
            null, aMapLocation.errorCode, aMapLocation.errorInfo
        )
    }

    private fun locationComplete(locationInfo: LocationInfo?, errorCode: Int, errorInfo: String) {
        if (locationInfo != null) {
            // Coordinates are saved before the handler runs, so hasLocation() is already true
            // inside it.
            mLatitude = locationInfo.latitude
            mLongitude = locationInfo.longitude
            mLocationSuccess?.invoke(locationInfo)
        } else {
            mLocationError?.invoke(errorCode, errorInfo)
        }
    }


    /**
     * Same effect as stopLocation, and safe to call when no client exists.
     */
    fun release() {
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
            mLocationClient = null
        }
    }

    /**
     * Inner, so its setters write the enclosing manager's handler fields; calling a setter again
     * replaces the previous handler.
     */
    inner class LocationCallBack {

        fun locationSuccess(block: ((LocationInfo) -> Unit)) {
            mLocationSuccess = block
        }

        fun locationError(block: ((Int, String) -> Unit)) {
            mLocationError = block
        }
    }

}
