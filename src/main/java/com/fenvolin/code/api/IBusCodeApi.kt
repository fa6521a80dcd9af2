/*
 * Declares the Retrofit endpoints for the ride code, card, recharge, balance-record and refund
 * calls, each returning an RxJava Observable of ApiResponse. Most are POSTs whose JSON body is a
 * free-form map. getRecharge is the only GET and takes no parameters. The interface also inherits
 * whatever ICommonApi declares.
 */
package com.fenvolin.code.api

import com.fenvolin.code.model.BalanceRecordData
import com.fenvolin.code.model.CardInfo
import com.fenvolin.code.model.RideActivityInfo
import com.fenvolin.code.model.SelfOpenCardResponse
import com.fenvolin.code.model.TakeBusRecordData
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IBusCodeApi : ICommonApi{
    companion object {
        /**
         * Retrofit does not apply this constant by itself. The relative paths below resolve
         * against the base URL, while getRecharge spells out its own app/v2 prefix.
         */
        const val PATH = "app/v2"
    }

    //开通自助卡费用接口
    @POST("qrcode/openCard")
    fun activeSelfCard(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<SelfOpenCardResponse>>

    //卡详情
    @POST("qrcode/cardDetail")
    fun getCardInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<CardInfo>>

    //充值确认订单
    @POST("recharge/createOrder")
    fun recharge(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any?>>

    //余额记录查询接口
    @POST("qrcode/tradePage")
    fun getBalanceRecord(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<TakeBusRecordData>>

    //自助退款检查
    @POST("refund")
    fun checkRefundCancellation(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>


    //一键退款
    @POST("account/refundAll")
    fun refundAll(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>

    //获取充值活动
    @GET("app/v2/bus/activity/recharge")
    fun getRecharge(): Observable<ApiResponse<List<RideActivityInfo>>>

    //获取充值退款记录
    @POST("recharge/orderList")
    fun getRechargeRefundInfo(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<BalanceRecordData>>

    //电子乘车码
    @POST("qrcode/onlineQRCode")
    fun riseRidingCode(@Body param: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Map<String, Any>?>>
}
