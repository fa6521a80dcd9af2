/*
 * Receives WeChat's payment result. onCreate hands the launching intent to the shared IWXAPI with
 * this activity as handler, which dispatches to onResp, and then closes at once. Only pay
 * responses reach ThirdPayManager, mapped to a PayStatus.
 */
package com.fenvolin.shijiazhuang.wxapi

import android.app.Activity
import android.os.Bundle
import com.fenvolin.payment.core.PayStatus
import com.fenvolin.payment.core.ThirdPayManager
import com.fenvolin.payment.core.WeChatPay
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat hands a payment's result to <applicationId>.wxapi.WXPayEntryActivity; the app's IWXAPI
 * reads the intent, the PayResp goes on to ThirdPayManager and the screen closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatPay.instance.wxapi.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null response or any other command type is dropped with no callback. For a pay
        // response, ERR_OK gives PAY_SUCCESS, ERR_USER_CANCEL gives PAY_CANCEL, and every other
        // code gives PAY_ERROR.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ThirdPayManager.instance.weChartCallBack(
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> PayStatus.PAY_SUCCESS
                    BaseResp.ErrCode.ERR_USER_CANCEL -> PayStatus.PAY_CANCEL
                    else -> PayStatus.PAY_ERROR
                }
            )
        }
    }
}
