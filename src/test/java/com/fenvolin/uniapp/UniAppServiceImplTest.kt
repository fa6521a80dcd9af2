/*
 * Tests the bridge between the DCloud mini program SDK and the app: opening a mini program from a
 * scheme link and answering its events, payments through PayTask and WeChat among them. Events go
 * in through answers(), which sends one event, runs any follow-up step, and collects what the app
 * hands back, with org.json objects turned into maps. After each test the @After hook sets
 * PayTask's paid flag back to false, so a paid result does not carry into the next test.
 */
package com.fenvolin.uniapp

import android.app.Activity
import android.os.Bundle
import com.alipay.sdk.app.PayTask
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.uni.UniApp
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.shijiazhuang.AppTest
import com.fenvolin.shijiazhuang.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class UniAppServiceImplTest : AppTest() {
    private val appId = "__UNI__93A1DD9"
    private val sdk get() = DCUniMPSDK.getInstance()

    @After
    fun notPaid() {
        PayTask.setPaidForTest(false)
    }

    @Test
    fun aMiniProgramOpensFromItsLinkAndItsEventsRunTheAppsNativeMethods() {
        UniApp.init()
        // After UniApp.init the SDK holds version info for this app id, read back by its code
        // string.
        assertEquals("104", sdk.getAppVersionInfo(appId)!!.getString("code"))

        // The link's appId and page choose the mini program and the page. The remaining parameter,
        // from, is carried into the redirect path as that page's query.
        SchemeUtils.startCommonJump("shijiazhuang://uniapp?appId=$appId&page=pages/index/index&from=home")
        assertEquals("pages/index/index?from=home", sdk.getOpenedForTest(appId).redirectPath)
        sdk.closeForTest(appId)

        // getBaseUrl takes no data and is answered with one value, the app's H5 host.
        assertEquals(listOf(AppConfig.H5_HOST), answers("getBaseUrl", null))
    }

    @Test
    fun aMiniProgramsPaymentIsAnsweredAsPaidOnlyWhenThePaymentServiceSaysSo() {
        UniApp.init()
        Robolectric.buildActivity(Activity::class.java).setup()
        // This order has channel 1 and query-string data. Its answer follows PayTask's result:
        // status "0" until the test flags PayTask as paid, then "1".
        val order = hashMapOf<String, Any?>("channel" to 1, "data" to "out_trade_no=1")

        assertEquals("0", (answers("pay", order).single() as Map<*, *>)["status"])
        PayTask.setPaidForTest(true)
        assertEquals("1", (answers("pay", order).single() as Map<*, *>)["status"])
    }

    @Test
    fun aMiniProgramsWeChatPaymentIsAnsweredWhenWeChatsResultArrives() {
        UniApp.init()
        // a mini-program's order object arrives as fastjson's JSONObject
        val order = hashMapOf<String, Any?>("channel" to 2, "data" to com.alibaba.fastjson.JSONObject(mapOf("prepayid" to "wx1")))
        val results = listOf(BaseResp.ErrCode.ERR_OK to "支付成功", BaseResp.ErrCode.ERR_COMM to "支付失败",
            BaseResp.ErrCode.ERR_USER_CANCEL to "支付取消")
        for ((errCode, msg) in results) {
            // WeChat's result is sent only after the event, because the answer waits for that
            // result to reach WXPayEntryActivity. Each error code maps to its own message, for
            // example ERR_USER_CANCEL to 支付取消.
            val answer = answers("pay", order) { weChatAnswers(errCode) }.single() as Map<*, *>
            assertEquals(msg, answer["msg"])
        }
    }

    /** WeChat hands the payment's result to the app as it does: the SDK's PayResp bundle, to WXPayEntryActivity. */
    private fun weChatAnswers(errCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val result = Bundle().apply {
            // PayResp.toBundle writes the result fields, errCode included, into this bundle.
            PayResp().also { it.errCode = errCode }.toBundle(this)
            putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = result
        })
        // The entry activity must have finished once it has handled the result.
        assertTrue(next(WXPayEntryActivity::class.java).isFinishing)
    }

    /** Sends a mini program's event, then runs what else leads to the answer, and collects what the app hands back to it. */
    private fun answers(event: String, data: Any?, then: () -> Unit = {}): List<Any?> {
        val answers = ArrayList<Any?>()
        // JSONObject answers become maps so their fields read as map entries. Other values are
        // kept as they arrive.
        sdk.sendEventForTest(appId, event, data) { answers.add(if (it is JSONObject) it.toMap() else it) }
        then()
        // waitFor returns as soon as one answer is in, and callers that expect exactly one answer
        // check it with single().
        waitFor { answers.isNotEmpty() }
        return answers
    }

    /**
     * Values are read with get, so nested objects stay JSONObjects.
     */
    private fun JSONObject.toMap() = keys().asSequence().associateWith { get(it) }
}
