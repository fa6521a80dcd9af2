/*
 * A payment contract: doPay starts a payment that reports through PayCallBack, and doSign starts a
 * signing flow.
 */
package com.fenvolin.payment

import android.app.Activity

import com.fenvolin.payment.core.PayCallBack

interface IPay {
    fun doPay(params: String? = null, activity: Activity? = null, callback: PayCallBack? = null)
    fun doSign(signParams:String,activity: Activity?=null)
}
