/*
 * Encrypts a parameter string with an RSA public key through RSACoder and returns the cipher bytes
 * as Base64 text; the two constants are public keys that callers pass in as the key argument.
 */
package com.fenvolin.buslineplan.utils

import android.text.TextUtils
import android.util.Base64
import com.fenvolin.common.utils.encrypt.RSACoder

/**
 * @description：参数加密公用类
 */
object EncodeUtil {
    const val NANNING_PUBLIC_KEY =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIrGnClWxSZsAYGnD07fG/ep1Zr3XqjrWCHqNldPponyM7LuBe/keHrpeIUyzVoxTdMa+e/HznKFVTdtY0yEnkcCAwEAAQ=="

    const val BUS_PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf77gxrzwhypUvjQKsndXk3fck1NAAkF7yNMG+l4pFphNq/59+xe5N8BAfKQjQFISaykMrxbbHkNbK6uxTi8BJbXZJz6KMXcW+/Xyij7no3C9beVZzsYHBtKRcGulnFttzpJ7lspmaC8PS6HKjTpm7zwQ+Ruam+Z1prYiRAXAFaQIDAQAB"

    /**
     * Returns an empty string for null or empty input and also when encryption throws, so the
     * result alone cannot tell these cases apart. Base64.DEFAULT wraps the output with line
     * breaks.
     */
    fun encode(encodeString: String?, publicKey: String?): String {
        var encodeString = encodeString
        var base64Str = ""

        if (!TextUtils.isEmpty(encodeString)) {
            val data = StringBuilder(encodeString)
            try {
                encodeString = data.toString()
                base64Str = Base64.encodeToString(
                    RSACoder.encryptByPublicKey(
                        encodeString.toByteArray(),
                        publicKey
                    ), Base64.DEFAULT
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return base64Str
    }
}
