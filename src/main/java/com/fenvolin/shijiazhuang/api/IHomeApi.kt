/*
 * Retrofit service for the home screen: each method POSTs the caller's map as a JSON body and
 * returns a cold RxJava Observable wrapping the payload in ApiResponse. Nothing is sent until the
 * caller subscribes, and the caller unwraps ApiResponse itself. @JvmSuppressWildcards keeps the
 * value type as Object so Retrofit sees Map<String, Object> and not a wildcard type.
 */
package com.fenvolin.shijiazhuang.api

import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.HomeConfigResponse
import com.fenvolin.common.model.NewUserInfo
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface IHomeApi {

    /**
     * 获取首页配置信息
     * */
    @POST("app/v2/common/home/load")
    fun homeConfigData(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiResponse<HomeConfigResponse>>

    /**
     * 九宫格更多数据
     * */
    @POST("app/v2/common/home/more")
    fun nineMoreList(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiResponse<MutableList<ConfigBlock>>>

    /**
     * 获取最新的资讯列表
     * */
    @POST("app/common/v2/user/getMessageList")
    fun getMessageList(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiResponse<MutableList<ConfigBlock>>>

    /**
     * 获取最新的资讯列表
     * */
    @POST("app/common/v2/user/getCommonMsgList")
    fun newsList(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiResponse<MutableList<ConfigBlock>>>

    /**
     * Posts to the same path and expects the same payload type as newsList, so the two calls
     * differ only in the params the caller supplies.
     */
    @POST("app/common/v2/user/getCommonMsgList")
    fun getOpenAdInfo(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiResponse<MutableList<ConfigBlock>>>

    /**
     * 待进件用户
     * */
    @POST("app/v2/user/getNewUser")
    fun getNewUser(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiResponse<MutableList<NewUserInfo>>>

    /**
     * 获取自定义配置列表
     * */
    @POST("app/v2/common/customConfig/list")
    fun getCustomConfig(@Body params: Map<String, @JvmSuppressWildcards Any>)
            : Observable<ApiResponse<MutableList<UniappInfo>>>
}
