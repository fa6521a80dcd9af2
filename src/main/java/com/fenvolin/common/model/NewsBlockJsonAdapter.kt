/*
 * Converts NewsBlock objects to and from JSON objects with Moshi, reading six string, two int and
 * one boolean property through one shared nullable adapter per type. fromJson accepts keys in any
 * order, skips unknown ones and marks each key it read in a bit mask. It then passes the values
 * and the mask to NewsBlock's Kotlin defaults constructor, which is looked up by reflection once
 * and cached in constructorRef, so absent properties take their declared defaults.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsBlockJsonAdapter(moshi: Moshi) : JsonAdapter<NewsBlock>() {
    /**
     * selectName returns a key's index in this list, and that index must match the when branches
     * in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addTime", "addTimeStr",
            "banner", "businessType", "content", "id", "jumpType", "title", "pointFlag")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "addTime")

    /**
     * The boxed Integer type allows null values; id and jumpType share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "pointFlag")

    /**
     * The first fromJson call sets this, and volatile makes the value visible to other threads. If
     * two threads race here, the only effect is that the same lookup is repeated.
     */
    @Volatile
    private var constructorRef: Constructor<NewsBlock>? = null


    /**
     * 31 is the exact length of the result: a 21-character prefix, the 9-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("NewsBlock").append(')')
    }

    override fun toJson(writer: JsonWriter, value: NewsBlock?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("addTime")
        nullableStringAdapter.toJson(writer, value.addTime)
        writer.name("addTimeStr")
        nullableStringAdapter.toJson(writer, value.addTimeStr)
        writer.name("banner")
        nullableStringAdapter.toJson(writer, value.banner)
        writer.name("businessType")
        nullableStringAdapter.toJson(writer, value.businessType)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("jumpType")
        nullableIntAdapter.toJson(writer, value.jumpType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("pointFlag")
        nullableBooleanAdapter.toJson(writer, value.pointFlag)
        writer.endObject()
    }

    /**
     * Starting from -1 sets every bit. For example, reading only id and title clears bits 5 and 7,
     * so the other seven properties get their defaults.
     */
    override fun fromJson(reader: JsonReader): NewsBlock {
        // Each property read clears its bit; set bits tell the defaults constructor to use the default value.
        var mask0 = -1
        var addTime: String? = null
        var addTimeStr: String? = null
        var banner: String? = null
        var businessType: String? = null
        var content: String? = null
        var id: Int? = null
        var jumpType: Int? = null
        var title: String? = null
        var pointFlag: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default. A repeated key overwrites the earlier value.
                    addTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    addTimeStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    banner = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    businessType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    jumpType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    pointFlag = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, so extra fields do
                    // not make the read fail.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        // Kotlin's defaults constructor takes the nine declared parameter types in order, then an
        // int mask and a DefaultConstructorMarker. If NewsBlock's constructor changes, this list
        // must change with it, or the lookup throws.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<NewsBlock> =
                this.constructorRef ?: NewsBlock::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                addTime, addTimeStr, banner, businessType,
                content, id, jumpType, title, pointFlag, mask0, null)
    }
}
