package com.fenvolin.code

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import backend.Backend
import com.fenvolin.code.api.IBusCodeApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until the condition holds, while answers come in on other threads. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000
    while (!condition()) {
        check(System.nanoTime() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Logs the phone in the way the app does: an SMS code from sendCode, then user/login, kept by UserInfoManager. */
fun login(phone: String): LoginInfo {
    fun post(path: String, json: String) = JSONObject(OkHttpClient().newCall(Request.Builder()
        .url(System.getProperty("app.api.url") + "/" + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string())
    post("sendCode", """{"loginName":"$phone"}""")
    val answer = post("user/login", """{"loginName":"$phone","verifyCode":"${Backend.lastSmsCode(phone)}"}""")
    val info = Moshi.Builder().build().adapter(LoginInfo::class.java).fromJson(answer.getJSONObject("data").toString())!!
    UserInfoManager.login(info)
    return info
}

/** The code API of the app, for a logged-in user's card (openCard) and top-ups (createOrder). */
val codeApi: IBusCodeApi get() = ApiClient.getInstance().createRetrofit(IBusCodeApi::class)

/** Logs in, opens the ride-code card and, for a positive amount (fen), tops it up with a paid order. */
fun userWithCard(phone: String, fen: Int = 0): LoginInfo {
    val info = login(phone)
    codeApi.activeSelfCard(BaseRequestParam().addCommonParamWithMap()).blockingFirst()
    if (fen > 0) {
        codeApi.recharge(BaseRequestParam().addCommonParamWithMap(mapOf("payType" to "1", "amt" to fen, "bizType" to "2")))
            .blockingFirst()
        Backend.markPaid(Backend.lastOrderNo())
    }
    return info
}

/** Hosts the fragment in a plain activity, as the main screen's tab would. */
fun host(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // lays the screen out at once, as its first frame would, before any answer comes in
    val decor = activity.window.decorView
    decor.measure(exactly(decor.width), exactly(decor.height))
    decor.layout(0, 0, decor.width, decor.height)
    return activity
}

private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
