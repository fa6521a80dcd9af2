/*
 * Converts OperateBlock objects to and from JSON with Moshi, using one shared adapter for its four
 * String? properties and another for its two Int? properties. fromJson records which keys were
 * present in a bit mask. It then builds the object through the defaults constructor, which is
 * found by reflection on first use and cached.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OperateBlockJsonAdapter(moshi: Moshi) : JsonAdapter<OperateBlock>() {
    /**
     * Positions 0 to 5 in this list are also the when branch numbers in fromJson and the bit
     * positions in the mask, so all three must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operateId", "operateType",
            "title", "jumpType", "imgUrl", "jumpUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "operateId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "operateType")

    /**
     * The first fromJson call fills this, and later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<OperateBlock>? = null


    /**
     * 34 is the exact length of the result: a 21-character prefix, the 12-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OperateBlock").append(')')
    }

    override fun toJson(writer: JsonWriter, value: OperateBlock?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("operateId")
        nullableStringAdapter.toJson(writer, value.operateId)
        writer.name("operateType")
        nullableIntAdapter.toJson(writer, value.operateType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("jumpType")
        nullableIntAdapter.toJson(writer, value.jumpType)
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value.imgUrl)
        writer.name("jumpUrl")
        nullableStringAdapter.toJson(writer, value.jumpUrl)
        writer.endObject()
    }

    /**
     * Every OperateBlock default is null, so an absent key and an explicit null currently give the
     * same value. The mask only starts to matter if a default changes. For example, input that
     * holds only title clears bit 2 and leaves the other five bits set.
     */
    override fun fromJson(reader: JsonReader): OperateBlock {
        // Each property read clears its bit; set bits tell the defaults constructor to use the default value.
        var mask0 = -1
        var operateId: String? = null
        var operateType: Int? = null
        var title: String? = null
        var jumpType: Int? = null
        var imgUrl: String? = null
        var jumpUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operateId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    operateType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    jumpType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    jumpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        // The parameter types follow OperateBlock's six properties in order, then the int mask and
        // the marker that Kotlin adds to its defaults constructor. Any mismatch makes the lookup
        // throw.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<OperateBlock> =
                this.constructorRef ?: OperateBlock::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                operateId, operateType, title, jumpType, imgUrl, jumpUrl, mask0, null)
    }
}
