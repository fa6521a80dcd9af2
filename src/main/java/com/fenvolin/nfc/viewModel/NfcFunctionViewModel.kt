/*
 * Wraps three NFC card server calls (preparing a read, reading with an APDU payload, and fetching
 * refunds) in NfcApi observables composed with NetworkScheduler.compose(). Each call posts its
 * outcome to its own LiveData for observers. Failures post null on the two read paths and false on
 * the refund path, so observers must treat those values as the failure signal.
 */
package com.fenvolin.nfc.viewModel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.nfc.api.NfcApi
import com.fenvolin.nfc.model.request.CardReadApduRequest
import com.fenvolin.nfc.model.request.CardRefundRequest
import com.fenvolin.nfc.model.response.CardPrepareReadInfo
import com.fenvolin.nfc.model.response.CardReadInfo

class NfcFunctionViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    var mRefundListLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var mPrePareReadLiveData: MutableLiveData<CardPrepareReadInfo> = MutableLiveData()
    var mReadLiveData: MutableLiveData<CardReadInfo> = MutableLiveData()

    /**
     * Created once per view model; the !! throws during construction if ApiClient.instance has not
     * been set up.
     */
    private val mApi: NfcApi = ApiClient.instance!!.createRetrofit(NfcApi::class)


    fun prepareRead() {
        // The request body holds only cardStruct = 2, the same value that cardRead sends.
        val map = mutableMapOf("cardStruct" to 2)
        val observable = mApi.prepareRead(map).compose(NetworkScheduler.compose())
        observable.subscribeData({
            mPrePareReadLiveData.postValue(it)
        }, { _, _ ->
            mPrePareReadLiveData.postValue(null)
        })
    }

    fun cardRead(apdu: CardReadApduRequest) {
        // Every field is fixed except inputAPDU, which carries the caller's apdu object as it is.
        val map = mutableMapOf(
            "cardStruct" to 2,
            "inputAPDU" to apdu,
            "orderSource" to 1,
            "businessType" to 2,
            "step" to 1
        )
        val observable = mApi.read(map).compose(NetworkScheduler.compose())
        observable.subscribeData({
            mReadLiveData.postValue(it)
        }, { _, it ->
            Log.d(TAG, "cardRead: $it")
            mReadLiveData.postValue(null)
        })
    }

    fun getRefundList(request: CardRefundRequest) {
        val observable = mApi.getNfcRefund(request).compose(NetworkScheduler.compose())
        // Unlike the two calls above, this overload also receives the view model itself. The
        // outcome is reduced to true or false, and the response body is discarded.
        observable.subscribeData(this, {
            mRefundListLiveData.postValue(true)
        }, { _, it ->
            mRefundListLiveData.postValue(false)
            Log.d(TAG, "getRefundList: $it")
        })
    }

}
