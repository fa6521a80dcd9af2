package com.fenvolin.code

import backend.Backend
import com.fenvolin.code.api.IBusCodeApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.shijiazhuang.AppTest

/**
 * A test of the ride-code screens, with the code API of the app for the steps a test takes itself.
 */
abstract class CodeTest : AppTest() {

    /** The code API of the app, for a logged-in user's card (openCard) and top-ups (createOrder). */
    val codeApi: IBusCodeApi get() = ApiClient.getInstance().createRetrofit(IBusCodeApi::class)

    /** Logs in, opens the ride-code card and, for a positive amount (fen), tops it up with a paid order. */
    fun userWithCard(phone: String, fen: Int = 0): LoginInfo {
        val info = login(phone)
        // blockingFirst waits for the card to open before any top-up.
        codeApi.activeSelfCard(BaseRequestParam().addCommonParamWithMap()).blockingFirst()
        // With zero or a negative amount there is no order.
        if (fen > 0) {
            // amt is in fen: 5000 tops up 50.00.
            codeApi.recharge(BaseRequestParam().addCommonParamWithMap(mapOf("payType" to "1", "amt" to fen, "bizType" to "2")))
                .blockingFirst()
            // The order stays unpaid until the backend marks it; lastOrderNo is the order just
            // made.
            Backend.markPaid(Backend.lastOrderNo())
        }
        return info
    }
}
