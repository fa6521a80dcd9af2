/*
 * Stores and builds the data the TQR code flow needs: cached card and account records, pay channel
 * mappings and a fixed-length hex ExtData string. Card records are kept as Gson JSON in SpUtil.
 * The card in use is kept in CacheDataUtil, and its appKey prefixes the key for account info, so
 * the account info methods need a used card to be set first. ExtData comes from the getExtData
 * overloads, which map a payment code and choose the V1 or V2 layout. Both layouts hex-encode byte
 * fields, add a CRC8 from CrcUtil and zero-pad the result to 32 bytes.
 */
package com.fenvolin.code.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.google.gson.Gson
import com.fenvolin.code.model.CardInfoItem
import com.fenvolin.code.model.PayWay
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.SpUtil
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody

object TqrCodeUtil {

    const val CUSTOM_CONTENT_V1 = "V1"
    const val CUSTOM_CONTENT_V2 = "V2"
    private const val TQR_RISE_CODE = "tqr_rise_code"
    private const val TQR_CARD_INFO_TO_RECEIVE = "tqr_card_info_to_receive"
    private val spUtil = SpUtil

    fun setTqrRiseCode(riseCode: String?) {
        spUtil.put(TQR_RISE_CODE, riseCode)
    }

    fun getTqrRiseCode(context: Context?): String {
        val riseCode = spUtil.getString(TQR_RISE_CODE, "")
        return riseCode
    }

    fun getTqrCardInfoToReceive(): CardInfoItem? {
        val json = spUtil.getString(TQR_CARD_INFO_TO_RECEIVE, "")
        // An empty or never-written entry gives null, so Gson never parses an empty string.
        return if (!TextUtils.isEmpty(json)) {
            Gson().fromJson(json, CardInfoItem::class.java)
        } else {
            null
        }
    }

    fun setTqrCardInfoToReceive(cardInfoItem: CardInfoItem?) {
        // A null item is ignored, so this cannot clear an item stored earlier.
        if (cardInfoItem == null) {
            return
        }
        spUtil.put(TQR_CARD_INFO_TO_RECEIVE, Gson().toJson(cardInfoItem))
    }

    /**
     * Maps the channel ids "1" to "5" onto PayWay values; any other id, null included, gives null.
     */
    fun buildPayWay(channelId: String?): PayWay? {
        return when (channelId) {
            "1" -> {
                PayWay.ALiPay
            }
            "2" -> {
                PayWay.WXPay
            }
            "3" -> {
                PayWay.UPPay
            }
            "4" -> {
                PayWay.CMBPay
            }
            "5" -> {
                PayWay.CCBPay
            }
            else -> null
        }
    }

    /**
     * For channel "1", obj must be a String or null, because the cast throws otherwise. Channel
     * "2" passes a String through and turns anything else into Gson JSON. Every other id returns
     * null, including "3" to "5", which buildPayWay accepts.
     */
    fun buildPayData(channelId: String?, obj: Any?): String? {
        return when (channelId) {
            "1" -> {
                obj as String?
            }
            "2" -> {
                if (obj is String) {
                    obj
                } else {
                    Gson().toJson(obj)
                }
            }
            else -> null
        }
    }

    /**
     * "0", "1" and "2" keep their value, "4" becomes 6, and any other code falls back to 0.
     */
    private fun getPayment(payment: String): Int {
        when (payment) {
            "2" -> return 2
            "0" -> return 0
            "1" -> return 1
            "4" -> return 6
            else -> {
                return 0
            }
        }
    }

    /**
     * @param payment 支付渠道编号
     * @param marketVersion ExtData版本，V1 或 V2
     * @param custCardType 卡类型
     */
    fun getExtData(
        payment: String,
        marketVersion: String?,
        custCardType: Int
    ): String {
        // The type is always 1. For example, payment "4", card type 3 and version "V2" become
        // getExtDataV2(1, 6, 3).
        return getExtData(1, getPayment(payment), custCardType, marketVersion)
    }

    fun saveTqrAccountInfo(mAccountInfoBody: AccountInfoBody?) {
        // Saved under appKey + "tqr_account_info" of the used card; if no used card is found,
        // nothing is saved.
        val cardInfoItem = getUsedCardInfo()
        if (cardInfoItem != null) {
            SpUtil.put(
                cardInfoItem.appKey + "tqr_account_info",
                Gson().toJson(mAccountInfoBody)
            )
        }
    }

    fun clearTqrAccountInfo() {
        // Finds the key through the used card, so it must run before clearUsedCardInfo; once no
        // used card is found, it removes nothing.
        val cardInfoItem = getUsedCardInfo()
        if (cardInfoItem != null) {
            SpUtil.removeValueForKey(
                cardInfoItem.appKey + "tqr_account_info"
            )
        }
    }

    fun getTqrAccountInfo(): AccountInfoBody? {
        val cardInfoItem = getUsedCardInfo()
        if (cardInfoItem != null) {
            val details = SpUtil.getString(
                cardInfoItem.appKey + "tqr_account_info",
                ""
            )
            return if (!TextUtils.isEmpty(details)) {
                Gson().fromJson(details, AccountInfoBody::class.java)
            } else null
        }
        return null
    }

    /**
     * @param iType 类型
     * @param iPayment 支付渠道
     * @param custCardType 卡类型
     * @param version ExtData版本，V1 或 V2，其他按 V1 处理
     */
    fun getExtData(
        iType: Int,
        iPayment: Int,
        custCardType: Int,
        version: String?
    ): String {
        // A null or unknown version falls back to the V1 layout.
        return when (version) {
            CUSTOM_CONTENT_V1 -> getExtDataV1(iType, iPayment, custCardType)
            CUSTOM_CONTENT_V2 -> getExtDataV2(iType, iPayment, custCardType)
            else -> getExtDataV1(iType, iPayment, custCardType)
        }
    }

    fun getExtDataV1(iType: Int, iPayment: Int, goldCustCardType: Int): String {
        val builder = StringBuilder()
        val lenFormat = 32
        //ExtData版本，计算CRC8校验值从下一字段开始计算
        val version = getByteHexString(Integer.toHexString(1))
        // Each field must fit in one byte. The one-argument getByteHexString pads only to two
        // characters, so a value of 256 or more, or a negative value, gives a wider field and
        // shifts every field after it.
        var content = getByteHexString(Integer.toHexString(iType)) //1
        content += getByteHexString(
            Integer.toHexString(
                goldCustCardType
            )
        ) //2
        content += getByteHexString(Integer.toHexString(2)) //3
        content += getByteHexString(Integer.toHexString(iPayment)) //4
        // Example with iType 1, card type 3 and payment 6: content is "01030206", four bytes. With
        // a two-character CRC, len is 05, the assembled string is 7 bytes, and the loop adds 25
        // "00" pairs to reach 64 hex characters.
        val crc = CrcUtil.calcCRC8(content)
        val len = getByteHexString(Integer.toHexString(content.length / 2 + crc.length / 2))
        content = version + len + content + crc
        builder.append(content)
        // If the content already reaches 32 bytes, the range is empty and no padding is added;
        // nothing is truncated.
        for (i in 0 until lenFormat - content.length / 2) {
            builder.append(getByteHexString(Integer.toHexString(0)))
        }
        return builder.toString()
    }

    private fun getByteHexString(data: String): String {
        return if (data.length < 2) {
            "0$data"
        } else data
    }

    fun getExtDataV2(iType: Int, iPayment: Int, custCardType: Int): String {
        val builder = StringBuilder()
        val lenFormat = 32
        val version = getByteHexString(Integer.toHexString(2), 2)
        var content = getByteHexString(Integer.toHexString(iType), 2) //2
        content += getByteHexString(
            Integer.toHexString(
                custCardType
            ), 2
        ) //3
        content += getByteHexString(Integer.toHexString(11), 2) //4
        content += getByteHexString(Integer.toHexString(iPayment), 2) //5
        content += getByteHexString(Integer.toHexString(0), 4) //6
        // Example with iType 1, card type 3 and payment 6: content is "01" + "03" + "0b" + "06" +
        // "0000", six bytes. With a two-character CRC, len is 07, the assembled string is 9 bytes,
        // and 23 zero bytes of padding follow.
        val crc = CrcUtil.calcCRC8(content)
        val len = getByteHexString(Integer.toHexString(content.length / 2 + crc.length / 2), 2)
        // V2 中校验值位于数据字段之前
        content = version + len + crc + content
        builder.append(content)
        for (i in 0 until lenFormat - content.length / 2) {
            builder.append(getByteHexString(Integer.toHexString(0), 2))
        }
        return builder.toString()
    }

    /**
     * Left-pads with zeros up to length characters; a longer input is returned unchanged, not cut.
     */
    private fun getByteHexString(data: String, length: Int): String {
        var tmp = data
        while (tmp.length < length) {
            tmp = "0$tmp"
        }
        return tmp
    }

    fun checkCMBInstalled(context: Context): Boolean {
        var installed = false
        var packageInfo: PackageInfo? = null
        val packageManager = context.packageManager
        // When the package is absent, getPackageInfo throws NameNotFoundException; the catch
        // leaves packageInfo null, which is reported as not installed.
        try {
            packageInfo = packageManager.getPackageInfo("cmb.pb", 0)
        } catch (ignored: PackageManager.NameNotFoundException) {

        }
        if (packageInfo == null) {
            System.out.println("没有安装")
        } else {
            System.out.println("已经安装")
            installed = true
        }
        return installed
    }

    fun clearUsedCardInfo() {
        CacheDataUtil.removeDataForKey("used_card_info")
    }


    /**
     * Read from CacheDataUtil, not SpUtil; saveTqrAccountInfo, clearTqrAccountInfo and
     * getTqrAccountInfo all build their key from this card.
     */
    fun getUsedCardInfo(): CardInfoItem? {
        return CacheDataUtil.getData(
            "used_card_info",
            CardInfoItem::class.java
        )
    }

    fun setUsedCardInfo(cardInfo: CardInfoItem?) {
        if (cardInfo == null) {
            return
        }
        CacheDataUtil.saveData("used_card_info", cardInfo)
    }
}
