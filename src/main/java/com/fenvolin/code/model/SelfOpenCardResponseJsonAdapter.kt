/*
 * Reads and writes SelfOpenCardResponse as a JSON object of ten string keys. fromJson parses each
 * known key into a local and sets a matching flag, skipping unknown keys. It then creates the
 * response with its no-argument constructor and overwrites only the properties whose keys
 * appeared. toJson emits every property under the same key names, in the order listed in options.
 * No key is required, so an empty object yields a response whose properties all keep their
 * defaults.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelfOpenCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SelfOpenCardResponse>() {

    /**
     * The index of each name here is what selectName returns, and the when branches in fromJson
     * rely on it; changing the order means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("cardBalance", "cardLimitMoney", "cardNo", "cardState", "cardValidDate",
                    "errorCode", "errorMsg", "payOrder", "respTime", "resultCode")
    /**
     * One nullable-string adapter handles all ten keys; a JSON null is accepted and returned as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardBalance")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SelfOpenCardResponse)"
    }

    override fun fromJson(reader: JsonReader): SelfOpenCardResponse {
        var cardBalance: String? = null
        var cardLimitMoney: String? = null
        var cardNo: String? = null
        var cardState: String? = null
        var cardValidDate: String? = null
        var errorCode: String? = null
        var errorMsg: String? = null
        var payOrder: String? = null
        var respTime: String? = null
        var resultCode: String? = null

        // One flag per key is set to 1 when the key is read, even if its value is null, so
        // presence and value are tracked apart. Example: {"errorCode":null} sets isCode to 1 and
        // leaves the other nine at 0.
        var isBalance = 0
        var isLimit = 0
        var isNo = 0
        var isState = 0
        var isValidDate = 0
        var isCode = 0
        var isMsg = 0
        var isOrder = 0
        var isTime = 0
        var isResultCode = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed as name and value together, which leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A duplicated key is read again, and the later value wins.
                    cardBalance = nullableStringAdapter.fromJson(reader)
                    isBalance = 1
                }
                1 -> {
                    cardLimitMoney = nullableStringAdapter.fromJson(reader)
                    isLimit = 1
                }
                2 -> {
                    cardNo = nullableStringAdapter.fromJson(reader)
                    isNo = 1
                }
                3 -> {
                    cardState = nullableStringAdapter.fromJson(reader)
                    isState = 1
                }
                4 -> {
                    cardValidDate = nullableStringAdapter.fromJson(reader)
                    isValidDate = 1
                }
                5 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    isCode = 1
                }
                6 -> {
                    errorMsg = nullableStringAdapter.fromJson(reader)
                    isMsg = 1
                }
                7 -> {
                    payOrder = nullableStringAdapter.fromJson(reader)
                    isOrder = 1
                }
                8 -> {
                    respTime = nullableStringAdapter.fromJson(reader)
                    isTime = 1
                }
                9 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                    isResultCode = 1
                }
            }
        }
        reader.endObject()
        // The response is only created after endObject succeeds.
        val result = SelfOpenCardResponse()
        // A flag of 0 assigns the property its current value, so an absent key keeps whatever the
        // constructor set. With the shown defaults that is null either way, and the flag only
        // changes the outcome if a default becomes non-null.
        result.cardBalance = if (isBalance == 0) result.cardBalance else cardBalance
        result.cardLimitMoney = if (isLimit == 0) result.cardLimitMoney else cardLimitMoney
        result.cardNo = if (isNo == 0) result.cardNo else cardNo
        result.cardState = if (isState == 0) result.cardState else cardState
        result.cardValidDate = if (isValidDate == 0) result.cardValidDate else cardValidDate
        result.errorCode = if (isCode == 0) result.errorCode else errorCode
        result.errorMsg = if (isMsg == 0) result.errorMsg else errorMsg
        result.payOrder = if (isOrder == 0) result.payOrder else payOrder
        result.respTime = if (isTime == 0) result.respTime else respTime
        result.resultCode = if (isResultCode == 0) result.resultCode else resultCode

        return result
    }

    override fun toJson(writer: JsonWriter, value: SelfOpenCardResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written every time in options order; null values are emitted or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cardBalance")
        nullableStringAdapter.toJson(writer, value.cardBalance)
        writer.name("cardLimitMoney")
        nullableStringAdapter.toJson(writer, value.cardLimitMoney)
        writer.name("cardNo")
        nullableStringAdapter.toJson(writer, value.cardNo)
        writer.name("cardState")
        nullableStringAdapter.toJson(writer, value.cardState)
        writer.name("cardValidDate")
        nullableStringAdapter.toJson(writer, value.cardValidDate)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("errorMsg")
        nullableStringAdapter.toJson(writer, value.errorMsg)
        writer.name("payOrder")
        nullableStringAdapter.toJson(writer, value.payOrder)
        writer.name("respTime")
        nullableStringAdapter.toJson(writer, value.respTime)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

}
