/*
 * Declares the bus endpoints as Retrofit POST calls, and each returns an RxJava 3 Observable of
 * ApiResponse wrapping that endpoint's model. All but one take a loosely typed map that is
 * serialized as the request body; the favourites call takes a FavoriteLinesRealTimeDataRequest
 * instead. search and searchLine both decode into SearchResponse. Retrofit's Observables are cold,
 * so no request is sent until a caller subscribes, and callers choose the threading and error
 * handling.
 */
package com.fenvolin.buslive.api

import com.fenvolin.buslive.model.BusLineIdRes
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.buslive.model.FavoriteLinesRealTimeData
import com.fenvolin.buslive.model.FavoriteLinesRealTimeDataRequest
import com.fenvolin.buslive.model.LineDetailResponse
import com.fenvolin.buslive.model.NearByStation
import com.fenvolin.buslive.model.NewBusRealDataRes
import com.fenvolin.buslive.model.SearchCarData
import com.fenvolin.buslive.model.SearchResponse
import com.fenvolin.buslive.model.StationDetail
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IBusLiveApi : ICommonApi {
    companion object {
        /**
         * This prefix goes before every path below. Because each path starts with a slash,
         * Retrofit resolves it from the root of the base URL's host and drops any path segment the
         * base URL has.
         */
        const val PATH = "/bus"
    }


    /**
     * 获取线路实时播报
     *
     */
    @POST("$PATH/line")
    fun lineDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LineDetailResponse>>

    /**
     * 获取站点实时播报
     *
     */
    @POST("$PATH/station")
    fun stationDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<StationDetail>>

    /**
     * 附近站点列表
     *
     */
    @POST("$PATH/nearyBy")
    fun nearbyStation(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<NearByStation>>>

    /**
     * 搜索线路
     *
     */
    @POST("$PATH/search")
    fun search(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<SearchResponse>>

    /**
     * 精准搜车
     *
     */
    @POST("$PATH/customDetailByCarNo")
    fun searchCarNo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<SearchCarData>>

    /**
     * 搜索线路
     *
     */
    @POST("$PATH/searchLine")
    fun searchLine(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<SearchResponse>>

    /**
     * 获取线路ID
     *
     */
    @POST("$PATH/exchangeId")
    fun getBusLineId(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<BusLineIdRes>>

    /**
     * 指定站点和线路的实时到站数据
     *
     */
    @POST("$PATH/detailDistanceData")
    fun newDetailDataSync(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<NewBusRealDataRes>>

    /**
     * 获取收藏的线路的实时数据
     *
     */
    @POST("$PATH/favorites")
    fun favoriteRealTimeData(@Body favoriteLinesRequest: FavoriteLinesRealTimeDataRequest)
            : Observable<ApiResponse<List<FavoriteLinesRealTimeData>>>


    /**
     * 获取常用地址列表
     *
     */
    @POST("$PATH/oftenUseLocation/list")
    fun commonlyAddressList(@Body params: Map<String, @JvmSuppressWildcards Any?>)
            : Observable<ApiResponse<List<CommonlyAddress>>>

}
