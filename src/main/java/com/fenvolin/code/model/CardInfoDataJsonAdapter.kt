/*
 * Reads and writes CardInfoData as a JSON object with the keys list, errorCode, errorMsg and
 * resultCode. fromJson collects each known key into a local, skips any other key, and passes all
 * four locals to the constructor. A missing key leaves its local null, which is also that
 * property's default, so no mask of absent keys is needed. toJson writes the four keys in the same
 * order as options.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CardInfoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardInfoData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "errorCode", "errorMsg",
            "resultCode")

    /**
     * Built for List<CardInfo>, so each element is decoded with the adapter Moshi resolves for
     * CardInfo.
     */
    private val listAdapter: JsonAdapter<List<CardInfo?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CardInfo::class.java), emptySet(),
            "list")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "errorCode")

    override fun toString(): String = "GeneratedJsonAdapter(CardInfoData)"

    override fun fromJson(reader: JsonReader): CardInfoData {
        var list: List<CardInfo?>? = null
        var errorCode: String? = null
        var errorMsg: String? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> list = listAdapter.fromJson(reader)
                1 -> errorCode = stringAdapter.fromJson(reader)
                2 -> errorMsg = stringAdapter.fromJson(reader)
                3 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardInfoData(
                list = list,
                errorCode = errorCode,
                errorMsg = errorMsg,
                resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: CardInfoData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written even when their values are null.
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("errorMsg")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.name("resultCode")
        stringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }
}
