/*
 * Backs a bus search screen by combining results from the app's server API with point-of-interest
 * results from the AMap POI search, and by keeping a per-key search history in a local database.
 * search() fetches lines and stations, runs a POI query in the same chain and caches the combined
 * SearchData in mCurrentSearchData. seachPoi() reuses that cache: it either queries POIs at once
 * or, while the cache is still empty, waits on a one-shot listener that search()'s observer calls.
 * Results are narrowed to entries whose line number or station name contains the keyword and are
 * then published through LiveData. History writes go through saveToDb(), which inserts the entry,
 * trims the table and broadcasts an update event.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fenvolin.buslive.api.IBusLiveApi
import com.fenvolin.buslive.db.SearchHistoryDatabase
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.buslive.model.SearchData
import com.fenvolin.buslive.model.SearchHistory
import com.fenvolin.buslive.model.SearchedLine
import com.fenvolin.buslive.model.SearchedStation
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

/**
 * Observers read results only from the three public LiveData fields; mCurrentSearchData and
 * mSearchDataListner are shared between search() and seachPoi().
 */
class SearchViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    companion object {
        private const val APP_KEY = "YOUR_APP_KEY"
    }

    private val mApi = ApiClient.instance?.createRetrofit(IBusLiveApi::class.java)!!
    var mSearchHistoryLiveData: MutableLiveData<List<SearchHistory>> = MutableLiveData()
    var mUserAddressLiveData: MutableLiveData<List<CommonlyAddress?>> =
        MutableLiveData<List<CommonlyAddress?>>()
    var mSearchResultLiveData: MutableLiveData<SearchData> = MutableLiveData()
    /**
     * Set to null when search() starts and filled inside its map step, so a null value here means
     * the server result is not ready yet.
     */
    private var mCurrentSearchData: SearchData? = null
    /**
     * One-shot hook set by seachPoi() and cleared by itself on its first success or failure
     * callback.
     */
    private var mSearchDataListner: OnSearchDataListner? = null



    /**
     * Loads the stored history for APP_KEY off the main thread and delivers it on the main thread.
     */
    fun getSearchHistory() {
        addSubscribe(
            SearchHistoryDatabase.getInstance(mApplication)
                .searchHistoryDao()
                .getSearchHistoryByAppKey(APP_KEY).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableSingleObserver<List<SearchHistory>>() {
                    override fun onSuccess(t: List<SearchHistory>) {
                        mSearchHistoryLiveData.value = t
                    }

                    // Observers receive null on a database error, so they must handle a null list
                    // as well as an empty one.
                    override fun onError(e: Throwable) {
                        mSearchHistoryLiveData.value = null
                    }
                })
        )

    }

    /**
     * Clears the cache first, so a seachPoi() call made before this request finishes waits for it
     * instead of using stale data.
     */
    fun search(keyWord: String) {
        mCurrentSearchData = null
        addSubscribe(mApi.search(
            BaseRequestParam().addCommonParamWithMap(
                mutableMapOf(
                    "keyword" to keyWord
                )
            )
        ).map { response ->
            val searchData = SearchData()
            // Blocking POI lookup in the fixed city, first page of 20, run inside the same map
            // step as the server response.
            val query = PoiSearch.Query(keyWord, "", "石家庄")
            query.pageSize = 20
            query.pageNum = 1
            val poiSearch = PoiSearch(BaseApp.appContext, query)
            val result: PoiResult = poiSearch.searchPOI()
            searchData.poiList = result.pois
            searchData.lineList = response.data?.searchedLineList
            searchData.stationList = response.data?.searchedStationList
            // Cached before delivery so that a later seachPoi() call can replace only the POI part
            // and keep the server lines and stations.
            mCurrentSearchData = searchData
            searchData
        }.compose(NetworkScheduler.compose()).subscribeWith(object :
            DisposableObserver<SearchData>() {
            override fun onNext(t: SearchData) {
                // The pending seachPoi() hook runs before the LiveData update, so its POI query
                // starts from the freshly cached data.
                mSearchDataListner?.onSuccess(t)
                mSearchResultLiveData.value = t

            }

            override fun onError(e: Throwable) {
                // A null message is passed on as an empty string.
                mSearchDataListner?.onFailed(e.localizedMessage ?: "")
                mSearchResultLiveData.value = null
            }

            override fun onComplete() {

            }

        })
        );
    }

    /**
     * Refreshes only the POI part of the cached result asynchronously, then publishes a
     * keyword-filtered copy.
     */
    fun seachPoi(keyWord: String) {
        val query = PoiSearch.Query(keyWord, "", "石家庄")
        query.pageSize = 20
        query.pageNum = 1
        val poiSearch = PoiSearch(BaseApp.appContext, query)
        val listener = object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult, errorCode: Int) {
                // On any non-success code the POI list is cleared, while the cached lines and
                // stations are kept and still filtered.
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    mCurrentSearchData?.poiList = poiResult.pois
                } else {
                    mCurrentSearchData?.poiList = null
                }
                filterData(keyWord, mCurrentSearchData)

                mSearchResultLiveData.value = filterData(keyWord, mCurrentSearchData)
            }

            override fun onPoiItemSearched(poiItem: PoiItem, i: Int) {

            }

        }
        poiSearch.setOnPoiSearchListener(listener)
        // With data already cached the query starts now; otherwise it is deferred until search()
        // reports success or failure.
        if (mCurrentSearchData != null) {
            poiSearch.searchPOIAsyn()
        } else {
            // Start the POI search once the running server search has finished
            mSearchDataListner = object : OnSearchDataListner {
                override fun onSuccess(searchData: SearchData) {
                    mSearchDataListner = null
                    poiSearch.searchPOIAsyn()
                }

                // The query also runs after a failed server search; mCurrentSearchData is then
                // null, so the callback publishes an empty SearchData.
                override fun onFailed(error: String) {
                    mSearchDataListner = null
                    poiSearch.searchPOIAsyn()
                }

            }
        }
    }

    /**
     * Returns a new SearchData: the POI list is carried over unchanged, while stations and lines
     * are kept only if their name or number contains the keyword after both are upper-cased with
     * the default locale.
     */
    private fun filterData(keyWord: String, originalData: SearchData?): SearchData {
        val result = SearchData()
        if (originalData == null) {
            // Null input yields an object with every list unset rather than null.
            return result
        }
        result.poiList = originalData.poiList
        val stationList = originalData.stationList
        val lineList = originalData.lineList
        if (!stationList.isNullOrEmpty()) {
            val resultStationList: MutableList<SearchedStation> = ArrayList()
            stationList.forEach {
                // Example: keyword "k1" upper-cases to "K1", which matches the line numbers "K1"
                // and "K10" but not "1K".
                if (it.stationName?.uppercase(Locale.getDefault())!!
                        .contains(keyWord.uppercase(Locale.getDefault()))
                ) {
                    resultStationList.add(it)
                }
            }
            result.stationList = resultStationList
        }
        // A null or empty source list leaves the matching result list unset instead of making it
        // an empty list.
        if (!lineList.isNullOrEmpty()) {
            val resultLineList: MutableList<SearchedLine> = ArrayList()
            lineList.forEach {
                if (it.lineNum?.uppercase(Locale.getDefault())!!
                        .contains(keyWord.uppercase(Locale.getDefault()))
                ) {
                    resultLineList.add(it)
                }
            }
            result.lineList = resultLineList
        }
        return result
    }



    /**
     * Publishes exactly two address slots, padding with null where the server returns fewer.
     */
    fun getUserAddressList() {

        var observable = mApi.commonlyAddressList(
            BaseRequestParam().addCommonParamWithMap()
        ).compose(NetworkScheduler.compose())
        observable.subscribeData(this,
            { data: List<CommonlyAddress>? ->
                val addressList = mutableListOf<CommonlyAddress?>()
                if (data.isNullOrEmpty()) {
                    addressList.add(null)
                    addressList.add(null)
                } else {
                    // Example: three addresses become the first two; one address becomes [address,
                    // null]; none becomes [null, null].
                    if (data.size >= 2) {
                        addressList.addAll(data.subList(0, 2))
                    } else if (data.size == 1) {
                        addressList.add(data.get(0))
                        addressList.add(null)
                    } else {
                        addressList.add(null)
                        addressList.add(null)
                    }
                }
                mUserAddressLiveData.value = addressList
            })

    }

    /**
     * Saves a tapped line as a history entry of type 1, described as "start - end" and keyed by
     * the line id.
     */
    fun saveLine(line: SearchedLine) {
        val searchHistory = SearchHistory()
        searchHistory.type = 1
        searchHistory.appKey = APP_KEY
        searchHistory.desc = String.format("%s - %s", line.startStation, line.endStation)
        searchHistory.startTime = line.startTime
        searchHistory.endTime = line.endTime
        // The id is required here; a null lineId throws before anything is saved.
        searchHistory.id = line.lineId!!
        searchHistory.keyWord = line.lineNum
        searchHistory.title = line.lineNum
        searchHistory.searchTime = System.currentTimeMillis()
        saveToDb(searchHistory)
    }

    /**
     * Stations use type 2, an empty description and their coordinates, keyed by the station id as
     * a string.
     */
    fun saveStation(searchedStation: SearchedStation) {
        val searchHistory = SearchHistory()
        searchHistory.type = 2
        searchHistory.appKey = APP_KEY
        searchHistory.desc = ""
        searchHistory.id = searchedStation.stationId.toString()
        searchHistory.keyWord = searchedStation.stationName
        searchHistory.title = searchedStation.stationName
        searchHistory.longitude = searchedStation.longitude
        searchHistory.latitude = searchedStation.latitude
        searchHistory.searchTime = System.currentTimeMillis()
        saveToDb(searchHistory)
    }

    /**
     * POI entries use type 3 and are keyed by their title, so two POIs with the same title get the
     * same id.
     */
    fun savePoiItem(poiItem: PoiItem) {
        val searchHistory = SearchHistory()
        searchHistory.type = 3
        searchHistory.appKey = APP_KEY
        searchHistory.desc = poiItem.adName
        searchHistory.id = poiItem.title
        searchHistory.keyWord = poiItem.title
        searchHistory.title = poiItem.title
        searchHistory.longitude = poiItem.latLonPoint.longitude
        searchHistory.latitude = poiItem.latLonPoint.latitude
        searchHistory.searchTime = System.currentTimeMillis()
        saveToDb(searchHistory)
    }

    /**
     * Re-saves an existing entry with the current time so it goes through the same insert, trim
     * and broadcast as a new one.
     */
    fun updateHistory(history: SearchHistory) {
        history.searchTime = System.currentTimeMillis()
        saveToDb(history)
    }

    /**
     * Deletes every history row for APP_KEY on the io scheduler and announces the change on the
     * shared update channel.
     */
    fun cleanHistory() {
        addSubscribe(Single.fromCallable {
            SearchHistoryDatabase.getInstance(mApplication).searchHistoryDao()
                .deleteAllByAppKey(APP_KEY)
            LiveDataBus.getInstance()
                .with("SEARCH_HISTORY_UPDATE", Boolean::class.java).postValue(true)


            return@fromCallable true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe())
    }

    /**
     * Insert, trim and broadcast run in this order on one io-thread callable, so the new row is
     * already in the table when deleteAboveLimit runs and listeners reload only after both writes.
     */
    private fun saveToDb(searchHistory: SearchHistory) {
        addSubscribe(Single.fromCallable {
            SearchHistoryDatabase.getInstance(mApplication).searchHistoryDao()
                .insert(searchHistory)
            SearchHistoryDatabase.getInstance(mApplication).searchHistoryDao()
                .deleteAboveLimit(APP_KEY)
            // postValue is used because this runs on a background thread rather than the main
            // thread.
            LiveDataBus.getInstance()
                .with("SEARCH_HISTORY_UPDATE", Boolean::class.java).postValue(true)
            return@fromCallable true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe())
    }
}
