/*
 * Converts a BalanceRecord to and from a JSON object with nine keys, seven holding strings and two
 * holding longs. fromJson reads the keys in any order into locals and uses a bit mask to track
 * which ones were present. It then builds the record through a reflective constructor that takes
 * the nine values plus that mask. That constructor is looked up on first use and cached. toJson
 * writes all nine keys in one fixed order.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceRecord>() {
    /**
     * selectName returns a name's position in this list, so positions 0 to 8 must match the when
     * branches in fromJson. Reordering one without the other puts values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amt", "bizParams", "bizStatus",
            "bizTime", "bizType", "createTime", "orderNo", "payStatus", "payType")

    /**
     * One adapter serves all seven string properties, just as longAdapter serves both timestamps.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "amt")

    /**
     * Uses the boxed Long so that null can pass through.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "bizTime")

    @Volatile
    private var constructorRef: Constructor<BalanceRecord>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BalanceRecord)"

    override fun fromJson(reader: JsonReader): BalanceRecord {
        var amt: String? = null
        var bizParams: String? = null
        var bizStatus: String? = null
        var bizTime: Long? = null
        var bizType: String? = null
        var createTime: Long? = null
        var orderNo: String? = null
        var payStatus: String? = null
        var payType: String? = null
        // A set bit marks a property that was not read, so the constructor uses its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amt = stringAdapter.fromJson(reader)
                    // Each branch clears only its own bit, from 0 for amt through 8 for payType. A
                    // key sent with a JSON null still clears its bit, so null is passed instead of
                    // the default. A repeated key just overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bizParams = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bizStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bizTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bizType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    createTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    orderNo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    payStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    payType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects and arrays,
                    // before the loop reads the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the nine property types in key order, then an int for the mask and the
        // marker type. newInstance must pass its arguments in exactly that order.
        val localConstructor: Constructor<BalanceRecord> = this.constructorRef
                ?: BalanceRecord::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Long::class.javaObjectType, String::class.java,
                        Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker slot. For {"amt":"5","bizTime":1}, bits 0 and 3 are
        // cleared from -1, giving mask0 -10, so only those two properties receive read values.
        return localConstructor.newInstance(
                amt,
                bizParams,
                bizStatus,
                bizTime,
                bizType,
                createTime,
                orderNo,
                payStatus,
                payType,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: BalanceRecord?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, in options order, even when its property is null.
        writer.beginObject()
        writer.name("amt")
        stringAdapter.toJson(writer, value.amt)
        writer.name("bizParams")
        stringAdapter.toJson(writer, value.bizParams)
        writer.name("bizStatus")
        stringAdapter.toJson(writer, value.bizStatus)
        writer.name("bizTime")
        longAdapter.toJson(writer, value.bizTime)
        writer.name("bizType")
        stringAdapter.toJson(writer, value.bizType)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value.orderNo)
        writer.name("payStatus")
        stringAdapter.toJson(writer, value.payStatus)
        writer.name("payType")
        stringAdapter.toJson(writer, value.payType)
        writer.endObject()
    }
}
