/*
 * Finds bus stations near the device and publishes them through stationLiveData, nearest first.
 * tryFetchNearBy asks LocationManager for a fix and passes its coordinates to queryNearbyStations.
 * That method posts them with the common request parameters to the nearby-station endpoint. A
 * failed fix, a failed request or an empty reply each set the LiveData to null, so observers must
 * read null as nothing to show. On success, transData copies every station, line and bus into new
 * view objects and adds a straight-line distance from LocationManager's stored position.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.fenvolin.buslive.api.IBusLiveApi
import com.fenvolin.buslive.model.BusTime
import com.fenvolin.buslive.model.NearByStation
import com.fenvolin.buslive.model.NearStationData
import com.fenvolin.buslive.model.StationLineInfo
import com.fenvolin.buslive.utils.BusUtil
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil

/**
 *    desc   : 附近车站
 */
class NearByStationViewModel(mApplication: Application) :
    BaseViewModel(mApplication) {
    /**
     * Holds the latest result. It is null after a failed fix, a failed request or an empty reply;
     * otherwise it holds one entry per returned station, so a list set here is never empty.
     */
    var stationLiveData: MutableLiveData<List<NearStationData>> = MutableLiveData()
    private val mApi: IBusLiveApi =
        ApiClient.instance!!.get(IBusLiveApi::class)

    fun tryFetchNearBy() {
        // If getInstance returns null the safe call skips everything, and stationLiveData keeps
        // its previous value.
        LocationManager.getInstance()?.startLocation { callBack ->
            callBack.locationSuccess {
                // A null location ends here without a query or a LiveData update.
                it?.run {
                    queryNearbyStations(it.latitude, it.longitude)
                }
            }
            callBack.locationError { code, error ->
                ToastUtil.showShort("未获取到您的位置，请检查是否开启定位权限哦")
                // Clears the list so the screen can show its empty state; the error code and
                // message are not used.
                stationLiveData.value = null
            }
        }
    }

    /**
     * Also callable directly with known coordinates, which skips the location step.
     */
    fun queryNearbyStations(latitude: Double, longitude: Double) {
        val map = mutableMapOf<String, Any>()
        map["latitude"] = latitude
        map["longitude"] = longitude
        // Always sent as true alongside the coordinates.
        map["busShowFlag"] = true
        // debug builds query around a fixed test location
        if (AppConfig.IS_DEBUG) {
            map["latitude"] = 38.0576091
            map["longitude"] = 114.5108906
        }
        // The call runs through NetworkScheduler.compose before subscribeData; the second lambda
        // handles failures, the first handles the data.
        mApi.nearbyStation(
                BaseRequestParam().addCommonParamWithMap(
                    map
                )
            ).compose(NetworkScheduler.compose()).subscribeData(
            this, {
                // An empty reply yields null rather than an empty list, matching the failure
                // paths.
                if (it.isNullOrEmpty()) {
                    stationLiveData.value = null
                    return@subscribeData
                }
                val list = transData(it)
                stationLiveData.value = list
            },
            { data, error ->
                stationLiveData.value = null
            }
        )
    }

    /**
     * Builds one NearStationData per station, each carrying its lines and buses, then sorts the
     * whole list by distance.
     */
    private fun transData(nearStation: List<NearByStation>): ArrayList<NearStationData> {
        val list = arrayListOf<NearStationData>()
        for (station in nearStation) {
            // The summary text joins the line names through BusUtil; a station without lines gets
            // a fixed prompt instead.
            val lines =
                if (station.stationLines!!.isNotEmpty())
                    BusUtil.getBusLineNames(station.stationLines!!)
                else
                    "点击查看线路信息"

            val stationLineInfoDataList = arrayListOf<StationLineInfo>()
            // Each line becomes a StationLineInfo that also carries the station's own coordinates.
            for (data in station.stationLines!!) {
                val stationLineInfoData = StationLineInfo()
                stationLineInfoData.latitude = station.latitude
                stationLineInfoData.longitude = station.longitude
                stationLineInfoData.earlyHour = data.earlyHour
                stationLineInfoData.lastHour = data.lastHour
                stationLineInfoData.lineName = data.lineName
                stationLineInfoData.negativeEndStationName = data.negativeEndStationName
                stationLineInfoData.negativeLineId = data.negativeLineId
                stationLineInfoData.negativeNextStationName = data.negativeNextStationName
                stationLineInfoData.negativeStopsFromCurrentStation = data.negativeStopsFromCurrentStation
                stationLineInfoData.positiveEndStationName = data.positiveEndStationName
                stationLineInfoData.positiveLineId = data.positiveLineId
                stationLineInfoData.positiveNextStationName = data.positiveNextStationName
                stationLineInfoData.positiveStopsFromCurrentStation = data.positiveStopsFromCurrentStation

                // The bus list is assigned only when buses exist; otherwise the field keeps the
                // StationLineInfo default.
                if (data.positiveBusList != null && data.positiveBusList!!.isNotEmpty()) {
                    val positiveBusList = arrayListOf<BusTime>()
                    // Each BusTime is copied field by field into a new object, so the view data
                    // shares no bus objects with the response.
                    for (busTime in data.positiveBusList!!) {
                        val busTimeOnLine = BusTime()
                        busTimeOnLine.arrived = busTime.arrived
                        busTimeOnLine.busId = busTime.busId
                        busTimeOnLine.busOrder = busTime.busOrder
                        busTimeOnLine.busType = busTime.busType
                        busTimeOnLine.latitude = busTime.latitude
                        busTimeOnLine.longitude = busTime.longitude
                        busTimeOnLine.preTime = busTime.preTime
                        busTimeOnLine.rate = busTime.rate
                        positiveBusList.add(busTimeOnLine)
                    }
                    stationLineInfoData.positiveBusList = positiveBusList
                }

                // The same copy is repeated for the negative direction, which is handled
                // independently of the positive one.
                if (data.negativeBusList != null && data.negativeBusList!!.isNotEmpty()) {
                    val negativeBusList = arrayListOf<BusTime>()
                    for (busTime in data.negativeBusList!!) {
                        val busTimeOnLine = BusTime()
                        busTimeOnLine.arrived = busTime.arrived
                        busTimeOnLine.busId = busTime.busId
                        busTimeOnLine.busOrder = busTime.busOrder
                        busTimeOnLine.busType = busTime.busType
                        busTimeOnLine.latitude = busTime.latitude
                        busTimeOnLine.longitude = busTime.longitude
                        busTimeOnLine.preTime = busTime.preTime
                        busTimeOnLine.rate = busTime.rate
                        negativeBusList.add(busTimeOnLine)
                    }
                    stationLineInfoData.negativeBusList = negativeBusList
                }
                stationLineInfoDataList.add(stationLineInfoData)
            }
            // AMapUtils returns metres as a float. The origin is LocationManager's stored
            // position, not the latitude and longitude passed to queryNearbyStations.
            val distance = AMapUtils.calculateLineDistance(
                LatLng(
                    LocationManager.mLatitude,
                    LocationManager.mLongitude
                ), LatLng(station.latitude, station.longitude)
            )

            val data = NearStationData()
            data.stationLineInfoDataList = stationLineInfoDataList
            data.lines = lines
            // toInt truncates, so 152.8 m becomes 152.
            data.distance = distance.toInt()
            data.stationName = station.stationName
            data.stationId = station.stationId
            data.latitude = station.latitude
            data.longitude = station.longitude
            list.add(data)
        }
        // Ascending by distance: stations at 300 and 120 come out as 120, then 300.
        list.sortWith(Comparator { n1, n2 ->
            n1.distance - n2.distance
        })
        return list
    }

}
