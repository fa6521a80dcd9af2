/*
 * Polls the lines flagged for reminders every 10 seconds and asks the real-time API how many stops
 * each bus is from the saved station. When that count is within the user's reminder range, it
 * posts a high-importance notification and plays a ring. A single scheduled executor runs runTask,
 * which reads the database, fills mRemindLines with FavoriteLine entries and passes them to
 * remindIfNeeded. Each matching result goes through sendUniqueNotification, which uses
 * sentNotifications to suppress an identical title and text for five minutes; a Timer purges that
 * map every minute, and a main-looper Handler stops the ring ten seconds after each match. The
 * class is a lazily created singleton bound to the application context; startRemindTask begins
 * polling and stop cancels it.
 */
package com.fenvolin.buslive.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.fenvolin.buslive.R
import com.fenvolin.buslive.activity.LineMapDetailActivity
import com.fenvolin.buslive.api.IBusLiveApi
import com.fenvolin.buslive.db.CollectedLineDatabase
import com.fenvolin.buslive.model.CollectedLine
import com.fenvolin.buslive.model.FavoriteLine
import com.fenvolin.buslive.model.FavoriteLinesRealTimeData
import com.fenvolin.buslive.model.FavoriteLinesRealTimeDataRequest
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.e
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RemindManager private constructor() {
    /**
     * Holds the lines built from the latest database read; it is cleared and refilled on each
     * result before being sent as one request.
     */
    private val mRemindLines: MutableList<FavoriteLine> = ArrayList()
    /**
     * A single-thread scheduler, so the polling task and the database write-backs submitted here
     * run one at a time.
     */
    private val mExecutor: ScheduledExecutorService
    private var mManager: NotificationManager? = null
    private val mContext: Context
    private var mApi: IBusLiveApi =
        ApiClient.getInstance()!!.get(IBusLiveApi::class)
    /**
     * Incremented before each notify, so the first notification gets id 1 and every later one gets
     * a new id instead of replacing an earlier one.
     */
    private var mNotifyId = 0
    /**
     * Handle to the current polling schedule, kept so that a restart or stop can cancel it.
     */
    private var mFuture: ScheduledFuture<*>? = null
    private val sentNotifications: MutableMap<String, Long> = mutableMapOf() // 使用 MutableMap
    /**
     * Window in minutes during which the same title:text key is not shown again; both checks turn
     * 5 into 300000 ms.
     */
    private val EXPIRE_MINUTES = 5
    private val CLEANUP_INTERVAL = 60 * 1000L // 清理间隔为 1 分钟
    private val cleanupTimer: Timer
    /**
     * Largest stop count that still triggers a reminder; with 2, counts 0, 1 and 2 notify and 3
     * does not.
     */
    private var mRemindAhead: Int = 0
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * One player is reused for every ring and reset before each new source.
     */
    private val mMediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Posted with a 10-second delay after each match to cut the ring off.
     */
    private val mStopPlayRunnable = Runnable { stopPlayer() }

    init {
        mExecutor = Executors.newSingleThreadScheduledExecutor()
        mContext = BaseApp.appContext
        cleanupTimer = Timer()
        // Runs on the Timer's own thread, which is why the cleanup locks the map it shares with
        // sendUniqueNotification.
        cleanupTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                cleanupExpiredEntries() // 定期清理过期的消息
            }
        }, CLEANUP_INTERVAL, CLEANUP_INTERVAL)
        // The value is read once at creation; SettingActivity calls updateRemindAhead when it changes.
        mRemindAhead = CacheDataUtil.getRemindAhead()
    }

    /**
     * Rereads the cached reminder range, and the next poll's range check uses the new value.
     */
    fun updateRemindAhead() {
        mRemindAhead = CacheDataUtil.getRemindAhead()
    }

    private fun cleanupExpiredEntries() {
        synchronized(sentNotifications) {
            val currentTime = System.currentTimeMillis()
            // Example: an entry sent at time t is kept at t+300000 ms (not greater than the
            // window) and removed at t+301000 ms.
            sentNotifications.entries.removeAll { currentTime - it.value > EXPIRE_MINUTES * 60 * 1000 }
        }
    }

    private fun stopPlayer() {
        try {
            // Stop is called only while the player is playing; a player-state exception is logged,
            // not rethrown.
            if (mMediaPlayer.isPlaying) {
                mMediaPlayer.stop()
            }
        } catch (exception: Exception) {
            exception.localizedMessage?.e()
        }
    }

    private fun startPlay() {
        try {
            // reset puts the player back to idle so a data source can be set again after an
            // earlier play.
            mMediaPlayer.reset()
            val remindRing = CacheDataUtil.getRemindRing()!!
            // An empty ring setting falls back to the bundled raw resource.
            if (TextUtils.isEmpty(remindRing)) {
                val applicationContext = mContext.applicationContext
                val fd = applicationContext.resources.openRawResourceFd(R.raw.ms)
                fd?.let {
                    mMediaPlayer.setDataSource(
                        it.fileDescriptor,
                        it.startOffset,
                        it.length
                    )
                }
            } else {
                // The stored setting is comma-separated and its second field is the data source,
                // so "a,b" plays "b"; with fewer than two fields no source is set, and prepare
                // then throws into the catch below.
                val arr = remindRing.split(",")
                if (arr.size >= 2) {
                    mMediaPlayer.setDataSource(remindRing.split(",")[1])
                }
            }
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mMediaPlayer.prepare()
            mMediaPlayer.start()
        } catch (ex: Exception) {
            ex.localizedMessage?.e()
        }
    }

    /**
     * Cancels any earlier schedule first, so repeated calls leave one loop that runs at once and
     * then every 10 seconds; exceptions are caught inside because an uncaught one would stop all
     * later runs.
     */
    fun startRemindTask() {
        if (mFuture != null) {
            mFuture!!.cancel(true)
        }
        mFuture = mExecutor.scheduleAtFixedRate({
            try {
                runTask()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 0, 10, TimeUnit.SECONDS)
        mRemindLines.clear()
    }

    /**
     * Maps each row to a FavoriteLine holding its line id and collected station id, and calls
     * remindIfNeeded only when at least one row exists.
     */
    private fun runTask() {
        CollectedLineDatabase.getInstance(mContext)
            .collectedLineDao().getRemindLines("YOUR_APP_KEY")
            .compose(NetworkScheduler.composeSingle())
            .subscribeData({ collectedLine: List<CollectedLine>? ->
                mRemindLines.clear()
                // A null result list throws here, inside the subscriber callback.
                if (collectedLine!!.isNotEmpty()) {
                    for (item in collectedLine) {
                        val favoriteLine = FavoriteLine()
                        favoriteLine.lineId = item.lineId
                        favoriteLine.stationId = item.collectionStationId
                        mRemindLines.add(favoriteLine)
                    }
                }
                if (mRemindLines.size > 0) {
                    remindIfNeeded(mRemindLines)
                }
            })
    }

    /**
     * Sends every line in one request with the base parameters added, then handles each returned
     * item on its own.
     */
    private fun remindIfNeeded(favoriteLines: List<FavoriteLine>) {
        val request = FavoriteLinesRealTimeDataRequest(favoriteLines)
        addBaseRequestParam(request)
        mApi.favoriteRealTimeData(request)
            .compose(NetworkScheduler.compose())
            .subscribeData({ data: List<FavoriteLinesRealTimeData>? ->
                if (!data.isNullOrEmpty()) {
                    for (item in data) {
                        val stops = item.stopsFromCurrentStation
                        // Items enter when the stop count is between 0 and mRemindAhead inclusive,
                        // or when it is -1; with a range of 2, counts 3 and -2 are skipped.
                        if (stops in 0..mRemindAhead || stops == -1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Runs on every match; registering the same channel id again does
                                // not create a second channel.
                                createNotificationChannel(
                                    CHANNEL_ID,
                                    CHANNEL_NAME,
                                    NotificationManager.IMPORTANCE_HIGH
                                )
                            }
                            // The extras let the detail screen open on this line and station and
                            // know it was launched from a notification.
                            val call = Intent(mContext, LineMapDetailActivity::class.java)
                            call.putExtra("line_id", item.lineId)
                            call.putExtra("station_id", item.stationId)
                            call.putExtra("line_name", item.lineName)
                            call.putExtra("from_notification", true)
                            // The request code is taken from the line and station, so each
                            // line/station pair keeps its own PendingIntent and extras.
                            val pendingIntent = PendingIntent.getActivity(
                                mContext, "${item.lineId}:${item.stationId}".hashCode(), call,
                                PendingIntent.FLAG_UPDATE_CURRENT or
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                            )
                            var isRoute = false
                            // A line name that already contains 路 gets no second 路 in the text.
                            if (!TextUtils.isEmpty(item.lineName) && item.lineName!!.contains("路")) {
                                isRoute = true
                            }
                            val formatString = if (isRoute) {
                                "%s离%s还有%s站" // 线路名已包含"路"
                            } else {
                                "%s路离%s还有%s站" // 线路名不含"路"
                            }
                            // The default text fills in line name, station name and stop count, in
                            // that order.
                            var data1 = String.format(
                                formatString, item.lineName,
                                item.stationName, stops
                            )
                            var notification = createNotification(pendingIntent, "到站提醒", data1)
                            // Counts -1 and 0 replace the stop-count text with "arriving soon" and
                            // "arrived" wording; any other count keeps the text built above.
                            if (stops == -1) {
                                data1 = String.format(if (isRoute) "%s即将到达%s站" else "%s路即将到达%s站",
                                    item.lineName,
                                    item.stationName
                                )

                                notification = createNotification(pendingIntent, "到站提醒", data1)
                            } else if (stops == 0) {
                                data1 = String.format(if (isRoute) "%s已到达%s站" else "%s路已到达%s站",
                                    item.lineName,
                                    item.stationName
                                )
                                notification = createNotification(pendingIntent, "到站提醒", data1)
                            }

                            // 启动停止播放任务
                            mHandler.postDelayed(mStopPlayRunnable, 10000)

                            // 发送通知时检查
                            sendUniqueNotification(notification)

                            // Status 0 (off) is written back for every item that passed the range check,
                            // whether or not its notification was actually shown as new.
                            // Room refuses the main thread, where the answer arrives.
                            mExecutor.execute {
                                CollectedLineDatabase.getInstance(mContext)
                                    .collectedLineDao().updateRemind(
                                        item.lineId, item.stationId, 0,
                                        "YOUR_APP_KEY"
                                    )
                            }
                        }
                    }
                }
            })
    }

    /**
     * The key is title plus ":" plus text, so a text that differs only in its stop count counts as
     * new. For example, "3站" and then "2站" are both shown, while the same text again within five
     * minutes is dropped.
     */
    private fun sendUniqueNotification(notification: Notification) {
        val title = getNotificationTitle(notification)
        val safeTitle = title ?: "Default Title" // 提供默认值
        val content = getNotificationText(notification)
        val safeContent = content ?: "Default Content" // 提供默认值

        val key = "$safeTitle:$safeContent"
        val currentTime = System.currentTimeMillis()

        synchronized(sentNotifications) {
            val lastSentTime = sentNotifications[key]
            if (lastSentTime == null || currentTime - lastSentTime > EXPIRE_MINUTES * 60 * 1000) {
                // Under the lock, so the check and the record cannot interleave with the cleanup
                // timer; the ring restarts only when a notification is actually posted.
                getManager().notify(++mNotifyId, notification)
                stopPlayer()
                startPlay()
                sentNotifications[key] = currentTime // 更新发送时间
            }
        }
    }

    /**
     * Reads back the title the builder stored in the extras.
     */
    fun getNotificationTitle(notification: Notification): String? {
        val extras = notification.extras
        return extras.getString(Notification.EXTRA_TITLE)
    }

    fun getNotificationText(notification: Notification): String? {
        val extras = notification.extras
        return extras.getString(Notification.EXTRA_TEXT)
    }

    /**
     * Cancels polling with interruption, but the executor, timer and player stay alive, so
     * startRemindTask can start it again.
     */
    fun stop() {
        if (mFuture != null) {
            mFuture!!.cancel(true)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.lightColor = Color.GRAY
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val manager = getManager()
        manager.createNotificationChannel(notificationChannel)
    }

    /**
     * The system service is looked up on first use and cached.
     */
    private fun getManager(): NotificationManager {
        if (mManager == null) {
            mManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mManager!!
    }

    private fun createNotification(
        pendingIntent: PendingIntent,
        title: String,
        content: String,
    ): Notification {

        // On API 26 and above the framework builder is given the channel id; below that the compat
        // builder is used without one.
        val builder: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //for android O
            val notificationBuilder = Notification.Builder(mContext)
            notificationBuilder.setContentIntent(pendingIntent).setContentTitle(title).setContentText(content)
                .setWhen(System.currentTimeMillis()).setChannelId(CHANNEL_ID)
                .setTicker("到站提醒").setSmallIcon(mContext.applicationInfo.icon)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        mContext.resources, R.drawable.ic_launcher_background
                    )
                )
                .setAutoCancel(true)
            notificationBuilder.build()

        } else {
            val notificationBuilder = NotificationCompat.Builder(mContext)
            //for androidO 以下
            notificationBuilder.setContentIntent(pendingIntent).setSmallIcon(mContext.applicationInfo.icon)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        mContext.resources, R.drawable.ic_launcher_background
                    )
                ).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setTicker("到站提醒").setContentTitle(title).setContentText(content)
            notificationBuilder.build()
        }
        return builder;
    }

    /**
     * Fills the common request fields; login fields are set only when logged in and otherwise keep
     * their previous values, and a missing push token becomes an empty string.
     */
    fun addBaseRequestParam(t: FavoriteLinesRealTimeDataRequest) {
        t.jalrodexAppId = "YOUR_APP_KEY"
        t.appKey = "YOUR_APP_KEY"
        t.timeRequest = System.currentTimeMillis()
        t.versionName = "2.2.1"
        t.versionCode = "223"
        t.phoneVersion = CacheDataUtil.phoneVersion
        t.phoneModel = CacheDataUtil.phoneModel
        t.phoneManufacturer = CacheDataUtil.phoneManufacturer
        t.deviceType = 1
        if (UserInfoManager.isLogin()) {
            val loginInfo = UserInfoManager.getLoginInfo()
            t.loginAccountId = loginInfo?.loginAccount?.loginAccountId
            t.loginToken = loginInfo?.loginToken
            t.loginName = loginInfo?.loginAccount?.loginName
        }
        t.pushToken = CacheDataUtil.getPushToken() ?: ""
        t.deviceId = CacheDataUtil.deviceID
    }

    companion object {
        private const val ACTION_REFRESH = "action_refresh"
        private const val CHANNEL_ID = "channel_id_station_notification"
        private const val CHANNEL_NAME = "公交线路提醒"
        private var sRemindManager: RemindManager? = null
        /**
         * The first call creates the instance inside the class lock, and later calls return that
         * same instance.
         */
        fun getInstance(): RemindManager {
            if (sRemindManager == null) {
                synchronized(RemindManager::class.java) {
                    if (sRemindManager == null) {
                        sRemindManager = RemindManager()
                    }
                }
            }
            return sRemindManager!!
        }
    }
}
