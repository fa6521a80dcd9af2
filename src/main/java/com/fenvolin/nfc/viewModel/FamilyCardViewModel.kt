/*
 * Drives the family card screens: each public method builds its request, sends one NfcApi call
 * through NetworkScheduler.compose(), and writes the outcome to its own LiveData. Success sets the
 * received value, so observers must treat a null value as the failure signal rather than as empty
 * data. The calls are independent and can be made in any order; a later result on the same
 * LiveData replaces the earlier one.
 */
package com.fenvolin.nfc.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.nfc.api.NfcApi
import com.fenvolin.nfc.model.request.FamilyCardId
import com.fenvolin.nfc.model.response.BindCardInfo
import com.fenvolin.nfc.model.response.CardAccountInfo
import com.fenvolin.nfc.model.response.FamilyCardInfo
import com.fenvolin.nfc.model.response.FamilyCardRecord

/**
 * Family cards: the list of cards the user has bound, finding a card's owner, binding and
 * unbinding, and a card's ride records. A failed call shows its message and posts null.
 */
class FamilyCardViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * One Retrofit-built NfcApi kept for the life of the view model and shared by all four calls.
     */
    private val mApi: NfcApi = ApiClient.getInstance().createRetrofit(NfcApi::class)

    /**
     * These are public vars; reassigning one detaches observers already registered on the old
     * instance.
     */
    var mFamilyCardListData = MutableLiveData<List<FamilyCardInfo>>()
    var mBindCardInfoData = MutableLiveData<BindCardInfo>()
    var mCardAccountData = MutableLiveData<CardAccountInfo>()
    var mFamilyRecordListData = MutableLiveData<List<FamilyCardRecord>>()

    fun getFamilyCardList() {
        mApi.getFamilyCardList(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose())
            .subscribeData(this, { mFamilyCardListData.value = it }, { _, msg -> failed(msg, mFamilyCardListData) })
    }

    /** bindType "1" binds the card, "0" unbinds it. */
    fun bindFamilyCard(cardNo: String?, idNo: String?, cardName: String?, bindType: String) {
        // Null arguments go out as empty strings, so the request always carries all four keys;
        // bindType is sent exactly as given.
        val params = mapOf("cardNo" to (cardNo ?: ""), "idNo" to (idNo ?: ""), "cardName" to (cardName ?: ""), "bindType" to bindType)
        mApi.bindFamilyCard(BaseRequestParam().addCommonParamWithMap(params))
            .compose(NetworkScheduler.compose())
            .subscribeData(this, { mBindCardInfoData.value = it }, { _, msg -> failed(msg, mBindCardInfoData) })
    }

    fun getFamilyCardSearch(cardNo: String) {
        mApi.getFamilyCardSearch(BaseRequestParam().addCommonParamWithMap(mapOf("cardNo" to cardNo)))
            .compose(NetworkScheduler.compose())
            .subscribeData(this, { mCardAccountData.value = it }, { _, msg -> failed(msg, mCardAccountData) })
    }

    fun getFamilyCardRecordList(id: String?) {
        // Unlike the other three calls, this one sends a FamilyCardId body without the common
        // parameters from BaseRequestParam.
        val request = FamilyCardId()
        request.familyCardId = id
        mApi.getFamilyCardRecordList(request)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, { mFamilyRecordListData.value = it }, { _, msg -> failed(msg, mFamilyRecordListData) })
    }

    /**
     * Writes through value, which LiveData allows only on the main thread, so this relies on
     * subscribeData's callbacks arriving there.
     */
    private fun <T> failed(msg: String, data: MutableLiveData<T>) {
        ToastUtils.showShort(msg)
        data.value = null
    }
}
