/*
 * Backs a balance refund flow and two paged balance histories. Each public method starts one
 * asynchronous request, through either the AccountCode singleton or the Retrofit IBusCodeApi, and
 * reports the result only by posting to its own LiveData, where null means failure. Callers
 * observe those fields instead of receiving return values. getRefundChannels passes the first
 * channel's id on to getRefundAccounts, and a successful refund is followed by a RidingCode key
 * update before success is posted. Every AccountCode call reads the logged-in account id, so a
 * user must be logged in first.
 */
package com.fenvolin.code.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.fenvolin.code.api.IBusCodeApi
import com.fenvolin.code.model.BalanceRecord
import com.fenvolin.code.model.TakeBusRecord
import com.fenvolin.code.model.TakeBusRecordCategory
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.DateUtil
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody
import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener
import com.jalrodex.TQR.ridingcodelib.RidingCode
import java.util.Calendar

class BalanceRefundViewModel(mApplication: Application) :
    BaseViewModel(mApplication) {

    /**
     * Built once per view model from the ApiClient singleton; getInstance() is force-unwrapped, so
     * construction throws if it returns null.
     */
    private val mApi: IBusCodeApi =
            ApiClient.getInstance()!!
                .createRetrofit(IBusCodeApi::class)
    var mRefundChannelLiveData: MutableLiveData<List<GetChannelIdInformationBody>?> =
        MutableLiveData()
    var mRefundAccountLiveData: MutableLiveData<List<GetCustAlipayAcct>?> = MutableLiveData()
    /**
     * Holds true after a refund call succeeds and null when it fails; the code shown never posts
     * false here.
     */
    var mRefundLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    var mRefundCancelLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    var mRefundAmountLiveData: MutableLiveData<String?> = MutableLiveData()
    var mBalanceListLiveData: MutableLiveData<List<BalanceRecord>?> = MutableLiveData()
    var mBalanceRecordLiveData: MutableLiveData<List<TakeBusRecord>?> = MutableLiveData()
    var cardNo: String = ""

    fun getRefundChannels() {
        // The login id is force-unwrapped, so this throws a NullPointerException when there is no
        // login info, account or account id.
        AccountCode.getInstance(mApplication).getChannelIdInformationList(
            UserInfoManager.getLoginInfo()?.loginAccount!!.loginAccountId!!,
            object : OnAccountCodeListener {
                override fun onSuccess(code: String?, msg: String?, data: Any?) {
                    var mDatas: MutableList<GetChannelIdInformationBody>? = null
                    try {
                        // If data is null or not a list, the cast throws, the exception is caught,
                        // and mDatas stays null, so null is posted as a failure.
                        mDatas = data as MutableList<GetChannelIdInformationBody>
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Posted before any chaining, so observers see the channel list, or null, even
                    // when no account lookup follows.
                    mRefundChannelLiveData.postValue(mDatas)
                    // Accounts are fetched only for the first channel, and only when its channelId
                    // is non-empty; an empty list leaves mRefundAccountLiveData untouched by this
                    // call.
                    if (!mDatas.isNullOrEmpty() && !TextUtils.isEmpty(mDatas?.get(0)?.channelId)) {
                        getRefundAccounts(mDatas?.get(0)?.channelId!!)
                    }
                }

                override fun onFail(code: String?, msg: String?) {
                    mRefundChannelLiveData.postValue(null)
                }
            }
        )
    }

    fun getRefundAccounts(channelId: String) {
        AccountCode.getInstance(mApplication).getCustPayAcctrList(
            UserInfoManager.getLoginInfo()?.loginAccount!!.loginAccountId!!,
            channelId,
            object : OnAccountCodeListener {
                override fun onSuccess(code: String?, msg: String?, data: Any?) {
                    var mDatas: MutableList<GetCustAlipayAcct>? = null
                    try {
                        mDatas = data as MutableList<GetCustAlipayAcct>
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Follows the same rule as the channel list: a failed cast or a failed call
                    // both post null.
                    mRefundAccountLiveData.postValue(mDatas)
                }

                override fun onFail(code: String?, msg: String?) {
                    mRefundAccountLiveData.postValue(null)
                }
            }
        )
    }

    /**
     * The amount string is passed through as given, and the two trailing arguments are always
     * empty strings.
     */
    fun refund(accountId: String, channelId: String, amount: String) {
        AccountCode.getInstance(mApplication).getRefundall(
            UserInfoManager.getLoginInfo()?.loginAccount!!.loginAccountId!!,
            channelId,
            accountId,
            amount,
            "",
            "",
            object : OnAccountCodeListener {
                override fun onSuccess(code: String?, msg: String?, data: Any?) {
                    // The key data is refreshed only after the account refund succeeds. Both
                    // outcomes of the update post true, so a failed key update does not turn the
                    // refund into a failure.
                    RidingCode.getInstance(mApplication).updateKeyData(object : OnRidingCodeListener {
                        override fun onSuccess(code: String, msg: String, data: String) {
                            mRefundLiveData.postValue(true)
                        }

                        override fun onFail(resultCode: String, resultMsg: String) {
                            mRefundLiveData.postValue(true)
                        }

                    })
                }

                override fun onFail(code: String?, msg: String?) {
                    mRefundLiveData.postValue(null)
                }
            }
        )
    }

    /**
     * Posts true on success and null on failure, with the same login precondition as the other
     * AccountCode calls.
     */
    fun refundCancel() {
        AccountCode.getInstance(mApplication).getRefundAllBackOut(
            UserInfoManager.getLoginInfo()?.loginAccount!!.loginAccountId!!,
            object : OnAccountCodeListener {
                override fun onSuccess(code: String?, msg: String?, data: Any?) {
                    mRefundCancelLiveData.postValue(true)
                }

                override fun onFail(code: String?, msg: String?) {
                    mRefundCancelLiveData.postValue(null)
                }
            }
        )
    }

    fun getRefundAmount() {
        AccountCode.getInstance(mApplication).queryBalance(
            UserInfoManager.getLoginInfo()?.loginAccount!!.loginAccountId!!,
            object : OnAccountCodeListener {
                override fun onSuccess(code: String?, msg: String?, data: Any?) {
                    // The SDK result is posted exactly as received, with no formatting or parsing.
                    mRefundAmountLiveData.postValue(data as String)
                }

                override fun onFail(code: String?, msg: String?) {
                    mRefundAmountLiveData.postValue(null)
                }
            }
        )
    }

    fun getBalanceList(mPageNum: Int, mPageSize: Int) {
        // The request asks for bizType 2 records, 10 per page, newest create_time first, with
        // mPageNum as the page; mPageSize is not placed in the map.
        val otherParams: MutableMap<String, Any> = mutableMapOf()
        otherParams["model"] = mutableMapOf(Pair("bizType", 2))
        otherParams["size"] = 10
        otherParams["orders"] = mutableListOf(mutableMapOf<String, Any>(Pair("asc", false), Pair("column", "create_time")))
        otherParams["current"] = mPageNum
        val mRequestParams = BaseRequestParam().addCommonParamWithMap(otherParams)
        Log.v("--------request-------", mRequestParams.toString())
        // NetworkScheduler's transformer is applied before subscribing. On success only the page's
        // records are posted; the error callback ignores code and msg and posts null.
        val observable =
            mApi.getRechargeRefundInfo(mRequestParams).compose(NetworkScheduler.compose())
        observable.subscribeData({
            mBalanceListLiveData.postValue(
                it?.records
            )
        }, { code, msg -> mBalanceListLiveData.postValue(null) })
    }

    fun getBalanceRecord(mPageNum: Int, queryMonth: String) {
        // The queried month ends on the last day of the month before the next one.
        val nextMonth = Calendar.getInstance().apply { time = DateUtil.yyyy_MM_dd.parse(queryMonth)!!; add(Calendar.MONTH, 1) }
        // beginTime is the start of queryMonth and endTime is 23:59:59 on the computed last day.
        // queryMonth must parse with DateUtil.yyyy_MM_dd, or the parse call above fails before any
        // request is sent.
        val otherParams: MutableMap<String, Any> = mutableMapOf(
            Pair("current", mPageNum),
            Pair("size", 10),
            Pair("beginTime", "$queryMonth 00:00:00"),
            Pair(
                "endTime",
                "${DateUtil.getEndDateLastMonth(DateUtil.yyyy_MM_dd.format(nextMonth.time))} 23:59:59"
            )
        )
        val mRequestParams = BaseRequestParam().addCommonParamWithMap(otherParams)
        val observable = mApi.getBalanceRecord(mRequestParams).compose(NetworkScheduler.compose())
        observable.subscribeData({
            mBalanceRecordLiveData.postValue(
                it?.records
            )
        }, { code, msg -> mBalanceRecordLiveData.postValue(null) })
    }

    // Groups consecutive records into categories by their riding date.
    private fun transToRecordData(infoList: List<TakeBusRecord>?): List<TakeBusRecordCategory> {
        // Worked case: for riding dates A, A, B, records 0 and 1 fill category A; at index 2 the
        // date differs, so A is added and a new B category gets record 2; because index 2 is last,
        // B is added too, giving [A(2), B(1)]. A null or empty list returns an empty list.
        val mList: MutableList<TakeBusRecordCategory> = ArrayList()
        if (infoList.isNullOrEmpty()) return mList
        var mTakeBusRecordCategory = TakeBusRecordCategory(
            DateUtil.getStringDateShort(infoList[0]?.ridingTime)
        )
        for (i in infoList.indices) {
            val record = infoList[i]
            // Only the neighbouring category is compared, so dates A, B, A yield three categories
            // rather than merging both A groups.
            if (mTakeBusRecordCategory.getmCategoryName().equals(DateUtil.getStringDateShort(record?.ridingTime))) {
                mTakeBusRecordCategory.addItem(record)
                // This last-index check is needed because a category is otherwise added only when
                // the date changes, and the final group would be lost.
                if (i == infoList.size - 1) {
                    mList.add(mTakeBusRecordCategory)
                }
            } else {
                mList.add(mTakeBusRecordCategory)
                mTakeBusRecordCategory =
                    TakeBusRecordCategory(DateUtil.getStringDateShort(record?.ridingTime))
                mTakeBusRecordCategory.addItem(record)
                if (i == infoList.size - 1) {
                    mList.add(mTakeBusRecordCategory)
                }
            }
        }
        return mList
    }
}
