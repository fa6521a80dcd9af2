/*
 * A singleton IPay implementation backed by the Alipay SDK. doPay runs PayTask.payV2 inside an
 * Observable composed with NetworkScheduler, turns the SDK's result map into a PayResult, and
 * invokes one of the PayCallBack lambdas. doSign first checks that some app handles the alipays
 * scheme, then opens signParams as a URI; otherwise it shows a toast.
 */
package com.fenvolin.payment.core

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.payment.IPay

import io.reactivex.rxjava3.core.Observable

import org.json.JSONObject

class AliPay private constructor() : IPay {

    override fun doPay(
        params: String?,
        activity: Activity?, callback: PayCallBack?
    ) {
        // When params is null, the !! throws inside fromCallable, so the stream errors and the
        // error consumer reports payError.
        Observable.fromCallable { params!! }.map {
            val alipay = PayTask(activity)
            try {
                // params is first parsed as JSON and its tn field is used as the order string. A
                // JSON object lacking tn yields an empty string rather than the raw fallback
                // below.
                alipay.payV2(JSONObject(it).optString("tn"), true)
            } catch (e: Exception) {
                // Reached only when params is not valid JSON; the whole string is then passed to
                // payV2.
                alipay.payV2(it, true)
            }
        }.compose(NetworkScheduler.compose<Map<String, String>>()).subscribe({
            // resultStatus!! throws if the SDK map has no resultStatus entry.
            val payResult = PayResult(it)
            //将所得到的m对象实例化
            val resultStatus = payResult.resultStatus!!
            // 9000 maps to success, 6001 to cancel and 8000 to error. Every other status falls
            // through to cancel.
            if (TextUtils.equals(resultStatus, "9000")) {
                callback?.paySuccess?.invoke()
            } else if (TextUtils.equals(resultStatus, "6001")) {
                callback?.payCancel?.invoke()
            } else if (TextUtils.equals(resultStatus, "8000")) {
                callback?.payError?.invoke()
            } else {
                callback?.payCancel?.invoke()
            }
        }, {
            callback?.payError?.invoke()
        })
    }

    override fun doSign(
        signParams: String,
        activity: Activity?
    ) {
        // activity!! throws on a null activity before the install check runs.
        if (!isAppInstall(activity!!)) {
            activity.runOnUiThread {
                ToastUtil.showShort("未安装支付宝App，请先安装支付宝App")
            }
            return
        }
        // FLAG_ACTIVITY_NEW_TASK launches the resolved app in its own task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(signParams))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)

    }

    /**
     * Counts as installed when any activity resolves a VIEW intent for the alipays platform URI.
     */
    private fun isAppInstall(context: Activity): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName: ComponentName? = intent.resolveActivity(context.packageManager)
        return componentName != null
    }


    /**
     * The private constructor plus this holder make instance the only AliPay object.
     */
    private object Holder {
        val INSTANCE = AliPay()
    }

    companion object {
        val instance = Holder.INSTANCE
    }
}
