/*
 * Holds one card's settings and status as mutable nullable fields, and is Serializable so it can
 * travel as one object. The is/as methods turn these raw values into yes/no answers: flag fields
 * are strings that count only when equal to "1", and the status, channel and zone fields are Ints
 * compared to the companion constants or to fixed numbers.
 */
package com.fenvolin.code.model

import android.text.TextUtils
import java.io.Serializable

class CardInfoItem : Serializable {
    var cardNo: String? = null

    var appId: String? = null
    var appKey: String? = null
    var cityCode: String? = null
    var cardName: String? = null
    var afterPayPatternIcon: String? = null
    var companyName: String? = null
    var needDeposit: String? = null
    var cardImage: String? = null
    var afterPayPatternCopy: String? = null
    var storePatternCopy: String? = null
    var cardStatus: Int? = 0
    var jalrodexCardId: String? = null
    var needCertification: String? = null
    var codeStatus: Int? = 0
    var areaShort: String? = null
    var configureDepositValue: String? = null
    var cardType: String? = null
    var iconUrl: String? = null
    var companyNum: String? = null
    var storePatternIcon: String? = null
    var channelId: Int? = 0
    var cityName: String? = null
    var defaultCardPattern: Int? = 0

    var version: Int? = 0

    var goldCustZone: Int? = 0


    /**
     * True only when needCertification is exactly "1"; null or any other string gives false.
     */
    fun isNeedCertification(): Boolean = TextUtils.equals(needCertification, "1")


    /** 是否需要充值押金  */
    fun isNeedDeposit(): Boolean = TextUtils.equals(needDeposit, "1")

    /**
     * 是否可领取：
     * 两种状态代表以领取过，
     * 一是已领取并激活：ENABLE
     * 二是已领取并未激活：DISABLE
     */
    fun isReceiveCard(): Boolean = (cardStatus == ENABLE) || (cardStatus == DISABLE)

    /**
     * True only for channelId 4; null or any other value gives false.
     */
    fun asGoldCard(): Boolean = channelId != null && channelId == 4

    fun asTqrCard(): Boolean = channelId != null && channelId == 31

    /**
     * Zone 4 counts as special and zone 0 as normal; a null zone is neither.
     */
    fun asGoldSpecialCard(): Boolean = goldCustZone != null && goldCustZone == 4

    fun asGoldNormalCard(): Boolean = goldCustZone != null && goldCustZone == 0

    /**
     * Starts from GOLD_CUST_NORMAL_CARD, so a null or unmatched zone such as 2 still returns 1,
     * while zone 4 returns GOLD_CUST_SPECIAL_CARD (4).
     */
    fun getGoldExtCardType(): Int {
        var cardType = GOLD_CUST_NORMAL_CARD
        if (asGoldSpecialCard()) {
            cardType = GOLD_CUST_SPECIAL_CARD
        } else if (asGoldNormalCard()) {
            cardType = GOLD_CUST_NORMAL_CARD
        }
        return cardType

    }

    companion object {
        /**
         * Values stored in cardStatus; isReceiveCard counts only ENABLE and DISABLE as already
         * received, so NO_RECEIVE and REVOKE return false.
         */
        const val NO_RECEIVE = 0
        const val ENABLE = 1
        const val DISABLE = 2
        const val REVOKE = 3

        const val AFTER_PAY_PATTERN = 1
        const val STORE_PATTERN = 2

        const val GOLD_LOCAL_NORMAL_CARD = 0
        const val GOLD_CUST_NORMAL_CARD = 1
        const val GOLD_LOCAL_SPECIAL_CARD = 4
        const val GOLD_CUST_SPECIAL_CARD = 4
    }
}
