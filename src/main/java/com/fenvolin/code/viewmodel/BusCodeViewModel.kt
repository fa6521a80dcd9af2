/*
 * Runs the bus riding-code screen's network work and publishes every result through
 * MutableLiveData fields that the UI observes. The main flow is generateCode, which requests a QR
 * code and sends its outcome to postCodeResult. On failure, handleCommonExceptionCode may activate
 * the self account (activeSelfCard, then generateCode again) or simply retry, and two counters cap
 * how often each path repeats. Recharge goes from rechargeAccount through the server order to
 * doPay and ThirdPayManager, and the final outcome lands in mPaySucLiveData. Card info, refunds,
 * recharge activities and operation banners are independent one-shot requests.
 */
package com.fenvolin.code.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.fenvolin.code.api.IBusCodeApi
import com.fenvolin.code.api.INewHomeApi
import com.fenvolin.code.model.CardInfo
import com.fenvolin.code.model.CodeDataInfo
import com.fenvolin.code.model.RideActivityInfo
import com.fenvolin.code.model.SelfCardPayWay
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.extension.subscribesData
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.HomeOperateSpace
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.payment.core.ThirdPayManager

class BusCodeViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Created at construction; the !! throws if ApiClient has no instance yet.
     */
    private var mApi: IBusCodeApi = ApiClient.getInstance()!!.createRetrofit(IBusCodeApi::class)

    var mBusCodeLiveData = MutableLiveData<CodeDataInfo>()
    var mAccountLiveData = MutableLiveData<String>()
    var mCardInfoLiveData = MutableLiveData<CardInfo>()
    var mPayWayListLiveData = MutableLiveData<MutableList<SelfCardPayWay>>()
    var mPaySucLiveData = MutableLiveData<Boolean>()
    var mRefoundLiveData = MutableLiveData<Boolean>()
    var mUnionPayLiveData = MutableLiveData<Any>()
    var mCodeBannerLiveData = MutableLiveData<MutableList<ConfigBlock>>()
    var mRideActivityInfo = MutableLiveData<RideActivityInfo>()
    var mRechargeActivityInfo = MutableLiveData<RideActivityInfo>()
    var mRefundLiveData = MutableLiveData<Boolean>()
    var operationData: MutableLiveData<HomeOperateSpace> = MutableLiveData()
    /**
     * The base URL comes from the system property app.custom.url when it is set, otherwise from
     * the literal fallback.
     */
    private var mHomeApi: INewHomeApi =
        ApiClient.getInstance()!!.createRetrofit(INewHomeApi::class, System.getProperty("app.custom.url", "https://bus-service.example:9001/custom-server/"))


    /**
     * Counts consecutive self-account activation attempts. postCodeResult resets it for any result
     * code outside the three auto-open codes, and handleCommonExceptionCode resets it when the cap
     * is hit.
     */
    private var mAutoOpenCount = 0
    /**
     * Counts regeneration retries and goes back to 0 only inside handleCommonExceptionCode, once
     * it reaches 3.
     */
    private var mRegenerateCount = 0

    fun getOperateSpace() {
        // Asks only for operation spaces whose operateType is in the single-element array holding
        // "13".
        val observable = mHomeApi.homeOperateData(BaseRequestParam().addNewHomeCommonParamWithMap(mutableMapOf("operateType" to arrayOf("13"))).toMutableMap()
        ).compose(NetworkScheduler.compose())
        observable.subscribesData(this, {
            // An error posts null, so observers must treat null as "no operation data".
            operationData?.value = it
        }, { code, msg ->
            operationData?.value = null
        })
    }

    /**
     * 刷新乘车码
     */
    fun generateCode() {
        // A logged-out user gets a "401" result with no network request.
        if (!UserInfoManager.isLogin()) {
            postCodeResult("401", null, false)
            return
        }
        val params = mutableMapOf<String, Any>()
        params["payType"] = "01"
        params["qrcodeType"] = 216
        val requestParam = BaseRequestParam().addCommonParamWithMap(params)
        val observable = mApi.riseRidingCode(requestParam).compose(NetworkScheduler.compose())
        // Reads onlineQR and cardNo from the response map; a missing key turns into the text
        // "null", because toString is called on a nullable value.
        observable.subscribeData(this, { it ->
            postCodeResult("00000", it?.get("onlineQR").toString(), true)
            mAccountLiveData.postValue(it?.get("cardNo").toString())
        }, { errorCode, _ ->
            handleCommonExceptionCode(errorCode)
            postCodeResult(errorCode, null, false)
        })
    }

    /**
     * 处理公共异常码
     */
    private fun handleCommonExceptionCode(resultCode: String?) {
        // Worked example: the first "20000" raises mAutoOpenCount from 0 to 1 and activates the
        // account. After three such attempts, the fourth "20000" resets the count and posts
        // "00002". The auto-open codes are passed to postCodeResult without resetting the counter,
        // which is what lets the count build up across the chain.
        when (resultCode) {
            "20000", "30012", "30202" -> {
                // 自动开卡，最多重试 3 次
                if (mAutoOpenCount >= 3) {
                    mAutoOpenCount = 0
                    postCodeResult("00002", null, false)
                } else {
                    mAutoOpenCount++
                    activeSelfCard()
                }
            }
            "00003", "00004", "00005", "00010", "00012", "00013" -> {
                // 重新生成，最多重试 3 次
                if (mRegenerateCount >= 3) {
                    // Once three regenerations are used up, the counter resets and no further
                    // result is posted beyond the error generateCode already sent.
                    mRegenerateCount = 0
                } else {
                    mRegenerateCount++
                    generateCode()
                }
            }
            "20008" -> {
                postCodeResult("20008", null, false)
            }
            "20009" -> {
                postCodeResult("20009", null, false)
            }
            else -> {
            }
        }
    }

    /**
     * 激活自系统账户
     */
    @SuppressLint("CheckResult")
    private fun activeSelfCard() {
        val params = mutableMapOf<String, Any>()
        // If login info is missing, empty strings are sent for userId and tel.
        params["userId"] = UserInfoManager.getLoginInfo()?.loginAccount?.loginAccountId ?: ""
        params["tel"] = UserInfoManager.getLoginInfo()?.loginAccount?.loginName ?: ""
        val requestParam = BaseRequestParam().addCommonParamWithMap(params)
        val observable = mApi.activeSelfCard(requestParam).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            // A successful activation leads straight into a new code request. A failure posts an
            // empty result code, which also resets mAutoOpenCount.
            generateCode()
        }, { errorCode, _ ->
            postCodeResult("", null, false)
        })
    }

    /**
     * 获取支付方式
     */
    fun getPayWayList() {
        // Only Alipay (channelId "1") is offered, and it is preselected. Its icon URL uses the
        // app.cdn.url property or the fallback host.
        val payWayList = mutableListOf<SelfCardPayWay>()
        val alipay = SelfCardPayWay()
        alipay.payIconUrl =
            System.getProperty("app.cdn.url", "https://cdn.example") + "/img/icon_alipay.png"
        alipay.channelId = "1"
        alipay.channelName = "支付宝"
        alipay.selected = true
        payWayList.add(alipay)
        mPayWayListLiveData.postValue(payWayList)
    }

    /**
     * 充值
     */
    @SuppressLint("CheckResult")
    fun rechargeAccount(channelId: String?, amount: String?, cardNo: String?, from: Activity) {
        val params = mutableMapOf<String, Any>()
        // A null channelId throws here before any request is made.
        params["payType"] = channelId!!
        // The amount is converted to cents: "12.34" becomes 12.34*100, which rounds to 1234 and is
        // sent as 1234.0f. A null amount sends the Int 0, and text that is not numeric throws
        // NumberFormatException.
        params["amt"] = if (amount == null) 0 else (Math.round(amount.toDouble() * 100).toFloat())
        params["bizType"] = "2"
        params["clientIp"] = NetworkUtils.getIPAddress(true)
        params["bizParams"] = cardNo ?: ""
        val requestParam = BaseRequestParam().addCommonParamWithMap(params)
        val observable = mApi.recharge(requestParam).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            // Channel "2" passes the whole response map, serialized to JSON, to doPay. Channel "1"
            // passes only its "params" string. Channel "3" posts the raw response for the UI to
            // handle, and any other channel does nothing.
            if (TextUtils.equals("2", channelId)) {
                val jsonStr = (it as Map<String, Any>).toJson()
                doPay(channelId, jsonStr, from)
            } else if (TextUtils.equals("1", channelId)) {
                val aliPayBean = it as Map<String, Any>
                doPay(channelId, aliPayBean["params"] as String, from)
            } else if (TextUtils.equals("3", channelId)) {
                mUnionPayLiveData.postValue(it)
            }
        }, { errorCode, _ ->
            mPaySucLiveData.postValue(false)
        })
    }

    /**
     * 获取卡信息
     */
    @SuppressLint("CheckResult")
    fun getCardInfo() {
        val requestParam = BaseRequestParam().addCommonParamWithMap()
        val observable = mApi.getCardInfo(requestParam).compose(NetworkScheduler.compose())
        // An empty response and a failed request both post null, so null means "no card info" to
        // observers.
        observable.subscribeData(this, {
            if (it != null) {
                mCardInfoLiveData.postValue(it)
            } else {
                mCardInfoLiveData.postValue(null)
            }
        }, { errorCode, _ ->
            mCardInfoLiveData.postValue(null)
        })
    }

    /**
     * 调用支付
     */
    private fun doPay(channelId: String, params: String, activity: Activity) {
        // Cancel and error both come out as false, so observers cannot tell them apart.
        ThirdPayManager.instance.doPay(channelId, params, activity) {
            paySuccess = { mPaySucLiveData.postValue(true) }
            payCancel = { mPaySucLiveData.postValue(false) }
            payError = { mPaySucLiveData.postValue(false) }
        }
    }


    /**
     * 数据分发
     */
    private fun postCodeResult(resultCode: String, codeData: String?, needPreProcess: Boolean) {
        // Every published result except an auto-open code resets the auto-open counter.
        if (resultCode != "20000" && resultCode != "30012" && resultCode != "30202") {
            mAutoOpenCount = 0
        }
        // A fresh CodeDataInfo is built for each post. postValue lets this be called from any
        // thread.
        val busCodeInfo = CodeDataInfo()
        busCodeInfo.resultCode = resultCode
        busCodeInfo.codeData = codeData
        busCodeInfo.needPreProcess = needPreProcess
        mBusCodeLiveData.postValue(busCodeInfo)
    }

    @SuppressLint("CheckResult")
    fun refundAll(amt: Int?) {
        // If the user is logged out or amt is null, it returns without touching any LiveData.
        if (!UserInfoManager.isLogin()) {
            return
        }
        if (amt == null) {
            return
        }
        val params = mutableMapOf<String, Any>()
        params["codeType"] = "1"
        params["appType"] = "3"
        params["channel"] = "3"
        params["amt"] = amt
        val requestParam = BaseRequestParam().addCommonParamWithMap(params)
        val subscribe = mApi.refundAll(requestParam).compose(NetworkScheduler.compose())
        subscribe.subscribeData(this, {
            // The outcome goes to mRefoundLiveData, not mRefundLiveData; an error posts null.
            mRefoundLiveData.postValue(it)
        }, { errorCode, _ ->
            mRefoundLiveData.postValue(null)
        })
    }

    fun getRecharge() {
        val observable = mApi.getRecharge().compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            // Only the first activity is published. An empty or null list posts nothing, so the
            // previous value stays.
            if (!it.isNullOrEmpty()) {
                mRechargeActivityInfo.postValue(it[0])
            }
        }, { errorCode, errorMessage ->
            mRechargeActivityInfo.postValue(null)
        })
    }

    @SuppressLint("CheckResult")
    fun checkRefundCancellation() {
        val params = mutableMapOf<String, Any>()
        params["payType"] = 1
        params["bizType"] = 2
        val requestParam = BaseRequestParam().addCommonParamWithMap(params)
        val observable = mApi.checkRefundCancellation(requestParam).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            // Success posts true. Failure posts false and also shows the server message as a
            // toast.
            mRefundLiveData.postValue(true)
        }, { errorCode, msg ->
            mRefundLiveData.postValue(false)
            ToastUtil.showShort(msg)
        })
    }
}
