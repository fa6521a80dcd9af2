package com.fenvolin.shijiazhuang

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.shijiazhuang.core.PrivacyUtils
import com.fenvolin.shijiazhuang.ui.activity.MainActivity
import com.liulishuo.filedownloader.services.FileDownloadService
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Base of the app's Robolectric tests: the backend stand-in runs and the app's address settings
 * point at it, the app starts as the manifest says (App, ARouter and its route tables). The app's
 * singletons outlive a test, so each starts logged out on a fresh backend, and ARouter's static
 * state is dropped after it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    init {
        // Runs in every test instance's constructor, before any @Before method.
        Backend.start()
    }

    @Before
    fun freshStart() {
        // Logs out before the reset, since UserInfoManager is a singleton that keeps the last
        // test's user.
        UserInfoManager.logout()
        Backend.reset()
    }

    /**
     * FileDownloader downloads in a service of its own process, which a device starts when the app
     * binds it; here that service runs in the test's process and the bind reaches it.
     */
    @Before
    fun bindDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        val type = FileDownloadService.SeparateProcessService::class.java
        val intent = Intent(app, type)
        val service = Robolectric.buildService(type, intent).create().get()
        // Any bind to this component now gets the service's binder directly.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, type), service.onBind(intent))
    }

    @After
    fun destroyRouter() {
        // Posts still queued would be dropped with the looper, and a LiveData with a dropped post
        // never posts again; the app's singletons outlive the test. An answer still on its way
        // would reach this test's views while the next test starts.
        waitForRequests()
        // Runs after waitForRequests, so no answer still on its way reaches a router that is
        // already destroyed.
        ARouter.getInstance().destroy()
    }

    /** Waits until the app's requests have come back and their answers have been handled. */
    fun waitForRequests() {
        // Reads ApiClient's private field "client" by reflection. A rename of that field breaks
        // every test that waits.
        val client = ApiClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(ApiClient.instance) as OkHttpClient
        // Both counts must be zero: a call still queued has not started running yet.
        waitFor { client.dispatcher.queuedCallsCount() + client.dispatcher.runningCallsCount() == 0 }
        idle()
    }

    /** Runs what the main looper has queued, frames included. */
    fun idle() {
        // Advancing the clock by 50 ms also runs delayed posts, such as frames, that are due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Idles until the condition holds, for answers that come back from other threads. */
    fun waitFor(condition: () -> Boolean) {
        // Wall-clock limit of 10 s. The sleep gives background threads time between idles.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // A condition that never holds fails the test with IllegalStateException("timed out").
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /** Logs the phone in the way the app does: an SMS code from sendCode, then user/login, kept by UserInfoManager. */
    fun login(phone: String): LoginInfo {
        // A separate client, not the app's, so waitForRequests neither counts these calls nor
        // waits for them.
        fun post(path: String, json: String) = JSONObject(OkHttpClient().newCall(Request.Builder()
            .url(System.getProperty("app.api.url") + "/" + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string())
        post("sendCode", """{"loginName":"$phone"}""")
        val answer = post("user/login", """{"loginName":"$phone","verifyCode":"${Backend.lastSmsCode(phone)}"}""")
        // The user sits under the answer's "data" field.
        val info = Moshi.Builder().build().adapter(LoginInfo::class.java).fromJson(answer.getJSONObject("data").toString())!!
        UserInfoManager.login(info)
        return info
    }

    /** The content of the dialog shown last. */
    fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Turns the wheel of the picker shown last to the index and presses its submit button. */
    fun pick(index: Int) {
        val root = dialogView()
        fun wheel(view: View): NumberPicker? = when (view) {
            is NumberPicker -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { wheel(view.getChildAt(it)) }
            else -> null
        }
        // Sets the value without scroll events, as a finished fling would leave it.
        wheel(root)!!.value = index
        // The submit button is found by its view tag "submit".
        root.findViewWithTag<View>("submit").performClick()
        idle()
    }

    /** The main screen as the app opens it once the agreement is accepted, with the route parameters given. */
    fun main(vararg params: Pair<String, Any>): MainActivity {
        CacheDataUtil.setVersionCode(223)
        // appInit is skipped when getInstance returns null.
        PrivacyUtils.getInstance()?.appInit()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(RouteConfig.Params.EXTRA_ROUTE_PARAMS, hashMapOf(*params))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The next screen the app starts (by intent or route), shown. */
    fun <T : Activity> next(type: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Peeks first, so the started activity is only taken once it exists.
        waitFor { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        // A route to a different screen fails here, with both class names in the message.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Hosts the fragment in a plain activity, as the main screen's tab would. */
    open fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow, so the fragment's views exist before the layout below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // lays the screen out at once, as its first frame would, before any answer comes in
        val decor = activity.window.decorView
        // Lays out at the decor's current size, so that RecyclerViews bind rows before any answer
        // arrives.
        decor.measure(exactly(decor.width), exactly(decor.height))
        decor.layout(0, 0, decor.width, decor.height)
        idle()
        return activity
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    companion object {
        /** The texts a user sees in the view tree, in drawing order. */
        fun visibleTexts(root: View): List<String> {
            val texts = ArrayList<String>()
            fun walk(view: View) {
                // Skips views that are invisible or gone, together with all of their children.
                if (view.visibility != View.VISIBLE) return
                if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            return texts
        }

        /** What the screen shows: the activity's window, then the dialogs still open over it. */
        fun screenTexts(activity: Activity): List<String> {
            // Dialogs that were shown and later dismissed are left out.
            val dialogs = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
            return visibleTexts(activity.window.decorView) + dialogs.flatMap { visibleTexts(it.window!!.decorView) }
        }
    }
}
