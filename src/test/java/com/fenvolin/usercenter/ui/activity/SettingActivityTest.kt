/*
 * Tests the settings screen: the bus reminder options it stores through CacheDataUtil and shows
 * again, logging out and back in through its action button, and TokenInterceptor logging out on
 * answers that end the session. Ringtones is registered under the media authority and answers
 * every query with one row, so the ring picker offers exactly one tone after the default. The
 * other tests log in through the screens of UserCenterTest first.
 */
package com.fenvolin.usercenter.ui.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.TextView
import backend.Backend
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.TokenInterceptor
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.UserCenterTest
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SettingActivityTest : UserCenterTest() {

    /** The phone's sounds as MediaStore lists them: one ringtone. */
    class Ringtones : ContentProvider() {
        override fun onCreate() = true
        /**
         * MatrixCursor takes its columns from the caller's projection and addRow needs one value
         * per column, so the projection must name exactly three columns, in the order title, path,
         * file name.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Tone", "/system/media/audio/tone.ogg", "tone.ogg")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * idle lets the screen's queued work run before the test reads it.
     */
    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { idle() }

    @Test
    fun refreshRemindAheadAndRingtoneAreStoredForTheBusRemindersAndShownAgain() {
        // Registering under the media authority sends MediaStore's content URIs to Ringtones.
        Robolectric.setupContentProvider(Ringtones::class.java, "media")
        val settings = settings()
        assertTrue(screenTexts(settings).containsAll(listOf("设置", "自动刷新（10秒）", "不提前", "默认铃声", "登录账号")))

        settings.findViewById<View>(R.id.ll_refresh_frquency).performClick()
        // pick chooses by position in the dialog's list. Option 2 here gives 15 seconds, option 3
        // below gives three stops ahead, and ring option 1 gives the one tone.
        pick(2)
        settings.findViewById<View>(R.id.ll_bus_remind).performClick()
        pick(3)
        settings.findViewById<View>(R.id.ll_remind_ring).performClick()
        pick(1)
        assertEquals(15, CacheDataUtil.getRefreshFrequency())
        assertEquals(3, CacheDataUtil.getRemindAhead())
        // The ring is stored as its title and path joined by a comma.
        assertEquals("Tone,/system/media/audio/tone.ogg", CacheDataUtil.getRemindRing())

        // A fresh screen reads the stored values back.
        val again = settings()
        assertTrue(screenTexts(again).containsAll(listOf("自动刷新（15秒）", "提前三站", "Tone")))
        again.findViewById<View>(R.id.ll_remind_ring).performClick()
        pick(0)
        // Option 0 stores an empty ring, and the screen shows the default name again.
        assertEquals("", CacheDataUtil.getRemindRing())
        assertEquals("默认铃声", again.findViewById<TextView>(R.id.tv_remind_ring).text.toString())
    }

    @Test
    fun loggingOutClearsTheLoginEverywhereAndTheButtonThenLogsIn() {
        // The mine tab is hosted before the login so that it can be checked after the logout.
        val tab = userCenterTab()
        logIn("13812345678")
        val settings = settings()
        val action = settings.findViewById<TextView>(R.id.tv_action)
        assertEquals("退出当前帐号", action.text.toString())

        action.performClick()
        idle()
        // The logout takes effect only after its dialog is confirmed.
        tapText(dialogView(), "确认")

        assertFalse(UserInfoManager.isLogin)
        assertEquals("", UserInfoManager.getLoginToken())
        assertNull(CacheDataUtil.getData("USER_CENTER_LOGIN_ACCOUNT", LoginInfo::class.java))
        assertEquals("登录账号", action.text.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tv_unregister).visibility)
        assertTrue(visibleTexts(tab.requireView()).contains("登录/注册"))

        action.performClick()
        next(LoginActivity::class.java)
    }

    @Test
    fun anAnswerThatTheSessionIsOverLogsOut() {
        logIn("13812345678")
        // After Backend.reset the held token is no longer accepted, and the requests the settings
        // screen makes log the app out.
        Backend.reset()
        val settings = settings()
        waitFor { !UserInfoManager.isLogin }
        // other answers of the app's own may log out too, and must not do so in the loop below
        waitForRequests()
        assertEquals("登录账号", settings.findViewById<TextView>(R.id.tv_action).text.toString())

        // Codes 60001, 60003 and 401 end the session, and 10002 does not.
        for ((code, over) in listOf("60001" to true, "60003" to true, "401" to true, "10002" to false)) {
            // Each round logs in again with a fixed token, so every code starts from a logged-in
            // state.
            UserInfoManager.login(LoginInfo().apply { loginToken = "token" })
            // The second interceptor answers every call itself with HTTP 200 and a failure body
            // carrying the code, so no network is used. Being added first, TokenInterceptor
            // receives that answer on its way back.
            OkHttpClient.Builder().addInterceptor(TokenInterceptor()).addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("""{"success":false,"msg":{"code":"$code","message":""}}""".toResponseBody()).build()
            }.build().newCall(Request.Builder().url("http://127.0.0.1/").build()).execute().close()
            // The code is the assertion's message, so a failure names the code that broke.
            assertEquals(code, !over, UserInfoManager.isLogin)
        }
    }
}
