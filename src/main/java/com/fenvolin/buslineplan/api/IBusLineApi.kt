/*
 * Retrofit interface for the bus service's POST endpoints: listing, saving, updating, deleting and
 * pinning the user's frequently used addresses, exchanging parameters for a line id, and fetching
 * line details. Each call returns an RxJava Observable wrapping ApiResponse. Map bodies carry
 * @JvmSuppressWildcards so Retrofit sees Map<String, Object> rather than a wildcard type it cannot
 * serialize.
 */
package com.fenvolin.buslineplan.api

import com.fenvolin.buslive.model.BusLineIdRes
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.buslive.model.LineDetailResponse
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IBusLineApi : ICommonApi {

    companion object{
        /**
         * Every URL below spells out this prefix literally rather than referencing it, so editing
         * it alone does not move any endpoint.
         */
        const val PATH = "app/v2/bus"
    }


    /**
     * 获取常用地址列表
     */
    @POST("app/v2/bus/oftenUseLocation/list")
    fun commonlyAddressList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<List<CommonlyAddress>>>


    /**
     * 保存常用地址
     */
    @POST("app/v2/bus/oftenUseLocation/save")
    fun commonlyAddressSave(@Body params: CommonlyAddress): Observable<ApiResponse<Any>>

    /**
     * 更新常用地址
     */
    @POST("app/v2/bus/oftenUseLocation/update")
    fun commonlyAddressUpdate(@Body params: CommonlyAddress): Observable<ApiResponse<Any>>

    /**
     * 删除常用地址
     */
    @POST("app/v2/bus/oftenUseLocation/delete")
    fun commonlyAddressDelete(@Body params: CommonlyAddress): Observable<ApiResponse<Any>>

    /**
     * 置顶常用地址
     */
    @POST("app/v2/bus/oftenUseLocation/setTop")
    fun commonlyAddressTop(@Body params: CommonlyAddress): Observable<ApiResponse<Any>>

    /**
     * 换取线路id
     */
    @POST("app/v2/bus/new/exchangeId")
    fun getBusLineId(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<BusLineIdRes>>

    /**
     * Fetches line details as LineDetailResponse; the caller chooses the body's keys.
     */
    @POST("app/v2/bus/new/line")
    fun lineDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<LineDetailResponse>>

}
