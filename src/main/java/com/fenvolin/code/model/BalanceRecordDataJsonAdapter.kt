/*
 * Converts BalanceRecordData to and from JSON with Moshi's streaming reader and writer, covering
 * the keys errorCode, errorMsg, records and resultCode. Reading walks the object once and
 * dispatches each key by its index in options. It then builds a default BalanceRecordData and
 * copies in only the keys that appeared. Writing emits the same four keys in a fixed order through
 * the nested string and list adapters.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BalanceRecordDataJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceRecordData>() {
    /**
     * The order here fixes the indexes selectName returns in fromJson: 0 is errorCode, 1 is
     * errorMsg, 2 is records and 3 is resultCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorMsg", "records",
    "resultCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
    "errorCode")

    private val nullableMutableListOfBalanceRecordAdapter: JsonAdapter<MutableList<BalanceRecord>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BalanceRecord::class.java), emptySet(),
    "records")

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(BalanceRecordData)", which is 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BalanceRecordData").append(')') }

    override fun fromJson(reader: JsonReader): BalanceRecordData {
        var errorCode: String? = null
        var errorMsg: String? = null
        var records: MutableList<BalanceRecord>? = null
        var resultCode: String? = null
        // The _set flags tell a missing key from one sent as null. An explicit null overwrites the
        // default, while an absent key leaves it.
        var errorCode_set = false
        var errorMsg_set = false
        var records_set = false
        var resultCode_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCode_set = true
                }
                1 -> {
                    errorMsg = nullableStringAdapter.fromJson(reader)
                    errorMsg_set = true
                }
                2 -> {
                    records = nullableMutableListOfBalanceRecordAdapter.fromJson(reader)
                    records_set = true
                }
                3 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                    resultCode_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-argument constructor supplies the value of every key that did not appear.
        val result = BalanceRecordData()
        if (errorCode_set) {
            result.errorCode = errorCode
        }
        if (errorMsg_set) {
            result.errorMsg = errorMsg
        }
        if (records_set) {
            result.records = records
        }
        if (resultCode_set) {
            result.resultCode = resultCode
        }
        return result

    }

    override fun toJson(writer: JsonWriter, value: BalanceRecordData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("errorMsg")
        nullableStringAdapter.toJson(writer, value.errorMsg)
        writer.name("records")
        nullableMutableListOfBalanceRecordAdapter.toJson(writer, value.records)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }
}
