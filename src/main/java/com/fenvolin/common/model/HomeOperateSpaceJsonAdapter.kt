/*
 * Turns a JSON object with five list-valued keys into a HomeOperateSpace, and writes one back
 * under the same keys. fromJson reads each known key through one of two OperateBlock list adapters
 * and clears one bit of mask0 per key seen. It then calls the Kotlin default-arguments
 * constructor, which it looks up by reflection and caches in constructorRef, so properties not
 * seen keep their declared defaults. toJson always emits all five keys in the order of options.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeOperateSpaceJsonAdapter(moshi: Moshi) : JsonAdapter<HomeOperateSpace>() {

    // read JSON properties by name.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "1",
        "0",
        "11",
        "12",
        "13"
    )

    // get json element，解析列表字段(List<OperateBlock>?)
    private val nullableListOfOperateBlockAdapter: JsonAdapter<List<OperateBlock>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OperateBlock::class.java
            ), emptySet(), "homePopData"
        )

    // get json element，解析列表字段(MutableList<OperateBlock>?)
    private val nullableMutableListOfOperateBlockAdapter: JsonAdapter<List<OperateBlock>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OperateBlock::class.java
            ), emptySet(), "bannerDate"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"HomeOperateSpace"})"

    override fun fromJson(reader: JsonReader): HomeOperateSpace {
        var homePopData: List<OperateBlock>? = null
        var bannerDate: List<OperateBlock>? = null
        var nineLattices: List<OperateBlock>? = null
        var marketingPositions: List<OperateBlock>? = null
        var equityDate: List<OperateBlock>? = null
        // Each cleared bit marks a property read from JSON; the synthetic constructor keeps defaults for the rest.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options, not the key text: 0 is "1"
            // (homePopData), 1 is "0" (bannerDate), and 2 to 4 are "11", "12" and "13"; -1 means
            // the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are skipped together with their whole value, so extra fields
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    homePopData = nullableListOfOperateBlockAdapter.fromJson(reader)
                    // Clears bit 0 only; a repeated key is read again and the later value wins,
                    // while the bit stays cleared.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    // Clears bit 1: for JSON holding only key "0", mask0 ends as 0xFFFFFFFD, so
                    // bannerDate comes from JSON and the other four use defaults.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                    bannerDate = nullableMutableListOfOperateBlockAdapter.fromJson(reader)
                }

                2 -> {
                    nineLattices = nullableListOfOperateBlockAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    marketingPositions =
                        nullableMutableListOfOperateBlockAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    equityDate = nullableListOfOperateBlockAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup matches Kotlin's synthetic constructor: five Lists, an Int mask and the
        // marker type; it runs once per adapter, and two threads racing here only repeat the same
        // lookup.
        val localConstructor: Constructor<HomeOperateSpace> =
            this.constructorRef ?: HomeOperateSpace::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the marker slot, which only tells this constructor apart from
        // the regular one.
        return localConstructor.newInstance(
            homePopData,
            bannerDate,
            nineLattices,
            marketingPositions,
            equityDate,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeOperateSpace?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in options order, each through the adapter its property was read with, so
        // output fed back to fromJson restores the same five lists.
        writer.beginObject()
        writer.name("1")
        nullableListOfOperateBlockAdapter.toJson(writer, value.homePopData)
        writer.name("0")
        nullableMutableListOfOperateBlockAdapter.toJson(writer, value.bannerDate)
        writer.name("11")
        nullableListOfOperateBlockAdapter.toJson(writer, value.nineLattices)
        writer.name("12")
        nullableMutableListOfOperateBlockAdapter.toJson(writer, value.marketingPositions)
        writer.name("13")
        nullableListOfOperateBlockAdapter.toJson(writer, value.equityDate)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by fromJson calls on other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<HomeOperateSpace>? = null
}
