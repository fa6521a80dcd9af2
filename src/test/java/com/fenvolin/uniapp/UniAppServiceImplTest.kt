package com.fenvolin.uniapp

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.uni.UniApp
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.shijiazhuang.AppTest
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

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
        assertEquals("104", sdk.getAppVersionInfo(appId)!!.getString("code"))

        SchemeUtils.startCommonJump("shijiazhuang://uniapp?appId=$appId&page=pages/index/index&from=home")
        assertEquals("pages/index/index?from=home", sdk.getOpenedForTest(appId).redirectPath)
        sdk.closeForTest(appId)

        assertEquals(listOf(AppConfig.H5_HOST), answers("getBaseUrl", null))
    }

    @Test
    fun aMiniProgramsPaymentIsAnsweredAsPaidOnlyWhenThePaymentServiceSaysSo() {
        UniApp.init()
        Robolectric.buildActivity(Activity::class.java).setup()
        val order = hashMapOf<String, Any?>("channel" to 1, "data" to "out_trade_no=1")

        assertEquals("0", (answers("pay", order).single() as Map<*, *>)["status"])
        PayTask.setPaidForTest(true)
        assertEquals("1", (answers("pay", order).single() as Map<*, *>)["status"])
    }

    /** Sends a mini program's event and collects what the app hands back to it. */
    private fun answers(event: String, data: Any?): List<Any?> {
        val answers = ArrayList<Any?>()
        sdk.sendEventForTest(appId, event, data) { answers.add(if (it is JSONObject) it.toMap() else it) }
        waitFor { answers.isNotEmpty() }
        return answers
    }

    private fun JSONObject.toMap() = keys().asSequence().associateWith { get(it) }
}
