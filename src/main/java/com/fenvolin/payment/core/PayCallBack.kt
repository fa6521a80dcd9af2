/*
 * Holds optional cancel, error and success lambdas; AliPay skips any that are unset.
 */
package com.fenvolin.payment.core

class PayCallBack {
    var payCancel: (() -> Unit)? = null
    var payError: (() -> Unit)? = null
    var paySuccess: (() -> Unit)? = null
}
