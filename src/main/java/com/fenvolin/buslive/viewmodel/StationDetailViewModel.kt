/*
 * Loads a station's detail from the remote API, marks which of its lines the user has already
 * collected at that station, and adds or removes collected lines in the local database.
 * getStationDetail encrypts the station id, requests the detail and sets the collection flags
 * inside the map step, so subscribers get an already-flagged result through
 * mStationDetailLiveData. collectLine and unCollect write on a background thread and then post
 * true on the LINE_COLLECTION_UPDATE bus key so observers can refresh. Removal goes through
 * checkRemind first, which only calls unCollect when no reminder exists for that line and station.
 */
package com.fenvolin.buslive.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenvolin.buslive.api.IBusLiveApi
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.buslive.model.CollectedLine
import com.fenvolin.buslive.model.StationBaseInfo
import com.fenvolin.buslive.model.StationDetail
import com.fenvolin.buslive.model.StationLineInfo
import com.fenvolin.buslineplan.utils.EncodeUtil
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class StationDetailViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Receives the flagged detail on success and null on any failure, so observers can tell a
     * failed load apart from a loaded one.
     */
    var mStationDetailLiveData = MutableLiveData<StationDetail?>();

    private var mApi = ApiClient.getInstance()!!.get(IBusLiveApi::class)

    fun getStationDetail(stationId: String) {
        val param = BaseRequestParam()
        val params = mutableMapOf<String, Any>()
        // The station id is encrypted by EncodeUtil with the embedded key before it is sent as
        // destinationId.
        params["destinationId"] =
            EncodeUtil.encode(stationId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf77gxrzwhypUvjQKsndXk3fck1NAAkF7yNMG+l4pFphNq/59+xe5N8BAfKQjQFISaykMrxbbHkNbK6uxTi8BJbXZJz6KMXcW+/Xyij7no3C9beVZzsYHBtKRcGulnFttzpJ7lspmaC8PS6HKjTpm7zwQ+Ruam+Z1prYiRAXAFaQIDAQAB")
        param.addCommonParamWithMap(params)
        val observable =
            mApi.stationDetail(param.addCommonParamWithMap(params)).map { result ->
                if (result.success && result.data != null) {
                    val stationDetail = result.data!!
                    val dao = CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                    // Reads every stored collection for the app key once per response, and each
                    // line below is compared against every record.
                    val remindLines = dao.getCollectedLinesSimple("YOUR_APP_KEY")

                    if (stationDetail.lines != null && stationDetail.lines!!.isNotEmpty()) {
                        for (bean in stationDetail.lines!!) {
                            if (remindLines.isNotEmpty()) {
                                for (item in remindLines) {
                                    if (TextUtils.equals(bean.positiveLineId, item.lineId) && TextUtils.equals(stationDetail.station?.stationId,item.collectionStationId)) {
                                        bean.isPositiveCollect = true
                                    }
                                    if (TextUtils.equals(bean.negativeLineId, item.lineId) && TextUtils.equals(stationDetail.station?.stationId,item.collectionStationId)) {
                                        bean.isNegativeCollect = true
                                    }
                                }
                            }
                        }
                    }

                }
                result
            }.compose(NetworkScheduler.compose())
        // On failure the LiveData gets null and the message from subscribeData is shown as a
        // toast.
        observable.subscribeData(
            this,
            success = { data ->
                mStationDetailLiveData.postValue(data)
            },
            failure = { _, msg ->
                mStationDetailLiveData.postValue(null)
                ToastUtil.showShort(msg)
            })
    }

    /**
     * isPositive chooses which direction's line id and end station are stored. A missing station
     * id or line id is stored as an empty string, both timestamps use the same yyyy-MM-dd HH:mm:ss
     * format, and remind starts at 0.
     */
    fun collectLine(baseInfo: StationBaseInfo, lineInfo: StationLineInfo,isPositive: Boolean = true) {
        val collectedLine = CollectedLine()
        collectedLine.appKey = "YOUR_APP_KEY"
        collectedLine.collectionStationId = baseInfo.stationId?:""
        collectedLine.collectionStation = baseInfo.stationName
        collectedLine.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(
            Date(System.currentTimeMillis())
        )
        collectedLine.updateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(
            Date(System.currentTimeMillis())
        )
        collectedLine.endBusStation = if(isPositive) lineInfo.positiveEndStationName else lineInfo.negativeEndStationName
        collectedLine.latitudeInfo = baseInfo.latitude.toString()
        collectedLine.longitudeInfo = baseInfo.longitude.toString()
        collectedLine.lineId = if(isPositive) (lineInfo.positiveLineId?:"") else (lineInfo.negativeLineId?:"")
        collectedLine.lineName = lineInfo.lineName
        collectedLine.loginAccountId = ""
        collectedLine.remind = 0
        val collectedLines = mutableListOf<CollectedLine>()
        collectedLines.add(collectedLine)
        // The insert runs on a new single thread, and the update event is posted only after the
        // insert returns, so listeners that reload will see the new row.
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                .insert(collectedLines)
            LiveDataBus.getInstance()
                .with("LINE_COLLECTION_UPDATE", Boolean::class.javaPrimitiveType)
                .postValue(true)
        }
    }

    /**
     * Looks up a reminder for this line, station and app key. Any match keeps the collection,
     * closes the loading dialog and asks the user to turn the reminder off first. A null or empty
     * result goes on to unCollect.
     */
    fun checkRemind(lineId:String,stationId:String){
        val observable = CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
            .getRemindLine(lineId,stationId,"YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
        observable.subscribeData(
            this,
            success ={ data ->
                if(data!=null && data.isNotEmpty()){
                    dismissLoadingDialog()
                    ToastUtil.showShort("请先关闭提醒，再取消收藏")
                }else{
                    unCollect(lineId,stationId)
                }
            },
            failure = {
                dismissLoadingDialog()
            })
    }

    /**
     * The delete matches on line id, station id and app key together, so the same line collected
     * at other stations is kept.
     */
    private fun unCollect(collectedLineId: String, collectedStationId: String) {
        Executors.newSingleThreadExecutor().execute {
            CollectedLineDatabase.getInstance(mApplication).collectedLineDao()
                .deleteLine(collectedLineId, collectedStationId, "YOUR_APP_KEY")
            LiveDataBus.getInstance().with("LINE_COLLECTION_UPDATE", Boolean::class.javaPrimitiveType)
                .postValue(true)
        }
    }

}
