/*
 * Converts RideActivityInfo objects to and from JSON objects with twelve named keys through Moshi.
 * Reading collects each key into a local and tracks which string keys appeared in a bitmask. It
 * then builds the object through a reflectively found constructor that takes those values plus the
 * mask, so string keys that never appeared fall back to the class's defaults. The constructor is
 * looked up once and cached in a volatile field that later calls share. Writing emits every key in
 * a fixed order from the object's properties.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideActivityInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RideActivityInfo>() {
    /**
     * Each name's position here is the number selectName returns and the when branches in fromJson
     * match on, so reordering or inserting a name means renumbering those branches and their bit
     * shifts.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("activityEndTime", "activityId", "activityName", "activityRuleTxt",
                    "activityStartTime", "countRange", "createTime", "delFlag", "id", "isEnable",
                    "showName", "updateTime")
    /**
     * One nullable-string adapter is shared by all eleven string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "activityEndTime")
    /**
     * Adapter for id, the only Int key and the only one fromJson insists on.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Caches the reflected constructor after the first fromJson; volatile so other threads see the
     * stored value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RideActivityInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RideActivityInfo)"
    }

    override fun fromJson(reader: JsonReader): RideActivityInfo {
        var activityEndTime: String? = null
        var activityId: String? = null
        var activityName: String? = null
        var activityRuleTxt: String? = null
        var activityStartTime: String? = null
        var countRange: String? = null
        var createTime: String? = null
        var delFlag: String? = null
        var id: Int? = null
        var isEnable: String? = null
        var showName: String? = null
        var updateTime: String? = null
        // Every bit starts set, meaning use the default; each string key that is read clears bit i
        // for key i. Example: a body with only id and showName clears bit 10 alone, leaving -1025,
        // so the other ten string parameters take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside options are skipped together with their values, so extra fields
                    // don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null replaces the default; a
                    // repeated key overwrites the earlier value.
                    activityEndTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    activityId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    activityName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    activityRuleTxt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    activityStartTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    countRange = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    createTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    delFlag = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                // id clears no mask bit; it must end up non-null, which is checked here for a JSON
                // null and again at construction for an absent key.
                8 -> {
                    id = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id",
                                    reader)
                }
                9 -> {
                    isEnable = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    showName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    updateTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
            }
        }
        reader.endObject()
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter list is the twelve fields in key order, with id as a primitive int,
            // followed by the int mask and Moshi's default-constructor marker.
            val localConstructor1 = RideActivityInfo::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor1
            localConstructor = localConstructor1
        }
        // The trailing null fills the marker slot; an absent id throws missingProperty here, after
        // the whole object has been consumed.
        return localConstructor!!.newInstance(activityEndTime, activityId, activityName,
                activityRuleTxt, activityStartTime, countRange, createTime, delFlag,
                id ?: throw Util.missingProperty("id", "id", reader),
                isEnable, showName, updateTime, mask0, null)
    }

    /**
     * Writes all twelve names in options order; whether null strings appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RideActivityInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityEndTime")
        this.nullableStringAdapter.toJson(writer, value.activityEndTime)
        writer.name("activityId")
        this.nullableStringAdapter.toJson(writer, value.activityId)
        writer.name("activityName")
        this.nullableStringAdapter.toJson(writer, value.activityName)
        writer.name("activityRuleTxt")
        this.nullableStringAdapter.toJson(writer, value.activityRuleTxt)
        writer.name("activityStartTime")
        this.nullableStringAdapter.toJson(writer, value.activityStartTime)
        writer.name("countRange")
        this.nullableStringAdapter.toJson(writer, value.countRange)
        writer.name("createTime")
        this.nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("delFlag")
        this.nullableStringAdapter.toJson(writer, value.delFlag)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("isEnable")
        this.nullableStringAdapter.toJson(writer, value.isEnable)
        writer.name("showName")
        this.nullableStringAdapter.toJson(writer, value.showName)
        writer.name("updateTime")
        this.nullableStringAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }
}
