package com.fenvolin.nfc

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import backend.Backend
import card.TransitCard
import com.alipay.sdk.app.PayTask
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.SchemeUtils
import com.fenvolin.nfc.ui.NfcHomeActivity
import com.fenvolin.nfc.ui.NfcRechargeActivity
import com.fenvolin.shijiazhuang.AppTest
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the NFC screens' tests: a fresh backend, a phone whose NFC is on, a logged-in user, and a
 * way to hold a stand-in card to the phone.
 */
abstract class NfcTest : AppTest() {

    @Before
    fun phoneWithNfcOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // The NFC screens need a logged-in user.
        login("13800001234")
    }

    @After
    fun notPaid() {
        // The paid flag is static and outlives the test, so it goes back to false after every
        // test.
        PayTask.setPaidForTest(false)
    }

    /** Holds the card to the phone while the screen is in front, as reader mode finds it. */
    fun present(card: TransitCard) {
        // The tag reaches whatever reader-mode callback the screen in front has registered. idle()
        // then runs the posts that the callback made to the main looper.
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).dispatchTagDiscovered(card.tag())
        idle()
    }

    /** From the home screen's NFC block, as the user goes: the NFC home, then its top-up entry. */
    fun openRecharge(): NfcRechargeActivity {
        SchemeUtils.startCommonJump("/nfc/nfcHome", true)
        next(NfcHomeActivity::class.java).findViewById<View>(R.id.nfc_detail).performClick()
        return next(NfcRechargeActivity::class.java)
    }

    /** Taps the preset amount, confirms and pays; returns the order the backend made. */
    fun payTwentyYuan(screen: NfcRechargeActivity): String {
        idle()
        // Adapter position 1 is the preset that payTwentyYuan relies on.
        screen.mBinding.rvRechargeMoney.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.mBinding.tvConfirm.performClick()
        assertEquals(View.VISIBLE, screen.mBinding.llPayLayout.visibility)
        // Records the last order number so that the order made by the next click can be told apart
        // from it.
        val before = Backend.lastOrderNo()
        screen.mBinding.tvRecharge.performClick()
        // The main looper is not run here, so the order exists before the app hears back from it.
        val end = System.currentTimeMillis() + 10_000
        // Polls the backend for up to 10 s without idling, so the app's reply handlers have not
        // run yet when this returns.
        while (Backend.lastOrderNo() == before && System.currentTimeMillis() < end) Thread.sleep(10)
        return Backend.lastOrderNo()
    }
}
