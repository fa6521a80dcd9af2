/*
 * Integer codes for payment outcomes: success 0, error 1, cancel 2.
 */
package com.fenvolin.payment.core

object PayStatus {
    @JvmStatic
    val PAY_SUCCESS = 0
    @JvmStatic
    val PAY_ERROR = 1
    @JvmStatic
    val PAY_CANCEL = 2
}
