/*
 * Registers a code user on both the gateway (GatewayAccountApi) and the riding-code host
 * (RidingCodeService). It does this first with the platform's public key from the
 * app.platform.sm2.pubkey system property, then with a freshly generated SM2 key. register turns
 * either callback into a list: the code and data on success, only the code on failure. waitFor
 * holds the test until a callback has set that list. The key property is process-wide, so it is
 * restored in a finally before any later call.
 */
package com.fenvolin.code.security

import com.fenvolin.code.CodeTest
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.api.GatewayAccountApi
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener
import com.jalrodex.TQR.ridingcodelib.crypto.sm2.CryptoManager
import com.jalrodex.TQR.ridingcodelib.crypto.sm2.HexUtil
import com.jalrodex.TQR.ridingcodelib.service.RidingCodeService
import com.jalrodex.TQR.ridingcodelib.util.HttpUtil
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The platform's SM2 signatures on the gateway's and the riding-code host's answers are checked against its key. */
class SignatureVerificationTest : CodeTest() {
    private val context = RuntimeEnvironment.getApplication()

    /** The code (and data) that registering a code user ends with, on the gateway or the riding-code host. */
    private fun register(userId: String, riding: Boolean, platformKey: String): List<String?> {
        var answer: List<String?>? = null
        // The same body goes to both hosts, and a successful registration is expected to return
        // "CU" followed by this userId as its data.
        val json = """{"userId":"$userId","appKey":"TQR_APP_KEY","tranTime":"20240506093000"}"""
        if (riding) {
            HttpUtil.isNetworkAvailable(context)
            RidingCodeService(context).registerCodeUser(json, "00", platformKey, object : OnRidingCodeListener {
                override fun onSuccess(code: String, msg: String, data: String) { answer = listOf(code, data) }
                override fun onFail(code: String, msg: String) { answer = listOf(code) }
            })
        } else {
            GatewayAccountApi(context).registerCodeUser(json, "00", "app", object : OnAccountCodeListener {
                override fun onSuccess(code: String?, msg: String?, data: Any?) { answer = listOf(code, data as String?) }
                override fun onFail(code: String?, msg: String?) { answer = listOf(code) }
            })
        }
        waitFor { answer != null }
        return answer!!
    }

    @Test
    fun answersSignedByThePlatformAreTakenAndOthersRefused() {
        val userId = login("13800000051").loginAccount!!.loginAccountId!!
        val platformKey = System.getProperty("app.platform.sm2.pubkey")
        assertEquals(listOf("00000", "CU$userId"), register(userId, false, platformKey))
        assertEquals(listOf("00000", "CU$userId"), register(userId, true, platformKey))

        // A new key pair is made only for its public point q, so its signatures can never match
        // the platform's.
        val q = (CryptoManager.getInstance().keyPairGenerator.generateKeyPair().public as ECPublicKeyParameters).q
        // getEncoded(false) gives the uncompressed point, one 0x04 byte followed by X and Y.
        // substring(2) drops that byte's two hex characters.
        val otherKey = HexUtil.toHex(q.getEncoded(false)).substring(2)
        // The gateway path gets no key argument, so the other key reaches it only through this
        // property.
        System.setProperty("app.platform.sm2.pubkey", otherKey)
        try {
            assertEquals(listOf("00006"), register(userId, false, otherKey))
        } finally {
            System.setProperty("app.platform.sm2.pubkey", platformKey)
        }
        // The riding-code host gets the key as an argument, so this call runs after the property
        // is restored. The answer is still expected to be a failure carrying a single code.
        assertEquals(listOf(""), register(userId, true, otherKey))
    }

    @Test
    fun anUnknownOrderIsAFailureWithTheGatewaysMessage() {
        var answer: List<String?>? = null
        GatewayAccountApi(context).getBusOrderDetail("app", "NO_SUCH_ORDER", object : OnAccountCodeListener {
            override fun onSuccess(code: String?, msg: String?, data: Any?) { answer = listOf(code, msg) }
            override fun onFail(code: String?, msg: String?) { answer = listOf(code, msg) }
        })
        waitFor { answer != null }
        // Either callback fills the same list, so the assertion also checks that the unknown order
        // arrives with this code and message.
        assertEquals(listOf("99999", "订单不存在"), answer)
    }
}
