/*
 * Routes payment and signing requests to a channel-specific IPay singleton. It also keeps the
 * listener of the latest payment so that a later WeChat result can be dispatched to it. doPay
 * builds and stores the PayCallBack before delegating, and weChartCallBack reads that stored
 * callback, so a result reaches a listener only if doPay ran first.
 */
package com.fenvolin.payment.core

import android.app.Activity
import com.fenvolin.payment.IPay

class ThirdPayManager private constructor() {
    private var mCallBackBuilder: PayCallBack? = null

    /**
     * 获取支付
     */
    private fun getThirdPay(channel: String): IPay {
        // Both the word code and the digit code select a channel. For example, "2" gives
        // WeChatPay, while any other string, empty included, falls back to AliPay.
        return when (channel) {
            CHANNEL_ALIPAY, CHANNEL_ALIPAY_NUM -> {
                AliPay.instance
            }
            CHANNEL_WECHAT, CHANNEL_WECHAT_NUM -> {
                WeChatPay.instance
            }
            else -> {
                AliPay.instance
            }
        }
    }

    /**
     * 进行支付
     */
    fun doPay(channel: String, payParams: String, activity: Activity? = null,block: PayCallBack.() -> Unit) {
        val callBack = PayCallBack()
        callBack.block()
        // Each call replaces the stored callback, so weChartCallBack always notifies the most
        // recently registered listener.
        mCallBackBuilder = callBack
        getThirdPay(channel).doPay(payParams, activity,mCallBackBuilder)
    }

    /**
     * 进行签约
     */
    fun doSign(channel: String, payParams: String, activity: Activity? = null) {
        getThirdPay(channel).doSign(payParams, activity)
    }

    /**
     * 微信回调
     */
    internal fun weChartCallBack(result: Int){
        // Any result other than these three PayStatus values is ignored.
        if(result == PayStatus.PAY_SUCCESS){
            mCallBackBuilder?.paySuccess?.invoke()
        }else if(result == PayStatus.PAY_ERROR){
            mCallBackBuilder?.payError?.invoke()
        }else if(result == PayStatus.PAY_CANCEL){
            mCallBackBuilder?.payCancel?.invoke()
        }
    }

    companion object {
        /**
         * 支付宝
         */
        private const val CHANNEL_ALIPAY = "alipay" //支付宝英文
        private const val CHANNEL_ALIPAY_NUM = "1" //支付宝数字
        /**
         * 微信
         */
        private const val CHANNEL_WECHAT = "weixin" //微信英文
        private const val CHANNEL_WECHAT_NUM = "2" //微信数字

        @get:JvmName("instance")
        val instance: ThirdPayManager = ThirdPayManager()

        fun getInstance() = instance
    }
}
