/*
 * Converts ConfigBlock to and from a JSON object with 34 keys. fromJson reads each key into a
 * local and records which keys appeared by clearing bits in two Int masks. It then calls, by
 * reflection, a constructor that takes all 34 values plus both masks and a marker. That
 * constructor substitutes ConfigBlock's own defaults for every parameter whose bit is still set.
 * The constructor lookup is cached in a volatile field after its first use. jumpType, isNeedLogin
 * and needVersion are non-null Ints and reject a JSON null. toJson writes all 34 keys in a fixed
 * order.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConfigBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigBlock>() {
    /**
     * Positions fix both the selectName indexes and the mask bits. Index i below 32 maps to bit i
     * of mask0, and indexes 32 and 33 map to bits 0 and 1 of mask1. The JSON key "interval_hour"
     * is read into intervalHour.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "examState",
            "releaseId", "programTypeId", "indexNumer", "id", "readCount", "shareFlag",
            "bannerImageUrl", "detailUrl", "title", "description", "createTime", "updateTime",
            "jumpType", "isNeedLogin", "needVersion", "onlineTime", "overdueTime", "activetyId",
            "activityType", "fileType", "frequency", "articleSource", "articleAuthor", "shareTitle",
            "shareSubtitle", "shareImage", "shareUrl", "popStatus", "busQueryFlag", "pointFlag",
            "remark", "interval_hour")

    /**
     * Serves every nullable String property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * The boxed Integer type lets a JSON null read as null. It serves all the nullable Int
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "programTypeId")

    /**
     * Used only for createTime and updateTime.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "createTime")

    /**
     * The primitive Int adapter, for jumpType, isNeedLogin and needVersion. Any null result from
     * it is turned into an error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "jumpType")

    /**
     * Used for busQueryFlag and pointFlag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "busQueryFlag")

    /**
     * Volatile, so a constructor found on one thread is seen by others. Two threads racing only
     * repeat the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigBlock>? = null

    /**
     * Builds a ConfigBlock from one JSON object, leaving missing keys to the class's declared
     * defaults.
     */
    override fun fromJson(reader: JsonReader): ConfigBlock {
        var code: String? = null
        var examState: String? = null
        var releaseId: String? = null
        var programTypeId: Int? = null
        var indexNumer: Int? = null
        var id: Int? = null
        var readCount: Int? = null
        var shareFlag: Int? = null
        var bannerImageUrl: String? = null
        var detailUrl: String? = null
        var title: String? = null
        var description: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        // These three start at 0 only so they can be passed as primitives. If their keys are
        // missing, their mask bits stay set and the constructor ignores the 0 and uses the
        // declared default.
        var jumpType: Int = 0
        var isNeedLogin: Int = 0
        var needVersion: Int = 0
        var onlineTime: String? = null
        var overdueTime: String? = null
        var activetyId: String? = null
        var activityType: String? = null
        var fileType: Int? = null
        var frequency: Int? = null
        var articleSource: String? = null
        var articleAuthor: String? = null
        var shareTitle: String? = null
        var shareSubtitle: String? = null
        var shareImage: String? = null
        var shareUrl: String? = null
        var popStatus: Int? = null
        var busQueryFlag: Boolean? = null
        var pointFlag: Boolean? = null
        var remark: String? = null
        var intervalHour: Int? = null
        // A mask of -1 (all bits set) means every parameter takes its default. Each key read
        // clears its own bit. mask0 covers parameters 0 to 31, and mask1 covers 32 and 33.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // Example: -1 and 0xfffffffe gives 0xfffffffe, marking code as supplied even
                    // when its JSON value is null, so an explicit null replaces the default. Hex
                    // literals above Int.MAX_VALUE are Long in Kotlin, which is why toInt() keeps
                    // the mask an Int.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    examState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    releaseId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    programTypeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    indexNumer = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    readCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    shareFlag = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    detailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    createTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    updateTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    // A null result throws the JsonDataException that Util.unexpectedNull builds,
                    // naming the property, the JSON key and the reader path. The mask bit is
                    // cleared only after a successful read.
                    jumpType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("jumpType", "jumpType", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    isNeedLogin = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isNeedLogin", "isNeedLogin", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    needVersion = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("needVersion", "needVersion", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    onlineTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    overdueTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    activetyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    activityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    fileType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    frequency = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    articleSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    articleAuthor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    shareTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    shareSubtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    shareImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    popStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    busQueryFlag = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    pointFlag = nullableBooleanAdapter.fromJson(reader)
                    // Bit 31 is the Int sign bit. 0x7fffffff already fits in an Int, so this
                    // branch needs no toInt().
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    // remark is parameter 32, so it clears bit 0 of the second mask.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    intervalHour = nullableIntAdapter.fromJson(reader)
                    // Example: if only remark and interval_hour appear, mask1 goes from -1 to -2
                    // and then to -4 (0xfffffffc), so both defaults are skipped.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole and leave both masks unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor that takes the 34 property types in declared order, then two
        // Int masks and the marker. Primitive Int::class.java is used for the three non-null Ints
        // and the masks, and boxed types for the nullable ones. If any type or position differs
        // from ConfigBlock's constructor, getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ConfigBlock> = this.constructorRef ?:
                ConfigBlock::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Long::class.javaObjectType, Long::class.javaObjectType, Int::class.java,
                        Int::class.java, Int::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, Int::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the constructor so later calls skip the reflective lookup.
                    this.constructorRef = it
                }
        // Arguments must follow the same order as the parameter types above. Reflection unboxes
        // the primitive ones, and the final null fills the marker parameter.
        return localConstructor.newInstance(
                code,
                examState,
                releaseId,
                programTypeId,
                indexNumer,
                id,
                readCount,
                shareFlag,
                bannerImageUrl,
                detailUrl,
                title,
                description,
                createTime,
                updateTime,
                jumpType,
                isNeedLogin,
                needVersion,
                onlineTime,
                overdueTime,
                activetyId,
                activityType,
                fileType,
                frequency,
                articleSource,
                articleAuthor,
                shareTitle,
                shareSubtitle,
                shareImage,
                shareUrl,
                popStatus,
                busQueryFlag,
                pointFlag,
                remark,
                intervalHour,
                mask0,
                mask1,
                null
        )
    }

    /**
     * Writes every key, passing null property values through to the delegate adapters. A null
     * ConfigBlock is rejected, so callers that need to write null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ConfigBlock?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("examState")
        nullableStringAdapter.toJson(writer, value.examState)
        writer.name("releaseId")
        nullableStringAdapter.toJson(writer, value.releaseId)
        writer.name("programTypeId")
        nullableIntAdapter.toJson(writer, value.programTypeId)
        writer.name("indexNumer")
        nullableIntAdapter.toJson(writer, value.indexNumer)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("readCount")
        nullableIntAdapter.toJson(writer, value.readCount)
        writer.name("shareFlag")
        nullableIntAdapter.toJson(writer, value.shareFlag)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, value.bannerImageUrl)
        writer.name("detailUrl")
        nullableStringAdapter.toJson(writer, value.detailUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("createTime")
        nullableLongAdapter.toJson(writer, value.createTime)
        writer.name("updateTime")
        nullableLongAdapter.toJson(writer, value.updateTime)
        writer.name("jumpType")
        // The three non-null Int properties are written with the primitive Int adapter.
        intAdapter.toJson(writer, value.jumpType)
        writer.name("isNeedLogin")
        intAdapter.toJson(writer, value.isNeedLogin)
        writer.name("needVersion")
        intAdapter.toJson(writer, value.needVersion)
        writer.name("onlineTime")
        nullableStringAdapter.toJson(writer, value.onlineTime)
        writer.name("overdueTime")
        nullableStringAdapter.toJson(writer, value.overdueTime)
        writer.name("activetyId")
        nullableStringAdapter.toJson(writer, value.activetyId)
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, value.activityType)
        writer.name("fileType")
        nullableIntAdapter.toJson(writer, value.fileType)
        writer.name("frequency")
        nullableIntAdapter.toJson(writer, value.frequency)
        writer.name("articleSource")
        nullableStringAdapter.toJson(writer, value.articleSource)
        writer.name("articleAuthor")
        nullableStringAdapter.toJson(writer, value.articleAuthor)
        writer.name("shareTitle")
        nullableStringAdapter.toJson(writer, value.shareTitle)
        writer.name("shareSubtitle")
        nullableStringAdapter.toJson(writer, value.shareSubtitle)
        writer.name("shareImage")
        nullableStringAdapter.toJson(writer, value.shareImage)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, value.shareUrl)
        writer.name("popStatus")
        nullableIntAdapter.toJson(writer, value.popStatus)
        writer.name("busQueryFlag")
        nullableBooleanAdapter.toJson(writer, value.busQueryFlag)
        writer.name("pointFlag")
        nullableBooleanAdapter.toJson(writer, value.pointFlag)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value.remark)
        // Written back under "interval_hour", matching options, so a round trip keeps the same
        // key.
        writer.name("interval_hour")
        nullableIntAdapter.toJson(writer, value.intervalHour)
        writer.endObject()
    }

    /**
     * 33 is only the builder's starting capacity. The result is
     * "GeneratedJsonAdapter(ConfigBlock)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ConfigBlock").append(')')
    }
}
