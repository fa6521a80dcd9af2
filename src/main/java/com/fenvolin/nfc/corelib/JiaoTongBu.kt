/*
 * Parses card response byte arrays into inherited fields, one method per response kind. Moshi's
 * @JsonClass(generateAdapter = true) pairs the class with JiaoTongBuJsonAdapter. Each method turns
 * the bytes into a string with Util.byteArrayToHexString, cuts fixed character ranges out of it,
 * logs them and returns true. Any exception is printed and yields false. Methods share only the
 * fields they write, so a later call overwrites an earlier value.
 */
package com.fenvolin.nfc.corelib

import android.util.Log
import com.fenvolin.common.utils.LogUtil
import com.fenvolin.nfc.util.Util
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JiaoTongBu : DefaultCardInfo() {
    /**
     * Needs a string of at least 16 characters; if it is shorter, cardType may already be set when
     * the second substring throws and false is returned.
     */
    fun parseCardInfo5(resp: ByteArray): Boolean {
        try {
            val rsp = Util.byteArrayToHexString(resp)
            cardType = rsp.substring(2, 4)
            cardEnable = rsp.substring(14, 16)
            Log.d(TAG, "parseCardInfo5 cardType: $cardType")
            Log.d(TAG, "parseCardInfo5 cardEnable: $cardEnable")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseCardInfo15(resp: ByteArray): Boolean {
        try {
            val rsp = Util.byteArrayToHexString(resp)
            issuerCode = rsp.substring(0, 8)
            // cardNumber takes 19 characters, indices 21 to 39, so the string must be at least 40
            // long; a shorter one keeps the new issuerCode but returns false.
            cardNumber = rsp.substring(21, 40)
            Log.d(TAG, "parseCardInfo15 issuerCode: $issuerCode")
            Log.d(TAG, "parseCardInfo15 cardNumber: $cardNumber")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseCardInfo17(resp: ByteArray): Boolean {
        try {
            val rsp = Util.byteArrayToHexString(resp)
            // Only characters 12 to 15 are kept; a string under 16 characters leaves cityCode
            // unchanged and returns false.
            cityCode = rsp.substring(12, 16)
            Log.d(TAG, "parseCardInfo17 cityCode: $cityCode")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseCardBalance(src: ByteArray): Boolean {
        try {
            // The result is widened to Long; for a 12-byte src the last argument is 12 - 2 - 1 =
            // 9.
            balance = Util.hexToInt(src, 1, src.size - 2 - 1).toLong()
            Log.d(TAG, "parseCardBalance balance: $balance")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseSingleTradeRecord(resp: ByteArray): Boolean {
        try {
            val rsp = Util.byteArrayToHexString(resp)
            // The whole string is stored with no length check, so only a failing conversion
            // returns false.
            tradeRecord = rsp
            Log.d(TAG, "parseSingleTradeRecord tradeRecord: $tradeRecord")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseSingleRechargeRecord(resp: ByteArray): Boolean {
        try {
            val rsp = Util.byteArrayToHexString(resp)
            rechargeRecord = rsp
            Log.d(TAG, "parseSingleRechargeRecord rechargeRecord: $rechargeRecord")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseCardLoadInit(resp: ByteArray): Boolean {
        try {
            val res = Util.byteArrayToHexString(resp)
            LogUtil.d("parseCardLoadInit 卡片圈存初始化结果 src: $res")
            // These four ranges need at least 32 characters, and characters 12 to 15 are stored
            // nowhere. A failure keeps fields already set: a 20-character string sets cardLeft and
            // cardIndex before domNo throws.
            cardLeft = res.substring(0, 8)
            cardIndex = res.substring(8, 12)
            domNo = res.substring(16, 24)
            mac1 = res.substring(24, 32)
            Log.d(TAG, "parseCardLoadInit cardLeft: $cardLeft")
            Log.d(TAG, "parseCardLoadInit cardIndex: $cardIndex")
            Log.d(TAG, "parseCardLoadInit domNo: $domNo")
            Log.d(TAG, "parseCardLoadInit mac1: $mac1")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseCardLoad(resp: ByteArray): Boolean {
        try {
            val res = Util.byteArrayToHexString(resp)
            LogUtil.d("parseCardLoad 卡片圈存结果: $res")
            // Only the first 8 characters become tac; the rest are logged above but not stored.
            tac = res.substring(0, 8)
            LogUtil.d("parseCardLoad tac: $tac")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        private const val TAG = "JTBReader ZJBReader"
    }
}
