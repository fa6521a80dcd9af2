/*
 * Runs the NFC card recharge flow and its related orders, refunds and lost-card requests against
 * NfcApi, and reports every result through the public MutableLiveData fields instead of return
 * values. Each call builds a request, sends it through NetworkScheduler.compose() and subscribes.
 * Success posts the response, and failure usually posts null or false, though some calls only show
 * a toast. Requests are shaped in three ways: BaseRequestParam common parameters, maps from
 * Util.encodeToSm4, or AES-encrypted JSON under a "decryptData" key. A payment starts in
 * createOrder, which hands the server's pay parameters to doPay and ThirdPayManager, and the
 * outcome arrives in mPaySucLiveData.
 */
package com.fenvolin.nfc.viewModel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.model.CardLoadConfirmRequest
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.encrypt.AesUtils
import com.fenvolin.nfc.api.NfcApi
import com.fenvolin.nfc.model.LostCardRecordBean
import com.fenvolin.nfc.model.RechargeRecordBean
import com.fenvolin.nfc.model.request.CardLoadSubmitRequest
import com.fenvolin.nfc.model.request.CardLostRequest
import com.fenvolin.nfc.model.request.CardReadApduRequest
import com.fenvolin.nfc.model.request.CardRefundRequest
import com.fenvolin.nfc.model.request.CommonOrderRequest
import com.fenvolin.nfc.model.request.OrderRecordRequest
import com.fenvolin.nfc.model.response.CardPrepareReadInfo
import com.fenvolin.nfc.model.response.CardReadInfo
import com.fenvolin.nfc.model.response.CardRechargeInfo
import com.fenvolin.nfc.model.response.CardRechargeInfoListResp
import com.fenvolin.nfc.model.response.CardRechargeResultInfo
import com.fenvolin.nfc.model.response.CardRechargeSubmitResult
import com.fenvolin.nfc.model.response.CardRefundInfo
import com.fenvolin.nfc.model.response.CardTypeResult
import com.fenvolin.nfc.model.response.OrderRecordsResult
import com.fenvolin.nfc.util.Util
import com.fenvolin.nfc.widget.subscribeData as widgetSubscribeData
import com.fenvolin.payment.core.ThirdPayManager
import java.net.URLDecoder

class NfcRechargeViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * The Retrofit service is built once per ViewModel and shared by every call. The !! throws at
     * construction if ApiClient.getInstance() returns null.
     */
    private val mApi: NfcApi = ApiClient.getInstance()!!.createRetrofit(NfcApi::class)

    var mCreateOrderLiveData = MutableLiveData<List<CardRechargeResultInfo>>()
    var mUnBizOrderListLiveData = MutableLiveData<List<RechargeRecordBean>>()
    var mRechargeLiveData = MutableLiveData<CardRechargeSubmitResult>()
    /**
     * Unlike mRechargeLiveData, this one never receives null from noApduRecharge, because its
     * failure branch posts a placeholder result instead.
     */
    var mRechargeNoLiveData = MutableLiveData<CardRechargeSubmitResult>()
    var mPrePareReadLiveData = MutableLiveData<CardPrepareReadInfo>()
    var mReadLiveData = MutableLiveData<CardReadInfo>()
    var mPaySucLiveData = MutableLiveData<Boolean>()
    /**
     * Only doPay fills this, and only for channel "1".
     */
    var mPayOrderNoData = MutableLiveData<String>()
    var mCardTyeLiveData = MutableLiveData<CardTypeResult>()
    var mOrderListLiveData = MutableLiveData<OrderRecordsResult>()
    var mRefundListLiveData = MutableLiveData<Boolean>()
    var mRechargeInfoListLiveData = MutableLiveData<List<CardRechargeInfoListResp>>()
    var mPayAgainLiveData = MutableLiveData<List<CardRechargeResultInfo>>()
    var mCloseOrderLiveData = MutableLiveData<List<CardRefundInfo>>()
    var mRefundLiveData = MutableLiveData<List<CardRefundInfo>>()
    var mOrderQueryLiveData = MutableLiveData<List<CardRechargeInfo>>()
    /**
     * lostCard and lostCardRecord both post here, so observers cannot tell which call produced a
     * value.
     */
    var mLostCardLiveData = MutableLiveData<List<LostCardRecordBean>>()


    fun getCardType() {
        // businessType 2 is the same value cardRead sends, while recharge and noApduRecharge send
        // 1.
        val bizObject = mutableMapOf("businessType" to 2)

        val cardTypeObservable =
            mApi.getCardType(BaseRequestParam().addCommonParamWithMap(bizObject))
                .compose(NetworkScheduler.compose())
        cardTypeObservable.subscribeData(
            { mCardTyeLiveData.postValue(it) },
            failure = { _, _ -> mCardTyeLiveData.postValue(null) }
        )

    }

    fun getOrderList(
        request: OrderRecordRequest) {
        val orderListObservable =
            mApi.getOrderList(request).compose(NetworkScheduler.compose())
        orderListObservable.subscribeData(
            this@NfcRechargeViewModel,
            { mOrderListLiveData.postValue(it) },
            failure = { _, _ ->
                mOrderListLiveData.postValue(null)
            }
        )
    }

    fun getRefundList(request: CardRefundRequest) {
        val nfcRefundObservable = mApi.getNfcRefund(request).compose(NetworkScheduler.compose())
        // The response body is dropped, and observers only learn true or false.
        nfcRefundObservable.subscribeData(
            this@NfcRechargeViewModel,
            { mRefundListLiveData.postValue(true) },
            {_, errMsg ->
                mRefundListLiveData.postValue(false)
                Log.d(TAG, "getRefundList: $errMsg")
            }
        )
    }

    fun createOrder(
        payType: String,
        amt: String?,
        cardNo: String?,
        from: Activity
    ) {
        // The true argument asks NetworkUtils for an IPv4 address.
        val clientIp = NetworkUtils.getIPAddress(true)

        val bizObject = mutableMapOf(
            "payType" to payType,
            "amt" to (amt?.toBigDecimal()?.movePointRight(2)?.toFloat() ?: 0),
            "bizType" to 1,
            "clientIp" to clientIp,
            "bizParams" to (cardNo ?: ""),
            "cardNo" to (cardNo ?: "")
        )
        val createOrderObservable =
            mApi.createOrder(BaseRequestParam().addCommonParamWithMap(bizObject))
                .compose(NetworkScheduler.compose())
        createOrderObservable.subscribeData(
            this@NfcRechargeViewModel,
            {
                // payType must be numeric, or toInt throws inside the success callback. For "1",
                // the response map's "params" entry is passed on as the ready-made pay string. For
                // "2", the whole response map is serialized to JSON. Any other value gets no
                // payment and posts nothing to mPaySucLiveData.
                if(payType.toInt() == 1){
                    doPay(payType, ((it as Map<*,*>)["params"]) as String, from)
                } else if(payType.toInt() == 2){
                   doPay(payType, (it as Map<String, Any>).toJson(), from)
                }
            },
            failure = { _, _ ->
                mPaySucLiveData.postValue(false)
            }
        )
    }

    fun doPay(channelId: String, params: String, from: Activity) {
        // For channel "1" the order number is read from the biz_content of the pay string
        if (channelId == "1") {
            // The order number comes from a pay string like
            // "a=1&biz_content=%7B%22out_trade_no%22%3A%22N123%22%2C...%7D". After URL-decoding
            // biz_content it reads {"out_trade_no":"N123",...}, and the text between
            // out_trade_no": and the next comma, with quotes stripped, gives N123. If out_trade_no
            // is the last field, the value ends at the closing brace instead.
            val orderNo =
                params.split("&").find { it.startsWith("biz_content=") }
                    .let { URLDecoder.decode(it?.substringAfter("biz_content="), "UTF-8") }
                    ?.substringAfter("out_trade_no\":")?.substringBefore(",")?.substringBefore("}")?.replace("\"", "")
            // The number is posted before the payment starts, so observers get it even when the
            // payment is cancelled or fails. It may be null if biz_content is absent.
            mPayOrderNoData.postValue(orderNo)
        }
        // The three callbacks collapse into one Boolean: success posts true, while cancel and
        // error both post false and cannot be told apart.
        ThirdPayManager.instance.doPay(
            channelId,
            params,
            from
        ) {
            paySuccess = { mPaySucLiveData.postValue(true) }
            payCancel = { mPaySucLiveData.postValue(false) }
            payError = { mPaySucLiveData.postValue(false) }
        }
    }

    fun extractOutTradeNo(paramString: String): String? {

        // Every &-separated piece must contain an "=", because the destructuring needs two parts.
        // limit = 2 keeps any further "=" inside the value. A repeated key keeps its last value.
        val paramMap = paramString.split("&").associate {
            val (left, right) = it.split("=", limit = 2)
            left to right
        }

        val bizContentValue = paramMap["biz_content"]
        if(bizContentValue != null) {

            // biz_content is split on commas, and then each pair on colons. Each pair needs at
            // least one colon, and anything after a second colon is dropped. Keys are trimmed, and
            // values are trimmed with surrounding quotes removed. The lookup below needs a key
            // that equals "out_trade_no" exactly after trimming, or the result is null.
            val keyValuePairs = bizContentValue.split(",")?.associate {
                val (left, right) = it.split(":")
                left.trim() to right.trim().removeSurrounding("\"")
            }

            val outTradeNoValue = keyValuePairs?.get("out_trade_no")

            return outTradeNoValue
        }

        return null
    }

    fun getUnBizOrder(
        cardNo: String
    ) {
        val getUnBizOrderObservable =
            mApi.getUnBizOrder(cardNo).compose(NetworkScheduler.compose())
        // setValue, unlike postValue, must run on the main thread, so this callback has to be
        // delivered there. The same holds for rechargeInfoList.
        getUnBizOrderObservable.subscribeData(
            mUnBizOrderListLiveData::setValue,
            failure = { _, errorMsg ->
                ToastUtils.showShort(errorMsg)
                mUnBizOrderListLiveData.setValue(null)
            }
        )
    }

    fun prepareRead() {
        // This call sends a bare map without BaseRequestParam common parameters. cardRead and
        // recharge do the same.
        val observable = mApi.prepareRead(mutableMapOf("cardStruct" to 2))
            .compose(NetworkScheduler.compose())
        observable.subscribeData(
            { mPrePareReadLiveData.postValue(it) },
            failure = { _, _ -> mPrePareReadLiveData.postValue(null) }
        )
    }

    fun cardRead(apdu: CardReadApduRequest) {
        // The caller's APDU object is embedded as "inputAPDU". The fixed step 1 and businessType 2
        // separate a read from a recharge, which passes its step through from the caller.
        val observable = mApi.read(
            mutableMapOf(
                "cardStruct" to 2,
                "inputAPDU" to apdu,
                "orderSource" to 1,
                "businessType" to 2,
                "step" to 1
            )
        ).compose(NetworkScheduler.compose())
        observable.subscribeData(
            { mReadLiveData.postValue(it) },
            failure = { _, errorMsg ->
                Log.d(TAG, "cardRead: $errorMsg")
                mReadLiveData.postValue(null) }
        )
    }

    fun recharge(
        outOrderNo: String,
        cardNumber: String,
        payType: Int,
        apdu: CardReadApduRequest,
        step: String
    ) {
        val observable = mApi.recharge(
            mutableMapOf(
                "outOrderNo" to outOrderNo,
                "cardStruct" to 2,
                "orderSource" to 1,
                "inputAPDU" to apdu,
                "cardNo" to cardNumber,
                "payWay" to payType,
                "businessType" to 1,
                "step" to step
            )
        ).compose(NetworkScheduler.compose())
        // Success and failure share mRechargeLiveData with loadSubmit, so a null here can come
        // from either call.
        observable.subscribeData(
            mRechargeLiveData::postValue,
            failure = { _, _ ->
                mRechargeLiveData.postValue(null)
            }
        )
    }

    fun noApduRecharge(
        outOrderNo: String,
        cardNumber: String,
        payType: Int,
        step: String
    ) {
        // This sends the same body as recharge but without "inputAPDU". Its results go to a
        // separate LiveData.
        val observable = mApi.recharge(
            mutableMapOf(
                "outOrderNo" to outOrderNo,
                "cardStruct" to 2,
                "orderSource" to 1,
                "cardNo" to cardNumber,
                "payWay" to payType,
                "businessType" to 1,
                "step" to step
            )
        ).compose(NetworkScheduler.compose())
        observable.subscribeData(
            mRechargeNoLiveData::postValue,
            failure = { _, code ->
                val submitResult = CardRechargeSubmitResult()
                code.toIntOrNull()?.let { submitResult.step = it }
                mRechargeNoLiveData.postValue(submitResult)
            }
        )
    }

    fun rechargeInfoList(request: OrderRecordRequest) {
        // The request body is converted to a map by Util.encodeToSm4. The same is done for the
        // calls below that use it.
        val observable = mApi.rechargeInfoList(Util.encodeToSm4(request))
            .compose(NetworkScheduler.compose())
        // This call uses the widget variant of subscribeData, as do the four calls below.
        observable.widgetSubscribeData(
            mRechargeInfoListLiveData::setValue,
            { _, errorMsg ->
                ToastUtils.showShort(errorMsg)
                mRechargeInfoListLiveData.setValue(null)
            }
        )
    }
    fun payAgain(request: CommonOrderRequest){
        val observable = mApi.payAgain(Util.encodeToSm4(request))
            .compose(NetworkScheduler.compose())
        // Failure only shows a toast and posts nothing, so observers keep their previous value.
        // closeOrder and refund behave the same way.
        observable.widgetSubscribeData(
            mPayAgainLiveData::postValue,
            { _, errorMsg ->
                ToastUtils.showShort(errorMsg)
            }
        )
    }
    fun closeOrder(request: CommonOrderRequest){
        val observable = mApi.closeOrder(Util.encodeToSm4(request))
            .compose(NetworkScheduler.compose())
        observable.widgetSubscribeData(
            mCloseOrderLiveData::postValue,
            { code, errorMsg ->
                ToastUtils.showShort(errorMsg)
            }
        )
    }
    fun refund(request: CommonOrderRequest){
        val observable = mApi.refund(Util.encodeToSm4(request))
            .compose(NetworkScheduler.compose())
        observable.widgetSubscribeData(
            mRefundLiveData::postValue,
            { _, errorMsg ->
                ToastUtils.showShort(errorMsg)
            }
        )
    }

    fun orderQuery(request: CommonOrderRequest){
        val observable = mApi.orderQuery(Util.encodeToSm4(request))
            .compose(NetworkScheduler.compose())
        observable.widgetSubscribeData(
            mOrderQueryLiveData::postValue,
            { _, errorMsg ->
                ToastUtils.showShort(errorMsg)
                // Unlike payAgain, closeOrder and refund, a failure here also posts null, so
                // observers can react to it.
                mOrderQueryLiveData.postValue(null)
            }
        )
    }

    fun loadSubmit(request: CardLoadSubmitRequest) {
        // The request is serialized to JSON, AES-encrypted, Base64-encoded and sent as the only
        // business parameter, "decryptData". lostCard builds its body the same way.
        val decryptData = AesUtils.encryptToBase64(request.toJson())
        val observable = mApi.loadSubmit(BaseRequestParam().addCommonParamWithMap(mutableMapOf( "decryptData" to decryptData)))
            .compose(NetworkScheduler.compose())
        observable.subscribeData(
            mRechargeLiveData::postValue,
            failure = { _, errorMsg ->
                ToastUtils.showShort(errorMsg)
                    mRechargeLiveData.postValue(null)
            }
        )
    }
    fun lostCard(request: CardLostRequest) {
        val decryptData = AesUtils.encryptToBase64(request.toJson())
        val observable = mApi.cardLost(BaseRequestParam().addCommonParamWithMap(mutableMapOf("decryptData" to decryptData)))
            .compose(NetworkScheduler.compose())
        observable.subscribeData(
            mLostCardLiveData::postValue,
            failure = { _, _ ->
                mLostCardLiveData.postValue(null)
            }
        )
    }

    fun lostCardRecord(mPageNum: Int, mPageSize: Int) {
        // This sends the page number directly as "decryptData" through the same cardLost endpoint,
        // without encryption.
        val observable = mApi.cardLost(BaseRequestParam().addCommonParamWithMap(mutableMapOf("decryptData" to mPageNum)))
            .compose(NetworkScheduler.compose())
        observable.subscribeData(
            mLostCardLiveData::postValue,
            failure = { _, _ ->
                mLostCardLiveData.postValue(null)
            }
        )
    }

    /**
     * 删除本地保存的与当前订单号相同的cardLoadConfirm数据
     */
    private fun deleteLoadConfirmData(request: CardLoadConfirmRequest) {
        // The cache is left untouched when cardNo is null or empty, even though matching below
        // uses orderNo.
        if (request.cardNo.isNullOrEmpty()) {
            return
        }
        val currOrderNo = request.orderNo
        val list = CacheDataUtil.getCardLoadConfirm()?.toMutableList()
        // A missing or empty cache returns early without writing anything back.
        if (list.isNullOrEmpty()) {
            return
        }
        // Only the first entry with the same orderNo is removed. The break ends the loop right
        // after the removal, so the list is not iterated further after being changed, which would
        // throw ConcurrentModificationException.
        for (listItem in list) {
            if (currOrderNo == listItem.orderNo) {
                list.remove(listItem)
                break
            }
        }

        // The list is written back even when nothing matched, which rewrites the cache with the
        // same entries.
        CacheDataUtil.setCardLoadConfirm(list)
    }
}
