/*
 * Loads home-screen content from two Retrofit services and publishes each result into its own
 * LiveData for the screen to observe. Operation spaces, news and notice pages and notice details
 * go through mHomeApi with the new-home common parameters, using subscribesData. Config, custom
 * config, nine-more, message, news and open-ad requests go through mApi with the plain common
 * parameters, using subscribeData. Every request is composed with NetworkScheduler, and a failure
 * writes null into the matching LiveData. initRemind reads a local database instead of the
 * network, and getOpenAdInfo hands a valid ad to downloadAd, which caches the image file and the
 * ad info.
 */
package com.fenvolin.shijiazhuang.viewmodel

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.utils.TextUtils
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.buslive.utils.RemindManager
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.extension.subscribesData
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.HomeConfigResponse
import com.fenvolin.common.model.HomeNewsList
import com.fenvolin.common.model.HomeOperateDetail
import com.fenvolin.common.model.HomeOperateSpace
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.shijiazhuang.api.IHomeApi
import com.fenvolin.shijiazhuang.api.INewHomeApi
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import kotlin.collections.mutableMapOf

class HomeViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Filled only by getMessageList. It receives null both for an empty page and for a failed
     * request, so observers cannot tell the two apart.
     */
    var mNoticeLiveData: MutableLiveData<List<ConfigBlock>> = MutableLiveData()
    /**
     * The holders below are nullable and written through safe calls. If one is set to null, later
     * results for it are silently dropped.
     */
    var homeConfigLiveData: MutableLiveData<HomeConfigResponse?>? = MutableLiveData()
    var newsLiveData: MutableLiveData<List<ConfigBlock>?>? = MutableLiveData()
    var nineMoreLiveData: MutableLiveData<List<ConfigBlock>?>? = MutableLiveData()
    var uniAppLiveData: MutableLiveData<List<UniappInfo>?>? = MutableLiveData()
    var operationData: MutableLiveData<HomeOperateSpace?>? = MutableLiveData()
    var newsListData: MutableLiveData<HomeNewsList?>? = MutableLiveData()
    var noticeListData: MutableLiveData<HomeNewsList?>? = MutableLiveData()
    var noticeDetailData: MutableLiveData<HomeOperateDetail?>? = MutableLiveData()

    /**
     * Uses ApiClient's default base URL. The `!!` throws during construction if ApiClient.instance
     * is null.
     */
    private var mApi: IHomeApi =
        ApiClient.instance!!.createRetrofit(IHomeApi::class)

    /**
     * The base URL comes from the system property "app.custom.url" and falls back to the given
     * default when the property is unset.
     */
    private var mHomeApi: INewHomeApi =
        ApiClient.instance!!.createRetrofit(INewHomeApi::class, System.getProperty("app.custom.url", "https://bus-service.example:9001/custom-server/"))

    /**
     * All four operateType values go in one array, so one response covers them all. The callbacks
     * use setValue, which LiveData only accepts on the main thread.
     */
    fun getOperateSpace() {
        val params = mutableMapOf<String, Any>()
        params["operateType"] = arrayOf("1","0", "11", "12")
        val observable = mHomeApi.homeOperateData(BaseRequestParam().addNewHomeCommonParamWithMap(params)).compose(NetworkScheduler.compose())
        observable.subscribesData(this, {
            operationData?.value = it
        }, { _, _ ->
            operationData?.value = null
        })
    }

    /**
     * Same request as getNewsListSpace(1, 10). Both write newsListData, so whichever response
     * arrives last wins.
     */
    fun getNewsSpace() {
        val params = mutableMapOf<String, Any>()
        params["businessType"] = "11"
        params["pageNum"] = 1
        params["pageSize"] = 10
        val observable = mHomeApi.homeNewsListData(BaseRequestParam().addNewHomeCommonParamWithMap(params)).compose(NetworkScheduler.compose())
        observable.subscribesData(this, {
            newsListData?.value = it
        }, { _, _ ->
            newsListData?.value = null
        })
    }

    /**
     * Each call replaces newsListData's value rather than appending to it. An observer that shows
     * several pages must accumulate them itself.
     */
    fun getNewsListSpace(page: Int, pageSize: Int) {
        val params = mutableMapOf<String, Any>()
        params["businessType"] = "11"
        params["pageNum"] = page
        params["pageSize"] = pageSize
        val observable = mHomeApi.homeNewsListData(BaseRequestParam().addNewHomeCommonParamWithMap(params)).compose(NetworkScheduler.compose())
        observable.subscribesData(this, {
            newsListData?.value = it
        }, { _, _ ->
            newsListData?.value = null
        })
    }

    /**
     * Differs from getNewsSpace only in businessType "1" and the target noticeListData.
     */
    fun getNoticeSpace() {
        val params = mutableMapOf<String, Any>()
        params["businessType"] = "1"
        params["pageNum"] = 1
        params["pageSize"] = 10
        val observable = mHomeApi.homeNewsListData(BaseRequestParam().addNewHomeCommonParamWithMap(params)).compose(NetworkScheduler.compose())
        observable.subscribesData(this, {
            noticeListData?.value = it
        }, { _, _ ->
            noticeListData?.value = null
        })
    }

    /**
     * Paged twin of getNoticeSpace. As with news, each page overwrites noticeListData.
     */
    fun getNoticeListSpace(page: Int, pageSize: Int) {
        val params = mutableMapOf<String, Any>()
        params["businessType"] = "1"
        params["pageNum"] = page
        params["pageSize"] = pageSize
        val observable = mHomeApi.homeNewsListData(BaseRequestParam().addNewHomeCommonParamWithMap(params)).compose(NetworkScheduler.compose())
        observable.subscribesData(this, {
            noticeListData?.value = it
        }, { _, _ ->
            noticeListData?.value = null
        })
    }

    /**
     * Builds its parameters with addHomeCommonParamWithMap, unlike the other mHomeApi calls, which
     * use addNewHomeCommonParamWithMap.
     */
    fun getNoticeDetail(id: Int) {
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        val observable = mHomeApi.homeNewsDetailData(BaseRequestParam().addHomeCommonParamWithMap(params)).compose(NetworkScheduler.compose())
        observable.subscribesData(this, {
            noticeDetailData?.value = it
        }, { _, _ ->
            noticeDetailData?.value = null
        })
    }

    /**
     * Unlike the calls above, this uses subscribeData, as every mApi request in this class does.
     */
    fun getCustomConfig() {
        val map = BaseRequestParam().addCommonParamWithMap()
        val observable = mApi.getCustomConfig(map).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            uniAppLiveData?.value = it
        }, { _, _ ->
            uniAppLiveData?.value = null
        })
    }

    /**
     * Uses postValue, so it may be called from any thread. Several posts made before the main
     * thread runs deliver only the last one.
     */
    fun getHomeConfig() {
        val map = BaseRequestParam().addCommonParamWithMap()
        val observable = mApi.homeConfigData(map).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            homeConfigLiveData?.postValue(it)
        }, { _, _ ->
            homeConfigLiveData?.postValue(null)
        })
    }

    fun getNineMoreList() {
        val map = BaseRequestParam().addCommonParamWithMap()
        val observable = mApi.nineMoreList(map).compose(NetworkScheduler.compose())
        observable.subscribeData(this, {
            nineMoreLiveData?.postValue(it)
        }, { _, _ ->
            nineMoreLiveData?.postValue(null)
        })
    }

    /**
     * Sends the caller's page together with a fixed programTypeId.
     */
    fun getMessageList(page: Int) {
        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["programTypeId"] = 140
        val map = BaseRequestParam().addCommonParamWithMap(params)
        mApi.getMessageList(map)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, { if (!it.isNullOrEmpty()) mNoticeLiveData.postValue(it) else mNoticeLiveData.postValue(null) }) { _, message ->
                mNoticeLiveData.postValue(null)
            }
    }

    /**
     * Pages through the list identified by code "MODE43", with page and limit taken from the
     * caller.
     */
    fun getNewsList(page: Int, pageSize: Int) {
        val params = mutableMapOf<String, Any>()
        params["code"] = "MODE43"
        params["page"] = page
        params["limit"] = pageSize
        val map = BaseRequestParam().addCommonParamWithMap(params)
        mApi.newsList(map).compose(NetworkScheduler.compose()).subscribeData(this, {
            newsLiveData?.postValue(it)
        }, { _, _ ->
            newsLiveData?.postValue(null)
        })
    }

    /**
     * Counts remind entries in the collected-line database on the composeSingle scheduler. No
     * error callback is passed, so a failure only reaches whatever default subscribeData applies.
     */
    fun initRemind() {
        CollectedLineDatabase.getInstance(mApplication)
            .collectedLineDao()
            .getRemindCount("YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
            .subscribeData(this, {
                // The `!!` throws on a null count. For example, a count of 0 starts nothing, while
                // a count of 3 starts the remind task once.
                if (it!! > 0) {
                    RemindManager.getInstance()?.startRemindTask()
                }
            })
    }

    /**
     * Requests the list under code "MODE10" and considers only its first element.
     */
    fun getOpenAdInfo() {
        val params = mutableMapOf<String, Any>()
        params["code"] = "MODE10"
        val map = BaseRequestParam().addCommonParamWithMap(params)
        mApi.getOpenAdInfo(map)
            .compose(NetworkScheduler.compose())
            .subscribeData(this, {
                // Downloads only when the first entry has a non-empty bannerImageUrl that matches
                // Patterns.WEB_URL. Otherwise the cached open-ad info is cleared, so a previous ad
                // is no longer offered.
                if (!it.isNullOrEmpty() && !TextUtils.isEmpty(it[0].bannerImageUrl)
                    && Patterns.WEB_URL.matcher(it[0].bannerImageUrl).matches()) {
                    downloadAd(it[0])
                } else {
                    CacheDataUtil.clearOpenAdInfo()
                }
            })
    }

    // Caches the splash ad image under the app's external files dir; skipped when already downloaded
    private fun downloadAd(configBlock: ConfigBlock) {
        // Repeats the emptiness check because downloadAd takes the ConfigBlock on its own.
        if (TextUtils.isEmpty(configBlock.bannerImageUrl)) {
            return
        }

        // Images are stored in an "openAds" folder under the app's external files directory,
        // created on first use.
        val dir = File(BaseApp.appContext.getExternalFilesDir(null),"openAds")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Finds the last slash so the file name is the URL's final segment.
        val index = configBlock.bannerImageUrl?.lastIndexOf("/")

        // The substring keeps the leading slash: "…/img/a.png" gives "/a.png", which File(dir, …)
        // resolves to dir/a.png.
        val filename = configBlock.bannerImageUrl?.substring(index!!)

        val file = File(dir, filename!!)
        // The file name alone acts as the cache key. An existing file with the same name is reused
        // and no new ad info is stored.
        if (file.exists()) {
            return
        }

        // The download retries automatically once before the task gives up.
        FileDownloader.getImpl().create(configBlock.bannerImageUrl)
            .setPath(file.absolutePath)
            .setAutoRetryTimes(1)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                // Replaces the block's remote URL with the local file path before caching it, so
                // the stored ad points at the file on disk. This mutates the ConfigBlock that was
                // passed in.
                override fun completed(task: BaseDownloadTask?) {
                    val cacheFile = task?.targetFilePath
                    configBlock.bannerImageUrl = cacheFile
                    CacheDataUtil.setOpenAdInfo(configBlock)
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                // Errors are ignored, which leaves any previously cached ad info as it was.
                override fun error(task: BaseDownloadTask?, e: Throwable?) {

                }

                override fun warn(task: BaseDownloadTask?) {

                }

            }).start()

    }

}
