package com.fenvolin.nfc.corelib

import android.util.Log

import com.fenvolin.nfc.util.Util

/**
 * 默认钱包交易记录，由读卡响应的十六进制串解析：
 * 0..4 序号，10..18 金额（十六进制），18..20 类型码，36..46 日期
 */
class DefaultCardRecord {
    var serialNumber: String? = null //交易序号
    var price: Long = 0 //交易金额
    var typeCode: String? = null //类型
    var typeName: String? = null //类型名
    var date: String? = null //交易日期

    /**
     * Leaves every field unchanged when the hex form is null or shorter than 46 characters, that
     * is, under 23 bytes.
     */
    fun readRecord(resp: ByteArray) {
        val record = Util.byteArrayToHexString(resp)
        if (record != null) {
            if (record.length < 46) {
                return
            }
            serialNumber = record.substring(0, 4)
            // Eight hex digits give at most 0xFFFFFFFF, which fits in a Long; for
            // example "000003E8" gives 1000.
            price = record.substring(10, 18).toLong(16)
            typeCode = record.substring(18, 20)
            // Only codes 01 and 02 count as top-ups, and any other code is labelled a purchase.
            if (typeCode == "01" || typeCode == "02") {
                typeName = "充值"
            } else {
                typeName = "消费"
            }
            Log.d("JTBReader", "readRecord serialNumber: $serialNumber price：$price")
            Log.d("JTBReader", "readRecord typeCode: $typeCode typeName：$typeName")
            // The date is the ten hex characters 36 to 46, kept as raw hex text.
            date = record.substring(36, 46)
        }

    }
}
