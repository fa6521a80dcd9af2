/*
 * Fills the card fields inherited from DefaultCardInfo by parsing raw response bytes. Each parser
 * catches any exception and returns false, so a short or malformed reply leaves the fields
 * unchanged.
 */
package com.fenvolin.nfc.corelib

import android.util.Log
import com.fenvolin.nfc.util.Util
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WuHanTongCard : DefaultCardInfo() {
    fun parseCardInfo15(resp: ByteArray): Boolean {
        return try {
            val hex = Util.byteArrayToHexString(resp)
            // Offsets count hex characters. At two per byte, 16..18 is byte 8 and 24..40 is bytes
            // 12 to 19, so a reply under 20 bytes throws here.
            cardEnable = hex.substring(16, 18)
            cardNumber = hex.substring(24, 40)
            Log.d(TAG, "parseCardInfo15 cardEnable: $cardEnable")
            Log.d(TAG, "parseCardInfo15 cardNumber: $cardNumber")
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    fun parseCardBalance(src: ByteArray): Boolean {
        return try {
            // Starts at index 1 with size minus 3 as the third argument, so a 7-byte reply passes
            // 4.
            balance = Util.hexToInt(src, 1, src.size - 2 - 1).toLong()
            Log.d(TAG, "parseCardBalance balance: " + balance.toString())
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        private const val TAG = "JTBReader ZJBReader"
    }
}
