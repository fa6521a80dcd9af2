/*
 * Runs a keyword search for bus lines and publishes the matching lines through LiveData. search
 * sends the keyword as a request parameter and registers the subscription through addSubscribe;
 * SearchSubscriber then writes the result list, or null on failure, into mSearchResultLiveData.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.fenvolin.buslive.api.IBusLiveApi
import com.fenvolin.buslive.model.SearchResponse
import com.fenvolin.buslive.model.SearchedLine
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.common.network.NetworkScheduler

import io.reactivex.rxjava3.observers.DisposableObserver

class BusRoutesViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    var mSearchResultLiveData: MutableLiveData<List<SearchedLine>>? = MutableLiveData<List<SearchedLine>>()

    /**
     * The !! throws during construction if getInstance() or createRetrofit returns null.
     */
    private val mApi: IBusLiveApi = ApiClient.getInstance()?.createRetrofit (IBusLiveApi::class.java)!!

    fun search(keyWord: String) {
        addSubscribe(mApi.searchLine(BaseRequestParam()
                .addCommonParamWithMap(mutableMapOf("keyword" to keyWord)))
                .compose(NetworkScheduler.compose())
                .subscribeWith(SearchSubscriber()))
    }
    private inner class SearchSubscriber : DisposableObserver<ApiResponse<SearchResponse>>() {
        override fun onNext(t: ApiResponse<SearchResponse>) {
            // A response whose data is null also publishes null, the same value onError sets.
            mSearchResultLiveData?.value = t.data?.searchedLineList
        }

        override fun onError(e: Throwable) {
            // The throwable is dropped; observers only see null.
            mSearchResultLiveData?.value = null
        }

        override fun onComplete() {}
    }
}
