/*
 * Converts CollectedLine objects to and from JSON through Moshi by mapping each JSON key to a
 * property by hand. The constructor builds a key table and four delegate adapters from the
 * supplied Moshi instance, and both toJson and fromJson depend on them. fromJson reads the object
 * in one pass and matches each name by its position in the key table. It then starts from a
 * default CollectedLine and overwrites only the properties whose keys were seen. Two keys differ
 * from the property names: "lineNo" maps to lineId and "id" maps to remoteId.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class CollectedLineJsonAdapter(moshi: Moshi) : JsonAdapter<CollectedLine>() {
    /**
     * Key table for selectName, which returns a name's position in this list, so the numbered
     * branches in fromJson depend on this exact order; inserting a key shifts every later branch
     * number.
     */
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>
    private val nullableIntAdapter: JsonAdapter<Int?>

    init {
        options = JsonReader.Options.of(
                "appKey",
                "busiType",
                "collectionStation",
                "collectionStationId",
                "createTime",
                "departureInfo",
                "endBusStation",
                "latitudeInfo",
                "lineNo",
                "lineName",
                "loginAccountId",
                "loginName",
                "longitudeInfo",
                "price",
                "remind",
                "id",
                "startBusStation",
                "status",
                "stopsFromCurrentStation",
                "topStatus",
                "updateTime")
        // No qualifier annotations are requested, so each delegate is the plain adapter Moshi
        // resolves for the type; the trailing string only names a field for error messages.
        val emptySet: Set<Annotation> = emptySet()
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "appKey")
        // Both string delegates come from the same String lookup, so the non-null rule for
        // collectionStationId and lineNo is enforced by the explicit null checks in fromJson, not
        // by this adapter.
        stringAdapter = moshi.adapter(String::class.java, emptySet, "collectionStationId")
        // The primitive int type serves the four properties that must not be null, while the boxed
        // Integer type on the next line serves the nullable stopsFromCurrentStation.
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType, emptySet, "remind")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "stopsFromCurrentStation")
    }

    /**
     * Writes all 21 keys in the same order as the key table; null properties go through the
     * delegates, so whether a key with a null value appears depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: CollectedLine?) {
        if (value == null) {
            // A null top-level value is rejected here, so callers that must write null use
            // nullSafe() on this adapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("appKey")
            nullableStringAdapter.toJson(writer, value.appKey)
            writer.name("busiType")
            nullableStringAdapter.toJson(writer, value.busiType)
            writer.name("collectionStation")
            nullableStringAdapter.toJson(writer, value.collectionStation)
            writer.name("collectionStationId")
            stringAdapter.toJson(writer, value.collectionStationId)
            writer.name("createTime")
            nullableStringAdapter.toJson(writer, value.createTime)
            writer.name("departureInfo")
            nullableStringAdapter.toJson(writer, value.departureInfo)
            writer.name("endBusStation")
            nullableStringAdapter.toJson(writer, value.endBusStation)
            writer.name("latitudeInfo")
            nullableStringAdapter.toJson(writer, value.latitudeInfo)
            writer.name("lineNo")
            // The lineId property goes out under the key "lineNo", mirroring branch 8 in fromJson.
            stringAdapter.toJson(writer, value.lineId)
            writer.name("lineName")
            nullableStringAdapter.toJson(writer, value.lineName)
            writer.name("loginAccountId")
            nullableStringAdapter.toJson(writer, value.loginAccountId)
            writer.name("loginName")
            nullableStringAdapter.toJson(writer, value.loginName)
            writer.name("longitudeInfo")
            nullableStringAdapter.toJson(writer, value.longitudeInfo)
            writer.name("price")
            nullableStringAdapter.toJson(writer, value.price)
            writer.name("remind")
            intAdapter.toJson(writer, value.remind)
            writer.name("id")
            // The remoteId property goes out under the key "id", mirroring branch 15 in fromJson.
            intAdapter.toJson(writer, value.remoteId)
            writer.name("startBusStation")
            nullableStringAdapter.toJson(writer, value.startBusStation)
            writer.name("status")
            intAdapter.toJson(writer, value.status)
            writer.name("stopsFromCurrentStation")
            nullableIntAdapter.toJson(writer, value.stopsFromCurrentStation)
            writer.name("topStatus")
            intAdapter.toJson(writer, value.topStatus)
            writer.name("updateTime")
            nullableStringAdapter.toJson(writer, value.updateTime)
            writer.endObject()
            return
        }
    }

    /**
     * Every local starts as null so that a missing key can be told apart from a key that was read,
     * whatever the property type.
     */
    override fun fromJson(reader: JsonReader): CollectedLine {
        var appKey: String? = null
        var busiType: String? = null
        var collectionStation: String? = null
        var collectionStationId: String? = null
        var createTime: String? = null
        var departureInfo: String? = null
        var endBusStation: String? = null
        var latitudeInfo: String? = null
        var lineId: String? = null
        var lineName: String? = null
        var loginAccountId: String? = null
        var loginName: String? = null
        var longitudeInfo: String? = null
        var price: String? = null
        var remind: Int? = null
        var remoteId: Int? = null
        var startBusStation: String? = null
        var status: Int? = null
        var stopsFromCurrentStation: Int? = null
        var topStatus: Int? = null
        var updateTime: String? = null
        // Flags exist only for nullable properties, where a JSON null is a real value distinct
        // from an absent key; for example, {"price": null} sets priceSet to true, so result.price
        // becomes null even if CollectedLine's default differs.
        var appKeySet = false
        var busiTypeSet = false
        var collectionStationSet = false
        var createTimeSet = false
        var departureInfoSet = false
        var endBusStationSet = false
        var latitudeInfoSet = false
        var lineNameSet = false
        var loginAccountIdSet = false
        var loginNameSet = false
        var longitudeInfoSet = false
        var priceSet = false
        var startBusStationSet = false
        var stopsFromCurrentStationSet = false
        var updateTimeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1, and a known one gives its index in options; if a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects or arrays, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appKey = nullableStringAdapter.fromJson(reader)
                    appKeySet = true
                }
                1 -> {
                    busiType = nullableStringAdapter.fromJson(reader)
                    busiTypeSet = true
                }
                2 -> {
                    collectionStation = nullableStringAdapter.fromJson(reader)
                    collectionStationSet = true
                }
                3 -> {
                    // A JSON null here throws the JsonDataException built by Util.unexpectedNull,
                    // naming both the property and the JSON key; an absent key is not an error.
                    collectionStationId = stringAdapter.fromJson(reader)
                    if (collectionStationId == null) {
                        throw Util.unexpectedNull("collectionStationId", "collectionStationId", reader)
                    }
                }
                4 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    createTimeSet = true
                }
                5 -> {
                    departureInfo = nullableStringAdapter.fromJson(reader)
                    departureInfoSet = true
                }
                6 -> {
                    endBusStation = nullableStringAdapter.fromJson(reader)
                    endBusStationSet = true
                }
                7 -> {
                    latitudeInfo = nullableStringAdapter.fromJson(reader)
                    latitudeInfoSet = true
                }
                8 -> {
                    // The JSON key is "lineNo" but the value lands in lineId, which is why the
                    // error names both.
                    lineId = stringAdapter.fromJson(reader)
                    if (lineId == null) {
                        throw Util.unexpectedNull("lineId", "lineNo", reader)
                    }
                }
                9 -> {
                    lineName = nullableStringAdapter.fromJson(reader)
                    lineNameSet = true
                }
                10 -> {
                    loginAccountId = nullableStringAdapter.fromJson(reader)
                    loginAccountIdSet = true
                }
                11 -> {
                    loginName = nullableStringAdapter.fromJson(reader)
                    loginNameSet = true
                }
                12 -> {
                    longitudeInfo = nullableStringAdapter.fromJson(reader)
                    longitudeInfoSet = true
                }
                13 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    priceSet = true
                }
                14 -> {
                    // The four int properties reject JSON null the same way, and a value that is
                    // not a number fails inside the delegate.
                    val fromJson = intAdapter.fromJson(reader)
                    if (fromJson == null) {
                        throw Util.unexpectedNull("remind", "remind", reader)
                    }
                    remind = fromJson
                }
                15 -> {
                    val fromJson = intAdapter.fromJson(reader)
                    if (fromJson == null) {
                        throw Util.unexpectedNull("remoteId", "id", reader)
                    }
                    remoteId = fromJson
                }
                16 -> {
                    startBusStation = nullableStringAdapter.fromJson(reader)
                    startBusStationSet = true
                }
                17 -> {
                    val fromJson = intAdapter.fromJson(reader)
                    if (fromJson == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    status = fromJson
                }
                18 -> {
                    // Unlike the other ints, this key accepts null and records that it was
                    // present, so an explicit null clears the default.
                    stopsFromCurrentStation = nullableIntAdapter.fromJson(reader)
                    stopsFromCurrentStationSet = true
                }
                19 -> {
                    val fromJson = intAdapter.fromJson(reader)
                    if (fromJson == null) {
                        throw Util.unexpectedNull("topStatus", "topStatus", reader)
                    }
                    topStatus = fromJson
                }
                20 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    updateTimeSet = true
                }
            }
        }
        // endObject consumes the closing brace, so the reader is left positioned after this object
        // for the caller.
        reader.endObject()
        // The result comes from the no-argument constructor, so CollectedLine's defaults fill
        // every property whose key was absent.
        val result = CollectedLine()
        result.appKey = if (appKeySet) appKey else result.appKey
        result.busiType = if (busiTypeSet) busiType else result.busiType
        result.collectionStation = if (collectionStationSet) collectionStation else result.collectionStation
        // Non-null properties keep their defaults through the elvis operator when absent; for
        // example, JSON without "status" leaves result.status at CollectedLine's default value.
        result.collectionStationId = collectionStationId ?: result.collectionStationId
        result.createTime = if (createTimeSet) createTime else result.createTime
        result.departureInfo = if (departureInfoSet) departureInfo else result.departureInfo
        result.endBusStation = if (endBusStationSet) endBusStation else result.endBusStation
        result.latitudeInfo = if (latitudeInfoSet) latitudeInfo else result.latitudeInfo
        result.lineId = lineId ?: result.lineId
        result.lineName = if (lineNameSet) lineName else result.lineName
        result.loginAccountId = if (loginAccountIdSet) loginAccountId else result.loginAccountId
        result.loginName = if (loginNameSet) loginName else result.loginName
        result.longitudeInfo = if (longitudeInfoSet) longitudeInfo else result.longitudeInfo
        result.price = if (priceSet) price else result.price
        result.remind = remind ?: result.remind
        result.remoteId = remoteId ?: result.remoteId
        result.startBusStation = if (startBusStationSet) startBusStation else result.startBusStation
        result.status = status ?: result.status
        // A present key wins even when its value is null, while an absent key keeps the default.
        result.stopsFromCurrentStation = if (stopsFromCurrentStationSet) stopsFromCurrentStation else result.stopsFromCurrentStation
        result.topStatus = topStatus ?: result.topStatus
        result.updateTime = if (updateTimeSet) updateTime else result.updateTime
        return result
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(CollectedLine), which shows up when adapters are
     * printed or logged.
     */
    override fun toString(): String {
        val sb = StringBuilder(35) // "GeneratedJsonAdapter(".length() + "CollectedLine".length() + ')'.length()
        sb.append("GeneratedJsonAdapter(").append("CollectedLine").append(')')
        return sb.toString()
    }
}
