package com.fenvolin.nfc.corelib

import com.squareup.moshi.JsonClass

/**
 * What a reader took from a card. Amounts are in fen; the other values are hex text as the card
 * answered them. JiaoTongBu and WuHanTongCard fill it from their own files.
 */
@JsonClass(generateAdapter = true)
open class DefaultCardInfo {
    /**
     * In fen, e.g. 1234 is 12.34 yuan.
     */
    var balance: Long = 0 //余额（分）
    var cardEnable: String? = null //启用标志，"01"为启用
    var cardIndex: String? = null //联机交易序号
    var cardLeft: String? = null //圈存前余额
    var cardNumber: String? = null //卡号
    var cardType: String? = null //卡类型
    var cityCode: String? = null //城市代码
    var domNo: String? = null //伪随机数
    var effectiveDate: String? = null //启用日期
    var expiredDate: String? = null //有效日期
    var issuerCode: String? = null //发卡机构代码
    var keyVersion: String? = null //密钥版本
    var mac1: String? = null
    var mainFlag: String? = null
    var outApduRequest: String? = null //通用指令的响应，JSON数组
    var physicsCardNumber: String? = null //物理卡号
    var rechargeRecord: String? = null //圈存记录
    /**
     * Starts empty rather than null, so a reader can add to it directly.
     */
    var rechargeRecords: MutableList<DefaultCardRecord> = mutableListOf()
    var tac: String? = null
    var tradeRecord: String? = null //交易记录
    /**
     * Starts empty rather than null, like rechargeRecords.
     */
    var tradeRecords: MutableList<DefaultCardRecord> = mutableListOf()
    /**
     * Stays 0 until a reader sets it.
     */
    var type: Int = 0 //读卡器类型：1交通部 2武汉通
    var version: Int = 0
}
