/*
 * Converts CardInfo to and from JSON with Moshi for three string keys. fromJson reads the object
 * and records in a bit mask which keys appeared. It then builds CardInfo through its Kotlin
 * default-argument constructor, which fills every absent key with its default. toJson writes all
 * three fields in a fixed order. The constructor lookup is cached in a volatile field that all
 * calls share.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardInfo>() {
    /**
     * The order here sets the indexes that selectName returns: 0 is cardBalance, 1 is cardNo and 2
     * is cardStatus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardBalance",
            "cardNo", "cardStatus")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardBalance")

    @Volatile
    private var constructorRef: Constructor<CardInfo>? = null

    override fun toString(): String = buildString(30) { 
        append("GeneratedJsonAdapter(").append("CardInfo").append(')') 
    }


    override fun fromJson(reader: JsonReader): CardInfo {
        var cardBalance: String? = null
        var cardNo: String? = null
        var cardStatus: String? = null
        // Every bit starts set, and each key that is read clears its own bit; a bit still set
        // tells the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardBalance = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. If only cardBalance and cardStatus appear, the mask ends as
                    // 0xfffffffa, so bit 1 stays set and cardNo takes its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cardNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cardStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up on first use and stored in constructorRef, so later calls skip the reflection.
        @Suppress("NAME_SHADOWING")
        val localConstructor: Constructor<CardInfo> = this.constructorRef ?:
                CardInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that separates this constructor from the
        // plain one.
        return localConstructor.newInstance(
                cardBalance,
                cardNo,
                cardStatus,
                mask0,
                null
        )
    }


    override fun toJson(writer: JsonWriter, value: CardInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardBalance")
        nullableStringAdapter.toJson(writer, value.cardBalance)
        writer.name("cardNo")
        nullableStringAdapter.toJson(writer, value.cardNo)
        writer.name("cardStatus")
        nullableStringAdapter.toJson(writer, value.cardStatus)
        writer.endObject()
    }
}
