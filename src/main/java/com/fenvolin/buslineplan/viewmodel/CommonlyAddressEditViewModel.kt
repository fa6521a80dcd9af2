/*
 * Backs a screen for adding or editing a commonly used address: the user picks a location from a
 * POI keyword search, from stored search history or from the device's current position, and that
 * pick is then saved or updated on the server. Search results and history both flow through
 * searchPoiResult, and the boolean in each PoiListModel tells them apart. pickedLocation is the
 * state shared by the pick methods and addOrEditCommonlyAddress, so one pick method must run
 * before saving.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fenvolin.buslineplan.api.IBusLineApi
import com.fenvolin.buslineplan.db.PlanHistoryDatabase
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.buslineplan.model.PoiListModel
import com.fenvolin.buslineplan.model.SearchPoiHistory
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil

class CommonlyAddressEditViewModel(mApplication: Application) :
    BaseViewModel(mApplication), PoiSearch.OnPoiSearchListener {
    /**
     * Retrofit service used only by addOrEditCommonlyAddress for the save and update requests.
     */
    private var mApi = ApiClient.instance!!.createRetrofit(IBusLineApi::class)

    /**
     * Set by pickLocation or getCurrentLocation. addOrEditCommonlyAddress dereferences it with !!,
     * so it must be non-null before saving.
     */
    var pickedLocation: PoiItem? = null
    var remark: String? = null
    /**
     * History is posted with the flag true and live search results with false. After
     * clearPoiHistory it holds a model whose data is null.
     */
    var searchPoiResult = MutableLiveData<PoiListModel>()
    val addressName = MutableLiveData<String>()
    /**
     * Receives true only when a location fix succeeds. Errors post nothing.
     */
    val locationLiveData = MutableLiveData<Boolean>()

    fun poiSearch(keyWord: String) {
        // An empty keyword shows the stored history instead of running a search.
        if (keyWord.isEmpty()) {
            getPoiHistory()
            return
        }
        // Queries with an empty type string and a fixed city, asking for the first page of at most
        // 20 results.
        val query = PoiSearch.Query(keyWord, "", "石家庄")
        query.pageSize = 20
        query.pageNum = 1
        val poiSearch = PoiSearch(mApplication, query)
        // Results arrive asynchronously in onPoiSearched on this ViewModel.
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }


    fun getPoiHistory() {
        launch {
            val searchHistoryList = PlanHistoryDatabase.getInstance(mApplication)
                .searchPoiHistoryDao().getAllSearchPoiHistory()
            // Rebuilds each stored row as a PoiItem with an empty id, mapping address back to
            // title and addressName back to snippet, which is the reverse of addPoiHistory.
            searchPoiResult.value = PoiListModel(true, searchHistoryList?.map {
                PoiItem(
                    "", LatLonPoint(
                        it.lat, it.lng
                    ), it.address, it.addressName
                )
            })
        }
    }

    fun clearPoiHistory() {
        launch {
            val searchPoiHistoryDao =
                PlanHistoryDatabase.getInstance(mApplication)
                    .searchPoiHistoryDao()
            searchPoiHistoryDao.deleteAllSearchPoiHistory()
            // Publishes null data so observers can show an empty list once the rows are deleted.
            searchPoiResult.setValue(PoiListModel(data = null))
        }
    }

    private fun addPoiHistory(record: PoiItem) {
        val currentHistory = SearchPoiHistory()
        currentHistory.address = record.title
        currentHistory.addressName = record.snippet
        currentHistory.lat = record.latLonPoint.latitude
        currentHistory.lng = record.latLonPoint.longitude
        // The time of this pick is stored as lastQueryTimes.
        currentHistory.lastQueryTimes = System.currentTimeMillis()
        // The insert runs in a coroutine, so pickLocation returns before the row is written.
        launch {
            val searchPoiHistoryDao =
                PlanHistoryDatabase.getInstance(mApplication)
                    .searchPoiHistoryDao()
            searchPoiHistoryDao.insert(currentHistory)
        }
    }


    fun addOrEditCommonlyAddress(type: Int, commonlyAddress: CommonlyAddress?, block: () -> Unit) {
        // A null argument means create a new address. Only creation applies type, cityName and
        // cityCode, and an update keeps the existing values for those.
        if (commonlyAddress == null) {
            val address = CommonlyAddress()
            address.locationType = type
            address.locationName = pickedLocation!!.title
            address.locationDetail = pickedLocation!!.snippet
            address.latitudeInfo = pickedLocation!!.latLonPoint.latitude.toString()
            address.longitudeInfo = pickedLocation!!.latLonPoint.longitude.toString()
            address.cityName = pickedLocation!!.cityName
            address.cityCode = pickedLocation!!.cityCode
            // Common request fields are filled in just before each request.
            addBaseRequestParam(address)
            mApi.commonlyAddressSave(address)
                .compose(NetworkScheduler.compose())
                .subscribeData(this, {
                    ToastUtil.showShort("已添加常用地址")
                    // The callback runs only from the success lambda, so a failed request neither
                    // shows the toast nor calls block.
                    block()
                })
        } else {
            commonlyAddress.locationName = pickedLocation!!.title
            commonlyAddress.locationDetail = pickedLocation!!.snippet
            commonlyAddress.latitudeInfo = pickedLocation!!.latLonPoint.latitude.toString()
            commonlyAddress.longitudeInfo = pickedLocation!!.latLonPoint.longitude.toString()
            addBaseRequestParam(commonlyAddress)
            mApi.commonlyAddressUpdate(commonlyAddress)
                .compose(NetworkScheduler.compose())
                .subscribeData(this, {
                    ToastUtil.showShort("已修改常用地址")
                    block()
                })
        }
    }

    fun pickLocation(item: PoiItem) {
        pickedLocation = item
        // Every explicit pick is also recorded in search history.
        addPoiHistory(item)
    }

    fun getCurrentLocation() {
        LocationManager.getInstance()?.startLocation {
            it.locationSuccess {
                // Uses aoiName as both title and snippet, so the saved name and detail come out
                // the same.
                pickedLocation = PoiItem(
                    null,
                    LatLonPoint(it!!.latitude, it.longitude),
                    it.aoiName,
                    it.aoiName
                )
                // postValue may be called from any thread. Observers see true after pickedLocation
                // has been assigned.
                locationLiveData.postValue(true)
            }
            // Failures are only logged, and pickedLocation keeps its previous value.
            it.locationError { code, msg ->
                msg?.d()
            }
        }
    }

    override fun onPoiSearched(poiResult: PoiResult?, code: Int) {
        // On any other code a toast is shown and searchPoiResult keeps its last value.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            val searchResults = poiResult!!.pois
            searchPoiResult.setValue(PoiListModel(false, searchResults))
        } else {
            ToastUtil.showShort("Poi搜索失败")
        }
    }

    /**
     * Single-item lookups are never started here, so this callback does nothing.
     */
    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }


    /**
     * Fills the shared request fields from cached device data and the clock. Login fields are set
     * only when a user is logged in and are otherwise left as they were.
     */
    fun addBaseRequestParam(commonlyAddress: CommonlyAddress) {
        commonlyAddress.jalrodexAppId = "YOUR_APP_ID"
        commonlyAddress.appKey = "YOUR_APP_ID"
        commonlyAddress.timeRequest = System.currentTimeMillis()
        commonlyAddress.versionName = "2.2.1"
        commonlyAddress.versionCode = "223"
        commonlyAddress.phoneVersion = CacheDataUtil.phoneVersion
        commonlyAddress.phoneModel = CacheDataUtil.phoneModel
        commonlyAddress.phoneManufacturer = CacheDataUtil.phoneManufacturer
        commonlyAddress.deviceType = 1
        if (UserInfoManager.isLogin()) {
            val loginInfo = UserInfoManager.getLoginInfo()
            commonlyAddress.loginAccountId = loginInfo?.loginAccount?.loginAccountId
            commonlyAddress.loginToken = loginInfo?.loginToken
            commonlyAddress.loginName = loginInfo?.loginAccount?.loginName
        }
        // A missing push token is sent as an empty string.
        commonlyAddress.pushToken = (CacheDataUtil.getPushToken() ?: "")
        commonlyAddress.deviceId = CacheDataUtil.deviceID
    }
}
