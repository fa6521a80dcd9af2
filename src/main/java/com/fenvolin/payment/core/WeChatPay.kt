/*
 * Wraps the WeChat SDK API object as a lazily created singleton. It turns JSON payment parameters
 * into a PayReq, or a signing id into a business-webview request, and sends it through the
 * registered API. The app is registered once, when Holder first builds the instance.
 */
package com.fenvolin.payment.core

import android.app.Activity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.payment.IPay
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

class WeChatPay private constructor(): IPay {

    val wxapi: IWXAPI = WXAPIFactory.createWXAPI(BaseApp.appContext, "YOUR_WECHAT_APP_ID",false)
    init {
        wxapi.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun doPay(params: String?, activity: Activity?, callback: PayCallBack?) {
        // Malformed params throw JSONException, and any missing key becomes an empty string
        // through optString.
        val json = JSONObject(params)
        val payReq = PayReq()
        payReq.appId = "YOUR_WECHAT_APP_ID"
        payReq.partnerId = json.optString("partnerid")
        payReq.prepayId = json.optString("prepayid")
        payReq.nonceStr = json.optString("noncestr")
        payReq.timeStamp = json.optString("timestamp")
        payReq.packageValue = json.optString("packageValue")
        payReq.sign = json.optString("sign")
        wxapi.sendReq(payReq)
    }

    override fun doSign(signParams: String, activity: Activity?) {
        // Signing stops here with a toast when WeChat is not installed; with a null activity, no
        // toast is shown.
        if (!wxapi.isWXAppInstalled) {
            activity?.runOnUiThread{
                ToastUtil.showShort("未安装微信App，请先安装微信App")
            }
            return
        }

        val req = WXOpenBusinessWebview.Req()
        req.businessType = 12
        val map = HashMap<String, String>()
        // The whole signParams string is sent as this single query value.
        map["pre_entrustweb_id"] = signParams
        req.queryInfo = map
        wxapi.sendReq(req)
    }

    private object Holder {
        val INSTANCE = WeChatPay()
    }

    companion object {
        val instance: WeChatPay = Holder.INSTANCE
    }

}
