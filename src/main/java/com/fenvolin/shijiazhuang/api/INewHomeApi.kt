/*
 * Retrofit service for the newer home screen, whose responses are wrapped in ApiHomeResponse
 * rather than ApiResponse; two calls POST a JSON body and one uses GET.
 */
package com.fenvolin.shijiazhuang.api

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


    /**
     * 新版首页运营数据
     * */
    @POST("app/home/operateSpace/list")
    fun homeOperateData(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiHomeResponse<HomeOperateSpace>>

    /**
     * 新版首页资讯列表
     * */
    @POST("app/home/content/list")
    fun homeNewsListData(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiHomeResponse<HomeNewsList>>

    /**
     * 新版首页资讯详情
     * */
    @GET("app/home/content/detail")
    fun homeNewsDetailData(@QueryMap params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiHomeResponse<HomeOperateDetail>>


}
