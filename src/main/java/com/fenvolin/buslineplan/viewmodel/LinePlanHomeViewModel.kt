/*
 * Backs the line-plan home screen with observable state: an expand flag, locally stored travel
 * history, and exactly two commonly-used address slots. History is read and wiped through the
 * PlanHistoryDatabase DAO inside launch blocks. Addresses come from IBusLineApi and are trimmed or
 * padded to two entries. commonlyAddressClick relies on showAddress: a filled slot publishes its
 * location as a PoiItem on the PICK_LOCATION bus, and an empty slot routes to login or to the
 * address list.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.api.IBusLineApi
import com.fenvolin.buslineplan.db.PlanHistoryDatabase
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.buslineplan.model.TravelHistory
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler

import java.util.ArrayList

class LinePlanHomeViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val mApi: IBusLineApi = ApiClient.getInstance()!!.createRetrofit(IBusLineApi::class)

    var isExpanded = MutableLiveData(false)
    var travelHistoryList: MutableLiveData<List<TravelHistory>> ?= MutableLiveData()
    val showAddress = MutableLiveData<List<CommonlyAddress?>>()

    fun getSearchHistory() {
        launch {
            travelHistoryList?.apply {
                // postValue lets the DAO result reach observers from whatever thread launch runs
                // this block on.
                postValue(PlanHistoryDatabase.getInstance(mApplication).travelHistoryDao().getAllTravelHistory())
            }
        }
    }

    fun clearHistory() {
        launch {
            PlanHistoryDatabase.getInstance(mApplication).travelHistoryDao().deleteAllTravelHistory()
            // Observers receive null, not an empty list, after a clear, so they must handle null.
            travelHistoryList?.value = null
        }
    }

    fun getCommonlyAddressList() {
        mApi.commonlyAddressList(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose())
            .subscribeData(this, success = {
                val homeAddressLists: List<CommonlyAddress> = ArrayList()
                // Always show two slots; empty slots are null
                showAddress.value = if (it.isNullOrEmpty()) {
                    mutableListOf(null,null)
                } else if (it.size >= 2) {
                    // For example, three addresses keep only the first two, and one address
                    // becomes [address, null] in the next branch.
                    it.subList(0, 2).toMutableList()
                } else if (it.size == 1) {
                    val list = ArrayList<CommonlyAddress?>()
                    list.add(it[0])
                    list.add(null)
                    list
                } else mutableListOf(null,null)
            })
    }

    fun toggleExpand() {
        // isExpanded starts as false, so the value is non-null unless something assigns null.
        isExpanded.value = !isExpanded.value!!
    }

    fun commonlyAddressClick(index: Int) {
        // This is also true before the addresses load, because a null showAddress value makes the
        // whole expression null. Once two slots are set, an index other than 0 or 1 throws.
        if (showAddress.value?.get(index) == null) {
            if (!UserInfoManager.isLogin()) {
                ARouter.getInstance().build("/user_center/LoginActivity").navigation()
            } else {
                ARouter.getInstance().build("/bus_line_plan/addressList").navigation()
            }
        } else {
            val address = showAddress.value?.get(index)
            LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).value =
                PoiItem(
                    null,
                    LatLonPoint(address!!.latitudeInfo!!.toDouble(), address.longitudeInfo!!.toDouble()),
                    address.locationName,
                    address.locationDetail
                )
        }
    }
}
