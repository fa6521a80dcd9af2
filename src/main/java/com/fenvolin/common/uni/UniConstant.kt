/*
 * Holds one mini-app appid and its version as compile-time constants.
 */
package com.fenvolin.common.uni

object UniConstant {

    /**
     * 小程序appid
     */
    const val UNI_APPID_1 = "__UNI__PLACEHOLDER"
    const val UNI_VERSION_1 = "104"
}
