package com.fenvolin.nfc.api

import com.fenvolin.common.network.ApiResponse
import com.fenvolin.common.network.XmApiResponse
import com.fenvolin.nfc.model.LostCardRecordBean
import com.fenvolin.nfc.model.RechargeRecordBean
import com.fenvolin.nfc.model.request.CardRefundRequest
import com.fenvolin.nfc.model.request.FamilyCardId
import com.fenvolin.nfc.model.request.OrderRecordRequest
import com.fenvolin.nfc.model.response.BindCardInfo
import com.fenvolin.nfc.model.response.CardAccountInfo
import com.fenvolin.nfc.model.response.CardPrepareReadInfo
import com.fenvolin.nfc.model.response.CardReadInfo
import com.fenvolin.nfc.model.response.CardRechargeInfo
import com.fenvolin.nfc.model.response.CardRechargeInfoListResp
import com.fenvolin.nfc.model.response.CardRechargeResultInfo
import com.fenvolin.nfc.model.response.CardRechargeSubmitResult
import com.fenvolin.nfc.model.response.CardRefundInfo
import com.fenvolin.nfc.model.response.CardTypeResult
import com.fenvolin.nfc.model.response.FamilyCardInfo
import com.fenvolin.nfc.model.response.FamilyCardRecord
import com.fenvolin.nfc.model.response.OrderRecordsResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The NFC card service. Card reading and loading are driven by the server: prepareRead, read and
 * recharge answer the commands to send to the card and take the card's replies (inputAPDU) back.
 * The order service's calls take their request SM4-encrypted (Util.encodeToSm4) and answer
 * XmApiResponse; loadSubmit and cardLost take theirs AES-encrypted under "decryptData".
 */
interface NfcApi {

    @POST("app/v2/nfc/getCardType")
    fun getCardType(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CardTypeResult>>

    @POST("app/v2/nfc/getOrderList")
    fun getOrderList(@Body request: OrderRecordRequest): Observable<ApiResponse<OrderRecordsResult>>

    @POST("app/v2/nfc/getNfcRefund")
    fun getNfcRefund(@Body request: CardRefundRequest): Observable<ApiResponse<Boolean>>

    /** Answers the payment channel's order data as a map ("params" for Alipay). */
    @POST("app/v2/nfc/createOrder")
    fun createOrder(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<Any>>

    /** Paid orders of the card not yet loaded onto it. */
    @POST("app/v2/nfc/getUnBizOrder")
    fun getUnBizOrder(@Query("cardNo") cardNo: String): Observable<ApiResponse<List<RechargeRecordBean>>>

    @POST("app/v2/nfc/prepareRead")
    fun prepareRead(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CardPrepareReadInfo>>

    @POST("app/v2/nfc/read")
    fun read(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CardReadInfo>>

    @POST("app/v2/nfc/recharge")
    fun recharge(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CardRechargeSubmitResult>>

    /**
     * Like cardLost, this takes its payload AES-encrypted under "decryptData", unlike recharge and
     * read.
     */
    @POST("app/v2/nfc/loadSubmit")
    fun loadSubmit(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CardRechargeSubmitResult>>

    /** Reports a card lost, or with a page number as decryptData lists the user's reports. */
    @POST("app/v2/nfc/cardLost")
    fun cardLost(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<List<LostCardRecordBean>>>

    /**
     * From here through orderQuery the calls take an SM4-encrypted request and answer
     * XmApiResponse, not ApiResponse.
     */
    @POST("app/v2/nfc/rechargeInfoList")
    fun rechargeInfoList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<XmApiResponse<List<CardRechargeInfoListResp>>>

    @POST("app/v2/nfc/payAgain")
    fun payAgain(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<XmApiResponse<List<CardRechargeResultInfo>>>

    @POST("app/v2/nfc/closeOrder")
    fun closeOrder(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<XmApiResponse<List<CardRefundInfo>>>

    @POST("app/v2/nfc/refund")
    fun refund(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<XmApiResponse<List<CardRefundInfo>>>

    @POST("app/v2/nfc/orderQuery")
    fun orderQuery(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<XmApiResponse<List<CardRechargeInfo>>>

    /** The user's family cards. */
    @POST("app/v2/nfc/getFamilyCardList")
    fun getFamilyCardList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<List<FamilyCardInfo>>>

    /** bindType "1" binds the card to the user's family cards, "0" unbinds it. */
    @POST("app/v2/nfc/bindFamilyCard")
    fun bindFamilyCard(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<BindCardInfo>>

    /** The owner of the card with the given number. */
    @POST("app/v2/nfc/getFamilyCardSearch")
    fun getFamilyCardSearch(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CardAccountInfo>>

    /** The rides paid with a family card. */
    @POST("app/v2/nfc/getFamilyCardRecordList")
    fun getFamilyCardRecordList(@Body request: FamilyCardId): Observable<ApiResponse<List<FamilyCardRecord>>>
}
