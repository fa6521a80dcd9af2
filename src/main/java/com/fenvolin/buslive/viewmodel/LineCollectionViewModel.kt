/*
 * Shows the user's collected bus lines in a list and manages per-line arrival reminders. Loading
 * starts in loadData: the collected lines are read from the local database, sent in one request
 * for real-time data, merged by position, and published through mCollectedLineLiveData, which also
 * feeds the RecyclerViewModel adapter. Reminder changes start in handleRemind, which checks limits
 * before remind writes the flag; unRemind writes the cleared flag directly. After either write the
 * row is re-queried, the matching items in the live list are patched, and the RemindManager task
 * is restarted. Updates change the CollectedLine objects in place and repost the list, so
 * observers get the same instances again.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.api.IBusLiveApi
import com.fenvolin.buslive.databinding.ItemCollectedLineBinding
import com.fenvolin.buslive.db.CollectedLineDao
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.buslive.model.CollectedLine
import com.fenvolin.buslive.model.FavoriteLine
import com.fenvolin.buslive.model.FavoriteLinesRealTimeData
import com.fenvolin.buslive.model.FavoriteLinesRealTimeDataRequest
import com.fenvolin.buslive.utils.RemindManager
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.databinding.service.RecyclerViewService
import com.fenvolin.common.databinding.viewmodel.RecyclerViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.Executors

/**
 * Acts both as the view model and as the RecyclerViewService, so the bound view takes its list
 * setup from rvm.
 */
class LineCollectionViewModel(mApplication: Application) : BaseViewModel(mApplication),
    RecyclerViewService<CollectedLine, ItemCollectedLineBinding> {
    /**
     * Built once per view model from the shared ApiClient; the non-null assertion throws if
     * ApiClient.instance is null at construction.
     */
    private val mApi: IBusLiveApi =
        ApiClient.instance!!.createRetrofit(IBusLiveApi::class.java)
    /**
     * Holds the current list, or null when nothing is collected or a load fails; rvm uses it as
     * the adapter's data, so each post here redraws the list.
     */
    var mCollectedLineLiveData: MutableLiveData<List<CollectedLine>> = MutableLiveData()
    override var rvm: RecyclerViewModel<CollectedLine, ItemCollectedLineBinding>? =
        RecyclerViewModel(
            layoutResId = R.layout.item_collected_line,
            variableId = BR.line,
            onItemClickListener = object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    i: Int
                ) {
                    // The clicked row is read back from the adapter by position, and its station
                    // id, line name and line id are passed as string extras to the line map detail
                    // route.
                    val recyclerViewModel: CollectedLine = adapter.getItem(i) as CollectedLine
                    ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
                        .withString("station_id", recyclerViewModel.collectionStationId)
                        .withString("line_name", recyclerViewModel.lineName)
                        .withString("line_id", recyclerViewModel.lineId).navigation()
                }

            },
            data = mCollectedLineLiveData as LiveData<MutableList<CollectedLine>>
        )

    override fun onViewBound(context: Context) {
        super<RecyclerViewService>.onViewBound(context)
    }

    override fun loadData() {
        getCollectedLine()
    }

    /**
     * Always continues to the real-time step: a database error passes null, which ends in clearing
     * the list.
     */
    fun getCollectedLine() {
        val singleCollectedLine: Single<List<CollectedLine>> = CollectedLineDatabase.getInstance(
            mApplication
        )
            .collectedLineDao().getCollectedLines("YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
        singleCollectedLine.subscribeData(this, { collectedLines -> getCollectedLineRealTimeData(collectedLines) }, { errorMsg -> getCollectedLineRealTimeData(null) })
    }

    /**
     * Builds one FavoriteLine per collected line, in the same order, so the response can later be
     * matched back by index.
     */
    private fun getCollectedLineRealTimeData(collectedLines: List<CollectedLine>?) {
        // Null or empty input sets the value to null directly and skips the network request.
        if (collectedLines == null || collectedLines.isEmpty()) {
            mCollectedLineLiveData.value = null
            return
        }
        val mFavoriteLines: MutableList<FavoriteLine> = ArrayList(collectedLines.size)
        for (collectedLine in collectedLines) {
            val line = FavoriteLine()
            line.stationId = collectedLine.collectionStationId
            line.lineId = collectedLine.lineId
            mFavoriteLines.add(line)
        }
        val linesRealTimeDataRequest =
            FavoriteLinesRealTimeDataRequest(mFavoriteLines)
        // Fills in app, device and login fields on the request before it is sent.
        addBaseRequestParam(linesRealTimeDataRequest)
        val favoriteLinesRealTimeData: Observable<ApiResponse<List<FavoriteLinesRealTimeData>>> =
            mApi.favoriteRealTimeData(linesRealTimeDataRequest).compose(NetworkScheduler.compose())
        // On a request error the list is cleared by posting null.
        favoriteLinesRealTimeData.subscribeData(this, {  realTimeData->

            var i = 0
            // Results are paired by position: with three collected lines and two results, the
            // first two get stopsFromCurrentStation and the third keeps its stored value; a null
            // response leaves all three unchanged.
            for (collectedLine in collectedLines) {
                if (realTimeData != null && i < realTimeData.size) {
                    collectedLine.stopsFromCurrentStation = realTimeData[i++].stopsFromCurrentStation
                }
            }
            // The list is posted here straight away and posted again when dealLocalRemind's query
            // finishes.
            dealLocalRemind(collectedLines)
            mCollectedLineLiveData.postValue(collectedLines)
        },{ _, errorMsg ->
            mCollectedLineLiveData.postValue(null)
        })
    }

    /**
     * Runs on a new single-thread executor so the database write does not block the caller; the
     * flag is written first, then checkRemindState re-reads the row and the RemindManager task is
     * restarted to pick up the change.
     */
    fun remind(lineId: String, stationId: String) {
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                .updateRemind(lineId, stationId, 1, "YOUR_APP_KEY")
            checkRemindState(lineId, stationId, 1)
            RemindManager.getInstance()?.startRemindTask()
        }
    }


    /**
     * Remind state 0 means off and 1 means on, matching the values written by remind() and checked
     * in checkRemindState().
     */
    fun unRemind(lineId: String, stationId: String) { //取消自动提醒
        // Same sequence as remind, with 0 written instead of 1.
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                .updateRemind(lineId, stationId, 0, "YOUR_APP_KEY")
            checkRemindState(lineId, stationId, 0)
            RemindManager.getInstance()?.startRemindTask()
        }
    }

    /**
     * Only the success of the lookup matters: the returned rows are not inspected. On success the
     * loading dialog is hidden, the in-memory list is patched and a toast is chosen by whether
     * isRemind is 1; on failure only the dialog is hidden.
     */
    fun checkRemindState(lineId: String, stationId: String, isRemind: Int) {
        val singleRemindLine: Single<List<CollectedLine?>?> = CollectedLineDatabase.getInstance(
            mApplication
        )
            .collectedLineDao().getRemindLine(lineId, stationId, "YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
        singleRemindLine.subscribeData(this, { collectedLines->
            dismissLoadingDialog()
            updateRemind(lineId, stationId, isRemind)
            if (1 == isRemind) {
                ToastUtil.showShort("开启提醒成功")
            } else {
                ToastUtil.showShort("取消提醒成功")
            }
        },{ errorMsg-> dismissLoadingDialog() })
    }

    /**
     * Matches on both a non-empty lineId and a non-empty collectionStationId, so a line collected
     * at two stations changes only at the given station; the same list instance is then reposted
     * to notify observers.
     */
    private fun updateRemind(lineId: String?, stationId: String?, i: Int) {
        if (mCollectedLineLiveData.value != null) {
            val value: List<CollectedLine>? = mCollectedLineLiveData.value
            if (value != null && !value.isEmpty()) {
                for (collectedLine: CollectedLine in mCollectedLineLiveData.value!!) {
                    if (!TextUtils.isEmpty(collectedLine.lineId) && collectedLine.lineId.equals(lineId)
                        && !TextUtils.isEmpty(collectedLine.collectionStationId) && collectedLine.collectionStationId.equals(
                            stationId
                        )
                    ) {
                        collectedLine.remind = i
                    }
                }
                mCollectedLineLiveData.postValue(mCollectedLineLiveData.value)
            }
        }
    }

    // Syncs the remind flags of the collected lines with the locally stored reminds
    private fun dealLocalRemind(collectedLines: List<CollectedLine>?) {
        // The list passed in is posted whether the remind query succeeds or fails, so the caller's
        // list is always published once the query ends.
        val singleRemindLines: Single<List<CollectedLine>> = CollectedLineDatabase.getInstance(
            mApplication
        )
            .collectedLineDao().getRemindLines("YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
        singleRemindLines.subscribeData(this, { reminds->
            var isRemind = false
            if (reminds != null && !reminds.isEmpty()) {
                isRemind = true
            }
            if (collectedLines != null) {
                if (collectedLines.isNullOrEmpty() && isRemind) {
                    for (curLocalData: CollectedLine in reminds!!) {
                        for (rtData: CollectedLine in collectedLines) {
                            if (!TextUtils.isEmpty(rtData.lineId) && rtData.lineId != curLocalData.lineId
                                && !TextUtils.isEmpty(rtData.collectionStationId)
                                && rtData.collectionStationId != curLocalData.collectionStationId
                            ) {
                                rtData.remind = 2
                                continue
                            }
                            rtData.remind = 1
                        }
                    }
                }
            }
            mCollectedLineLiveData.postValue(collectedLines)
        },{ errorMsg->
            mCollectedLineLiveData.postValue(collectedLines)
        })
    }

    /**
     * Changes the request in place; login account id, token and name are set only when
     * UserInfoManager reports a login, otherwise they keep what the request already held. A
     * missing push token is sent as an empty string.
     */
    private fun addBaseRequestParam(favoriteLinesRealTimeDataRequest: FavoriteLinesRealTimeDataRequest) {
        favoriteLinesRealTimeDataRequest.jalrodexAppId = "YOUR_APP_KEY"
        favoriteLinesRealTimeDataRequest.appKey = "YOUR_APP_KEY"
        favoriteLinesRealTimeDataRequest.timeRequest = System.currentTimeMillis()
        favoriteLinesRealTimeDataRequest.versionName = "2.2.1"
        favoriteLinesRealTimeDataRequest.versionCode = "223"
        favoriteLinesRealTimeDataRequest.phoneVersion = CacheDataUtil.phoneVersion
        favoriteLinesRealTimeDataRequest.phoneModel = CacheDataUtil.phoneModel
        favoriteLinesRealTimeDataRequest.phoneManufacturer = CacheDataUtil.phoneManufacturer
        favoriteLinesRealTimeDataRequest.deviceType = 1
        if (UserInfoManager.isLogin()) {
            val loginInfoBean: LoginInfo? = UserInfoManager.getLoginInfo()
            val loginAccountId = loginInfoBean?.loginAccount?.loginAccountId
            favoriteLinesRealTimeDataRequest.loginAccountId = loginAccountId
            favoriteLinesRealTimeDataRequest.loginToken = loginInfoBean?.loginToken
            val loginName = loginInfoBean?.loginAccount?.loginName
            favoriteLinesRealTimeDataRequest.loginName = loginName
        }
        val pushToken = CacheDataUtil.getPushToken() ?: ""
        favoriteLinesRealTimeDataRequest.pushToken = pushToken
        favoriteLinesRealTimeDataRequest.deviceId = CacheDataUtil.deviceID
    }

    /**
     * Combines the remind count with the collected lines and maps them to a code: with fewer than
     * 3 reminds, "1" if this line and station are collected, else "2" if more than 9 lines are
     * collected, else "3"; 3 or more reminds gives "4".
     */
    fun handleRemind(lineId: String, stationId: String) {
        val lineDao: CollectedLineDao =
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
        val ret: Single<String?> =
            Single.zip(
                lineDao.getRemindCount("YOUR_APP_KEY"),
                lineDao.getCollectedLines("YOUR_APP_KEY"),
                BiFunction<Int, List<CollectedLine>, String?> { integer, collectedLines ->
                    var isCanLocalRemind = false
                    // This lookup runs synchronously inside the zip combiner, on whatever thread
                    // emits the second of the two results.
                    if (!lineDao.getCollectedLineList(lineId, stationId, "YOUR_APP_KEY")
                            .isEmpty()
                    ) {
                        isCanLocalRemind = true
                    }
                    if (integer < 3) {
                        if (isCanLocalRemind) {
                            "1"
                        } else if (collectedLines.size > 9) {
                            "2"
                        } else {
                            "3"
                        }
                    } else {
                        "4"
                    }
                }).compose(NetworkScheduler.composeSingle())
        // Only "1" starts a reminder through remind; "2" and "4" show a limit toast, and "3" does
        // nothing. Example: 2 reminds set, line not collected and 10 collected lines gives "2".
        ret.subscribeData(this, { s ->
            when (s) {
                "1" -> {
                    remind(lineId, stationId)
                    ToastUtils.showShort("已开启提醒")
                }
                "2" -> {
                    ToastUtil.showShort("收藏线路超过10个，无法设置提醒")
                }
                "4" -> {
                    ToastUtil.showShort("最多设置三条线路的提醒")
                }
            }
        })
    }


}
