/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that emits
 * once the call completes. Most calls POST a free-form map as the request body and receive an
 * ApiResponse envelope around a typed payload. The download and the image upload work differently:
 * the download takes a full URL, and the upload sends a multipart part.
 */
package com.fenvolin.common.api

import com.fenvolin.common.model.CheckVersionResponse
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.model.SelfOpenCardResponse
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ICommonApi {

    @POST("app/common/v2/ext/oneClick/login")
    fun yjyzLogin(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<LoginInfo>>

    @POST("app/common/v2/user/getCommonMsgList")
    fun getListByModel(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<List<ConfigBlock>>>

    @POST("app/common/v2/user/updateVersion")
    fun checkUpdateVersion(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CheckVersionResponse>>

    @POST("app/v2/push/bindUserToken")
    fun bindUserToken(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<Boolean>>

    @POST("app/v2/push/unbindUserToken")
    fun unbindUserToken(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<Boolean>>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String?): Observable<ResponseBody>

    @POST("app/v2/common/customConfig/list")
    fun getCustomConfig(@Body  params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<List<UniappInfo>>>


    @Multipart
    @POST("app/v2/common/img/upload")
    fun uploadImage(
        @Part file: MultipartBody.Part
    ): Observable<ApiResponse<String>>

    @POST("app/v2/qrcode/user/selfOpenCard")
    fun selfOpenCard(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<SelfOpenCardResponse>>
}
