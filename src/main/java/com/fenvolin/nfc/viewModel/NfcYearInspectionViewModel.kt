/*
 * Runs the NFC card and payment network calls through one NfcApi client and publishes each result
 * to its own MutableLiveData for the UI to observe. Every method builds a request, passes the
 * Observable through NetworkScheduler.compose(), subscribes, and posts the result. Failures mostly
 * post null or false, but payAgain, closeOrder and refund only show a toast. createOrder hands the
 * server's order data to doPay, which starts ThirdPayManager and reports the outcome on
 * mPaySucLiveData. Some requests are encrypted first: with SM4 via Util.encodeToSm4, or with AES
 * and Base64 under a decryptData key.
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
import com.fenvolin.nfc.widget.subscribeData as nfcSubscribeData
import com.fenvolin.payment.core.ThirdPayManager
import java.net.URLDecoder

class NfcYearInspectionViewModel(mApplication: Application): BaseViewModel(mApplication) {

    /**
     * One Retrofit-backed API instance is created per ViewModel and used by every request method
     * below.
     */
    private val mApi: NfcApi = ApiClient.getInstance()!!.createRetrofit(NfcApi::class)
    var mCreateOrderLiveData: MutableLiveData<List<CardRechargeResultInfo>> = MutableLiveData()
    var mUnBizOrderListLiveData: MutableLiveData<List<RechargeRecordBean>> = MutableLiveData()
    /**
     * Shared by recharge and loadSubmit, so an observer cannot tell from the value alone which
     * call produced it; null means either call failed.
     */
    var mRechargeLiveData: MutableLiveData<CardRechargeSubmitResult> = MutableLiveData()
    /**
     * Only noApduRecharge writes here, and its failure path posts a non-null result, so observers
     * never see null from it.
     */
    var mRechargeNoLiveData: MutableLiveData<CardRechargeSubmitResult> = MutableLiveData()
    var mPrePareReadLiveData: MutableLiveData<CardPrepareReadInfo> = MutableLiveData()
    var mReadLiveData: MutableLiveData<CardReadInfo> = MutableLiveData()
    /**
     * True only from the third-party paySuccess callback; false covers payCancel, payError and a
     * failed createOrder request.
     */
    var mPaySucLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written only by doPay when channelId is "1", and may be null when the out_trade_no cannot be
     * found.
     */
    var mPayOrderNoData: MutableLiveData<String> = MutableLiveData()

    var mCardTyeLiveData: MutableLiveData<CardTypeResult> = MutableLiveData()
    var mOrderListLiveData: MutableLiveData<OrderRecordsResult> = MutableLiveData()
    /**
     * Holds a success flag rather than data: true when the refund request succeeds, false when it
     * fails.
     */
    var mRefundListLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var mRechargeInfoListLiveData: MutableLiveData<List<CardRechargeInfoListResp>> = MutableLiveData()
    var mPayAgainLiveData: MutableLiveData<List<CardRechargeResultInfo>> = MutableLiveData()
    var mCloseOrderLiveData: MutableLiveData<List<CardRefundInfo>> = MutableLiveData()
    var mRefundLiveData: MutableLiveData<List<CardRefundInfo>> = MutableLiveData()
    var mOrderQueryLiveData: MutableLiveData<List<CardRechargeInfo>> = MutableLiveData()
    var mLostCardLiveData: MutableLiveData<List<LostCardRecordBean>> = MutableLiveData()
    // 获取卡类型
    fun getCardType() {
        // BaseRequestParam merges the common request parameters into this map before it is sent.
        val mParams = mutableMapOf("businessType" to 2)
        val get = mApi.getCardType(
            BaseRequestParam().addCommonParamWithMap(
                mParams
            )
        )
        val observable = get.compose(NetworkScheduler.compose())
        observable.subscribeData({
            // Failure posts null, so observers of mCardTyeLiveData must handle a null
            // CardTypeResult.
            mCardTyeLiveData.postValue(it)
        }, { _, errMsg ->
            mCardTyeLiveData.postValue(null)
        })
    }

    /**
     * 查询订单列表
     */
    fun getOrderList(request: OrderRecordRequest) {
        val observable = mApi.getOrderList(request).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            mOrderListLiveData.postValue(it)
        }, { errCode, errMsg ->
            mOrderListLiveData.postValue(null)
        })
    }

    fun getRefundList(request: CardRefundRequest) {
        val observable = mApi.getNfcRefund(request).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            mRefundListLiveData.postValue(true)
        }, { errCode, errMsg ->
            mRefundListLiveData.postValue(false)
            Log.d(TAG, "getRefundList: " + errMsg)
        })
    }


    fun createOrder(payType: String, amt: String?, cardNo: String?, from: Activity) {
        // Passing true asks the utility for an IPv4 address; it is sent to the server as clientIp.
        val ipAddress = NetworkUtils.getIPAddress(true)
        // amt is in yuan and is sent in fen, 0 for a null amt. An empty string stands in for a
        // null cardNo in both bizParams and cardNo.
        val mParams = mutableMapOf(
            "payType" to payType,
            "amt" to (amt?.toBigDecimal()?.movePointRight(2)?.toFloat() ?: 0),
            "bizType" to 1,
            "clientIp" to ipAddress,
            "bizParams" to (cardNo ?: ""),
            "cardNo" to (cardNo ?: "")
        )

        // A non-numeric amt makes toBigDecimal throw before this request is built. The amt value
        // is a Float such as 1250.0 for "12.5", but an Int 0 when amt is null.
        val observable = mApi.createOrder(
            BaseRequestParam().addCommonParamWithMap(
                mParams
            )
        ).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            // The response shape depends on payType. With "1", only the "params" string of the
            // response map goes to doPay. With "2", the whole map is serialized to JSON. Any other
            // payType posts nothing, so mPaySucLiveData stays unchanged. payType must parse as an
            // Int, or toInt throws inside the callback.
            if (payType.toInt() == 1) {
                val params = (it as Map<*, *>)["params"] as String
                doPay(payType, params, from)
            } else if (payType.toInt() == 2) {
                val params = (it as Map<String, Any>).toJson()
                doPay(payType, params, from)
            }
        }, { errCode, errMsg ->
            mPaySucLiveData.postValue(false)
        })
    }

    /**
     * 发起第三方支付；channelId 为 "1" 时先从 biz_content 中解析出 out_trade_no
     */
    fun doPay(channelId: String, params: String, from: Activity) {
        if (channelId == "1") {
            // Cuts the out_trade_no value out of the URL-decoded biz_content by plain text
            // slicing, not a JSON parse. For example,
            // biz_content={"out_trade_no":"123","total_amount":"1"} gives 123. The value ends at the
            // next comma or the closing brace, and any quotes are stripped. If there is no biz_content pair,
            // the result is null, and null is still posted.
            val outTradeNo = params
                .split("&")
                .firstOrNull { it.startsWith("biz_content=") }
                ?.substringAfter("biz_content=")
                ?.let { URLDecoder.decode(it, "UTF-8") }
                ?.substringAfter("out_trade_no\":")
                ?.substringBefore(",")
                ?.substringBefore("}")
                ?.replace("\"", "")
            mPayOrderNoData.postValue(outTradeNo)
        }
        // The order number above is posted before the payment starts. Each of the three outcome
        // callbacks writes exactly one value to mPaySucLiveData.
        ThirdPayManager.instance.doPay(channelId, params, from) {
            paySuccess = {
                mPaySucLiveData.postValue(true)
            }
            payCancel = {
                mPaySucLiveData.postValue(false)
            }
            payError = {
                mPaySucLiveData.postValue(false)
            }
        }
    }

    /**
     * Parses the query string into a map by splitting on '&' and then on the first '=' of each
     * pair, so later duplicate keys win. The biz_content value is not URL-decoded here, unlike in
     * doPay. It is split on commas and colons, and each value is trimmed and stripped of
     * surrounding quotes. The method returns null when biz_content is absent.
     */
    fun extractOutTradeNo(paramString: String): String? {
        val paramPairs = paramString.split("&") // 按 & 分割出 key=value 字符串

        val paramsMap = paramPairs.associate { pair ->
            pair.split("=", limit = 2).let { it[0] to it[1] } // 将分割后的字符串转换为 key-value 对
        }

        val bizContent = paramsMap["biz_content"] // 获取 biz_content
        if (bizContent != null) {
            val bizContentMap = bizContent.split(",").associate { pair ->
                pair.split(":").let { it[0].trim() to it[1].trim().removeSurrounding("\"") } // 将分割后的字符串转换为 key-value 对
            }

            return bizContentMap["out_trade_no"] // 返回 out_trade_no
        }

        return null // 如果没有找到 biz_content，则返回 null
    }

    /**
     * LiveData.setValue throws when called off the main thread, so this success and error callback
     * must be delivered on the main thread.
     */
    fun getUnBizOrder(cardNo: String) {
        val observable = mApi.getUnBizOrder(cardNo).compose(NetworkScheduler.compose())
        observable.subscribeData({
            mUnBizOrderListLiveData.value = it
        }, { _, msg ->
            ToastUtils.showShort(msg)
            mUnBizOrderListLiveData.value = null
        })
    }

    /**
     * Sends the raw map without BaseRequestParam, so no common parameters are added to this
     * request.
     */
    fun prepareRead() {
        val mParams = mutableMapOf("cardStruct" to 2)
        val get = mApi.prepareRead(mParams)
        val observable = get.compose(NetworkScheduler.compose())
        observable.subscribeData({
            mPrePareReadLiveData.postValue(it)
        }, { _, errMsg ->
            mPrePareReadLiveData.postValue(null)
        })
    }

    /**
     * Uses businessType 2, the same as getCardType, and a numeric step of 1. The recharge calls
     * below use businessType 1 and take step as a String.
     */
    fun cardRead(apdu: CardReadApduRequest) {
        val mParams = mutableMapOf(
            "cardStruct" to 2,
            "inputAPDU" to apdu,
            "orderSource" to 1,
            "businessType" to 2,
            "step" to 1
        )
        val get = mApi.read(mParams)
        val observable = get.compose(NetworkScheduler.compose())
        observable.subscribeData({
            mReadLiveData.postValue(it)
        }, { _, errMsg ->
            Log.d(TAG, "cardRead: " + errMsg)
            mReadLiveData.postValue(null)
        })
    }

    /**
     * 有apdu
     * */
    fun recharge(
        outOrderNo: String,
        cardNumber: String,
        payType: Int,
        apdu: CardReadApduRequest,
        step: String
    ) {
        val mParams = mutableMapOf(
            "outOrderNo" to outOrderNo,
            "cardStruct" to 2,
            "orderSource" to 1,
            "inputAPDU" to apdu,
            "cardNo" to cardNumber,
            "payWay" to payType,
            "businessType" to 1,
            "step" to step
        )
        val get = mApi.recharge(mParams)
        val observable = get.compose(NetworkScheduler.compose())
        observable.subscribeData({
            mRechargeLiveData.postValue(it)
        }, { _, errMsg ->
            mRechargeLiveData.postValue(null)
        })
    }

    /**
     * 无apdu
     **/
    fun noApduRecharge(outOrderNo: String, cardNumber: String, payType: Int, step: String) {
        val mParams = mutableMapOf(
            "outOrderNo" to outOrderNo,
            "cardStruct" to 2,
            "orderSource" to 1,
            "cardNo" to cardNumber,
            "payWay" to payType,
            "businessType" to 1,
            "step" to step
        )
        val get = mApi.recharge(mParams)
        val observable = get.compose(NetworkScheduler.compose())

        observable.subscribeData({
            mRechargeNoLiveData.postValue(it)
        }, { _, code ->
            val result = CardRechargeSubmitResult()
            // The error callback's second argument is the error message, named code here. If the
            // message parses as an Int, it becomes the step. For example, "3" gives step 3, while
            // "timeout" leaves step at the CardRechargeSubmitResult default.
            code.toIntOrNull()?.let { result.step = it }
            mRechargeNoLiveData.postValue(result)
        })
    }

    /**
     * 充值流水记录
     */
    fun rechargeInfoList(request: OrderRecordRequest) {
        // The request is SM4-encoded by Util.encodeToSm4 and subscribed through the aliased
        // nfcSubscribeData, not the common subscribeData. Both callbacks assign value directly, so
        // they too must run on the main thread.
        val observable = mApi.rechargeInfoList(Util.encodeToSm4(request)).compose(NetworkScheduler.compose())
        observable.nfcSubscribeData({
            mRechargeInfoListLiveData.value = it
        }, { _, msg ->
            ToastUtils.showShort(msg)
            mRechargeInfoListLiveData.value = null
        })
    }

    /**
     * 继续支付
     */
    fun payAgain(request: CommonOrderRequest) {
        // On failure only a toast is shown and mPayAgainLiveData keeps its previous value, so
        // observers get no signal that the call failed.
        val observable = mApi.payAgain(Util.encodeToSm4(request)).compose(NetworkScheduler.compose())
        observable.nfcSubscribeData({
            mPayAgainLiveData.postValue(it)
        }, { _, msg ->
            ToastUtils.showShort(msg)
        })
    }

    /**
     * 关闭订单
     */
    fun closeOrder(request: CommonOrderRequest) {
        // As with payAgain, failure shows a toast and leaves mCloseOrderLiveData untouched.
        val observable = mApi.closeOrder(Util.encodeToSm4(request)).compose(NetworkScheduler.compose())
        observable.nfcSubscribeData({
            mCloseOrderLiveData.postValue(it)
        }, { code, msg ->
            ToastUtils.showShort(msg)
        })
    }

    /**
     * 退款
     */
    fun refund(request: CommonOrderRequest) {
        // Failure shows a toast only, and mRefundLiveData is not updated. This differs from
        // getRefundList, which posts false.
        val observable = mApi.refund(Util.encodeToSm4(request)).compose(NetworkScheduler.compose())
        observable.nfcSubscribeData({
            mRefundLiveData.postValue(it)
        }, { _, msg ->
            ToastUtils.showShort(msg)
        })
    }

    /**
     * 订单在线查询
     */
    fun orderQuery(request: CommonOrderRequest) {
        // Unlike payAgain, closeOrder and refund, a failure here also posts null, so observers can
        // clear their state.
        val observable = mApi.orderQuery(Util.encodeToSm4(request)).compose(NetworkScheduler.compose())
        observable.nfcSubscribeData({
            mOrderQueryLiveData.postValue(it)
        }, { _, msg ->
            ToastUtils.showShort(msg)
            mOrderQueryLiveData.postValue(null)
        })
    }

    /**
     * 圈存提交
     */
    fun loadSubmit(request: CardLoadSubmitRequest) {
        // The request is serialized to JSON, AES-encrypted and Base64-encoded, then sent under
        // decryptData together with the common parameters.
        val param = AesUtils.encryptToBase64(request.toJson())
        val mParams = mutableMapOf(
            "decryptData" to param,
        )
        val observable = mApi.loadSubmit(BaseRequestParam().addCommonParamWithMap(mParams)).compose(NetworkScheduler.compose())
        observable.subscribeData({
            // Shares mRechargeLiveData with recharge, so the result reaches the same observers as
            // an APDU recharge step.
            mRechargeLiveData.postValue(it)
        }, { _, msg ->
            ToastUtils.showShort(msg)
            mRechargeLiveData.postValue(null)
        })
    }

    /**
     * 删除无后台圈存待确认的缓存数据
     */
    private fun deleteLoadConfirmData(request: CardLoadConfirmRequest) {
        // A null or empty cardNo returns before the cache is read, so nothing is written back.
        if (request.cardNo.isNullOrEmpty()) {
            return
        }
        val orderNo: String = request.orderNo
        // toMutableList makes a new list, so the cached data changes only when setCardLoadConfirm
        // writes the list back.
        val nfcWaitList = CacheDataUtil.getCardLoadConfirm()?.toMutableList()
        if (nfcWaitList.isNullOrEmpty()) {
            return
        }
        var flag = false
        // Scans for any cached entry with the same orderNo; a removal is attempted only when one
        // is found.
        for (data in nfcWaitList) {
            if (orderNo == data.orderNo) {
                flag = true
                break
            }
        }
        if (flag) {
            nfcWaitList.remove(request)
        }
        // Runs whenever the cache was non-empty, even if no entry matched, so the list is
        // rewritten in every such case.
        CacheDataUtil.setCardLoadConfirm(nfcWaitList)
    }

    fun lostCard(request: CardLostRequest) {
        // Uses the same JSON, AES and Base64 encoding under decryptData as loadSubmit. Failure
        // posts null to mLostCardLiveData.
        val param = AesUtils.encryptToBase64(request.toJson())
        val mParams = mutableMapOf(
            "decryptData" to param,
        )
        val observable = mApi.cardLost(BaseRequestParam().addCommonParamWithMap(mParams)).compose(
            NetworkScheduler.compose()
        )
        observable.subscribeData({
            mLostCardLiveData.postValue(it)
        }, { _, msg ->
            mLostCardLiveData.postValue(null)
        })
    }

    fun lostCardRecord(mPageNum: Int, mPageSize: Int) {
        val mParams = mutableMapOf(
            "decryptData" to mPageNum,
        )
        val observable = mApi.cardLost(BaseRequestParam().addCommonParamWithMap(mParams)).compose(
            NetworkScheduler.compose()
        )
        observable.subscribeData({
            mLostCardLiveData.postValue(it)
        }, { _, msg ->
            mLostCardLiveData.postValue(null)
        })
    }
}
