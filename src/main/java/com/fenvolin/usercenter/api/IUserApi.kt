/*
 * Declares the user-center endpoints as a Retrofit interface, where each method maps a POST path
 * to an RxJava Observable that emits the server's ApiResponse wrapper around a typed payload.
 * Every JSON call takes its body as a map of string keys to nullable values, which the configured
 * converter serializes. The avatar upload instead sends six multipart parts.
 */
package com.fenvolin.usercenter.api

import com.fenvolin.code.model.CardInfo
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.usercenter.model.RebindPhoneInfo
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Keeps Map<String, Any?> from reaching Java reflection as Map<String, ? extends Object>, because
 * Retrofit rejects wildcard parameter types.
 */
@JvmSuppressWildcards
interface IUserApi {
    @POST("app/common/v2/user/getCommonMsgList")
    fun getUserCenterBanner(@Body params: Map<String, Any?>): Observable<ApiResponse<List<ConfigBlock>>>

    @POST("user/login")
    fun userLogin(@Body params: Map<String, Any?>): Observable<ApiResponse<LoginInfo>>

    /**
     * Shares the RebindPhoneInfo payload with rebindMobile below, so both responses decode through
     * the same adapter.
     */
    @POST("app/taiyuan/checkRebind")
    fun checkRebind(@Body params: Map<String, Any?>): Observable<ApiResponse<RebindPhoneInfo>>

    @POST("app/taiyuan/rebindMobile")
    fun rebindMobile(@Body params: Map<String, Any?>): Observable<ApiResponse<RebindPhoneInfo>>

    @POST("sendCode")
    fun verificationCode(@Body params: Map<String, Any?>): Observable<ApiResponse<String>>

    @POST("refund")
    fun checkRefundCancellation(@Body params: Map<String, Any?>): Observable<ApiResponse<Boolean>>

    @POST("app/common/v2/ext/user/logout")
    fun userLogout(@Body params: Map<String, Any?>): Observable<ApiResponse<Boolean>>

    @POST("qrcode/cardDetail")
    fun getCardInfo(@Body params: Map<String, Any?>): Observable<ApiResponse<CardInfo>>

    /**
     * 检测手机号是否注册
     */
    @POST("app/common/v2/user/check")
    fun checkPhoneRegistered(@Body params:Map<String, Any?>): Observable<ApiResponse<Boolean>>

    /**
     * 更改用户信息
     */
    @POST("app/common/v2/user/modifyUserInfo")
    fun updateUserInfo(@Body params:Map<String, Any?>):Observable<ApiResponse<Boolean>>


    /**
     * 上传头像
     */
    @Multipart
    @POST("app/common/v2/image/upload")
    fun updateHeadIcon(
        @Part loginAccountId:MultipartBody.Part,
        @Part loginName:MultipartBody.Part,
        @Part jalrodexAppId:MultipartBody.Part,
        @Part nikeName:MultipartBody.Part,
        @Part versionCode:MultipartBody.Part,
        @Part file:MultipartBody.Part,
    ): Observable<ApiResponse<String>>

}
