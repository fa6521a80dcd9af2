/*
 * Declares Retrofit endpoints for the home screen's content list, content detail and
 * operating-space list, each returning an Observable of ApiHomeResponse.
 */
package com.fenvolin.code.api

import com.fenvolin.common.model.HomeNewsList
import com.fenvolin.common.model.HomeOperateDetail
import com.fenvolin.common.model.HomeOperateSpace
import com.fenvolin.common.network.ApiHomeResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface INewHomeApi {

    //cms接口，获取活动列表：资讯中心
    @POST("/app/home/content/list")
    fun homeNewsListData(@Body params: MutableMap<String, Any>): Observable<ApiHomeResponse<HomeNewsList>>

    /**
     * Each map entry is sent as a query parameter rather than in a body.
     */
    @GET("/app/home/content/detail")
    fun homeNewsDetailData(@QueryMap params: MutableMap<String, Any>): Observable<ApiHomeResponse<HomeOperateDetail>>

    /**
     * 运营位列表【广告】
     */
    @POST("app/home/operateSpace/list")
    fun homeOperateData(@Body params: MutableMap<String, Any>): Observable<ApiHomeResponse<HomeOperateSpace>>
}
