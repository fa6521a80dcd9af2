package com.fenvolin.payment.core

/**
 * 支付结果
 */
data class PayEvent(var result: Int = 0, var what: Int = 0)
