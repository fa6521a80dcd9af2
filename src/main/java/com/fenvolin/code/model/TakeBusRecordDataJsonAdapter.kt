/*
 * Moshi adapter that turns a JSON object into TakeBusRecordData and back. fromJson matches each
 * key against a fixed options table and delegates the value to a per-type child adapter. It
 * records which keys were seen in a bitmask, so the data class's own default values fill any
 * absent field. The Kotlin default-arguments constructor is found once by reflection and cached
 * for later calls. toJson always writes all three names, in a fixed order.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TakeBusRecordDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TakeBusRecordData>() {
    /**
     * The key order here sets the indices that selectName returns: records is 0, resultCode is 1
     * and total is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("records", "resultCode",
        "total")

    private val listOfTakeBusRecordAdapter: JsonAdapter<List<TakeBusRecord>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TakeBusRecord::class.java),
        emptySet(), "records")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "resultCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * The constructor is cached lazily; if two threads race here, the worst case is that the
     * reflective lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<TakeBusRecordData>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("TakeBusRecordData").append(')')
        }

    override fun fromJson(reader: JsonReader): TakeBusRecordData {
        var records: List<TakeBusRecord>? = null
        var resultCode: String? = null
        var total: Int? = 0
        // Starts with every bit set. Each key that is read clears its bit, and any bit left set
        // tells the constructor to use that parameter's default. For example, JSON holding only
        // "total" leaves bits 0 and 1 set, so records and resultCode default to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    records = listOfTakeBusRecordAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null for total is rejected here instead of falling back to
                    // the default 0.
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always goes through the synthetic default-arguments constructor; mask0 marks absent fields
        val localConstructor: Constructor<TakeBusRecordData> = this.constructorRef ?:
                TakeBusRecordData::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            records,
            resultCode,
            total,
            mask0,
            null
        )
    }

    /**
     * Every field is written, including nulls; whether null values appear in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TakeBusRecordData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("records")
        listOfTakeBusRecordAdapter.toJson(writer, value.records)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
