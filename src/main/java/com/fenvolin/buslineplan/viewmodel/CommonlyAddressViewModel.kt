/*
 * Loads and deletes a user's saved addresses through a Retrofit API and hands the results to
 * observers through LiveData. Each request goes through NetworkScheduler.compose() and
 * subscribeData, which takes this view model and a success callback; the list request also takes
 * an error callback. Before a delete is sent, the address object itself is stamped with app,
 * device and login fields, so the caller's object is changed.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.fenvolin.buslineplan.api.IBusLineApi
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil

class CommonlyAddressViewModel(
    mApplication: Application
) : BaseViewModel(mApplication) {

    /**
     * Holds the latest list, and is set to null when the list request fails, so observers see
     * failure as null rather than as an empty list.
     */
    val commonlyAddressList = MutableLiveData<List<CommonlyAddress>?>()
    /**
     * Deletion posts null here, so the value carries no address; the emission itself is what marks
     * that the delete finished.
     */
    val deleteOrSetTopEvent = MutableLiveData<CommonlyAddress?>()
    /**
     * Created once per view model; the !! throws if ApiClient.instance is null at construction.
     */
    private var mApi = ApiClient.instance!!.createRetrofit(IBusLineApi::class)


    /**
     * 获取常用地址列表
     */
    fun getCommonlyAddressList_2() {
        // Sends only the common parameter map, and on success the returned list replaces the old
        // one as a whole.
        mApi.commonlyAddressList(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose()).subscribeData(
            this,
            { commonlyAddressList.value = it },
            { _: String, _: String ->
                commonlyAddressList.value = null
            }
        )
    }

    /**
     * 删除常用地址
     */
    fun deleteAddress(pickAddress: CommonlyAddress) {
        // Runs before the request so that the stamped fields go out with the address body.
        addBaseRequestParam(pickAddress)
        mApi.commonlyAddressDelete(pickAddress)
            .compose(NetworkScheduler.compose()).subscribeData(
            this,
            {
                ToastUtil.showShort("已删除常用地址")
                deleteOrSetTopEvent.value = null
            }
        )
    }

    fun setAddressTop(pickAddress: CommonlyAddress?, topStatus: String) {
    }

    /**
     * Writes the request fields straight onto the given address and overwrites any values it
     * already had.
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
        // When logged out, the login fields keep whatever values the object already had.
        if (UserInfoManager.isLogin) {
            val loginInfo = UserInfoManager.getLoginInfo()
            commonlyAddress.loginAccountId = loginInfo?.loginAccount?.loginAccountId
            commonlyAddress.loginToken = loginInfo?.loginToken
            commonlyAddress.loginName = loginInfo?.loginAccount?.loginName
        }
        // Falls back to an empty string when no push token is cached.
        commonlyAddress.pushToken = CacheDataUtil.getPushToken() ?: ""
        commonlyAddress.deviceId = CacheDataUtil.deviceID
    }
}
