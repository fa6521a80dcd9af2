/*
 * Converts WuHanTongCard objects to and from JSON objects with Moshi, covering 23 named
 * properties. Reading walks the object once: it matches each name by its index in a fixed options
 * table, parses the value with one of four delegate adapters obtained from the supplied Moshi, and
 * keeps the results in local variables. Only after the object closes does it build a fresh
 * WuHanTongCard and copy in the values that appeared. Writing emits every property in one fixed
 * order through the same delegates. balance, rechargeRecords, tradeRecords, type and version
 * reject an explicit JSON null, while the string properties accept null and track whether they
 * were present at all.
 */
package com.fenvolin.nfc.corelib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WuHanTongCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WuHanTongCard>() {
    /**
     * The position of each name here is the case number matched in fromJson; for example
     * "tradeRecords" is index 20 and "version" is 22. Reordering or inserting a name shifts every
     * later branch, so the when cases must be renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance", "cardEnable",
            "cardIndex", "cardLeft", "cardNumber", "cardType", "cityCode", "domNo",
            "effectiveDate", "expiredDate", "issuerCode", "keyVersion", "mac1", "mainFlag",
            "outApduRequest", "physicsCardNumber", "rechargeRecord", "rechargeRecords", "tac",
            "tradeRecord", "tradeRecords", "type", "version")

    /**
     * Only balance uses this primitive long adapter. The name argument identifies the property if
     * Moshi reports a failure to find an adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "balance")

    /**
     * One adapter serves all 18 nullable string properties; "cardEnable" is only the first
     * property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cardEnable")

    /**
     * rechargeRecords and tradeRecords share this adapter for MutableList<DefaultCardRecord>, and
     * the element format comes from whatever adapter the Moshi instance supplies for
     * DefaultCardRecord.
     */
    private val mutableListOfDefaultCardRecordAdapter:
            JsonAdapter<MutableList<DefaultCardRecord>> = moshi.adapter(Types.newParameterizedType(
                    MutableList::class.java, DefaultCardRecord::class.java), emptySet(),
                    "rechargeRecords")

    /**
     * type and version share this primitive int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WuHanTongCard").append(')') }

    /**
     * Consumes exactly one JSON object from the reader and returns a new card. A malformed value,
     * or an explicit null for a non-nullable property, throws before any card is built.
     */
    override fun fromJson(reader: JsonReader): WuHanTongCard {
        // For the five non-nullable properties, a null local doubles as the "absent" marker,
        // because a JSON null for them throws instead of being stored.
        var balance: Long? = null
        var cardEnable: String? = null
        var cardIndex: String? = null
        var cardLeft: String? = null
        var cardNumber: String? = null
        var cardType: String? = null
        var cityCode: String? = null
        var domNo: String? = null
        var effectiveDate: String? = null
        var expiredDate: String? = null
        var issuerCode: String? = null
        var keyVersion: String? = null
        var mac1: String? = null
        var mainFlag: String? = null
        var outApduRequest: String? = null
        var physicsCardNumber: String? = null
        var rechargeRecord: String? = null
        var rechargeRecords: MutableList<DefaultCardRecord>? = null
        var tac: String? = null
        var tradeRecord: String? = null
        var tradeRecords: MutableList<DefaultCardRecord>? = null
        var type: Int? = null
        var version: Int? = null
        // String properties may legitimately be null, so a separate flag distinguishes "sent as
        // null" from "not sent". With {"cardEnable":null} the flag becomes true and the card gets
        // null; if the key is omitted, the constructor's value survives.
        var cardEnableSet = false
        var cardIndexSet = false
        var cardLeftSet = false
        var cardNumberSet = false
        var cardTypeSet = false
        var cityCodeSet = false
        var domNoSet = false
        var effectiveDateSet = false
        var expiredDateSet = false
        var issuerCodeSet = false
        var keyVersionSet = false
        var mac1Set = false
        var mainFlagSet = false
        var outApduRequestSet = false
        var physicsCardNumberSet = false
        var rechargeRecordSet = false
        var tacSet = false
        var tradeRecordSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options, or -1 for any name not in the
            // table. A repeated key simply runs its branch again, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit null here throws a JsonDataException that names the property and the
                // reader's JSON path.
                0 -> balance = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("balance", "balance", reader)
                1 -> {
                    cardEnable = nullableStringAdapter.fromJson(reader)
                    cardEnableSet = true
                }
                2 -> {
                    cardIndex = nullableStringAdapter.fromJson(reader)
                    cardIndexSet = true
                }
                3 -> {
                    cardLeft = nullableStringAdapter.fromJson(reader)
                    cardLeftSet = true
                }
                4 -> {
                    cardNumber = nullableStringAdapter.fromJson(reader)
                    cardNumberSet = true
                }
                5 -> {
                    cardType = nullableStringAdapter.fromJson(reader)
                    cardTypeSet = true
                }
                6 -> {
                    cityCode = nullableStringAdapter.fromJson(reader)
                    cityCodeSet = true
                }
                7 -> {
                    domNo = nullableStringAdapter.fromJson(reader)
                    domNoSet = true
                }
                8 -> {
                    effectiveDate = nullableStringAdapter.fromJson(reader)
                    effectiveDateSet = true
                }
                9 -> {
                    expiredDate = nullableStringAdapter.fromJson(reader)
                    expiredDateSet = true
                }
                10 -> {
                    issuerCode = nullableStringAdapter.fromJson(reader)
                    issuerCodeSet = true
                }
                11 -> {
                    keyVersion = nullableStringAdapter.fromJson(reader)
                    keyVersionSet = true
                }
                12 -> {
                    mac1 = nullableStringAdapter.fromJson(reader)
                    mac1Set = true
                }
                13 -> {
                    mainFlag = nullableStringAdapter.fromJson(reader)
                    mainFlagSet = true
                }
                14 -> {
                    outApduRequest = nullableStringAdapter.fromJson(reader)
                    outApduRequestSet = true
                }
                15 -> {
                    physicsCardNumber = nullableStringAdapter.fromJson(reader)
                    physicsCardNumberSet = true
                }
                16 -> {
                    rechargeRecord = nullableStringAdapter.fromJson(reader)
                    rechargeRecordSet = true
                }
                // A list value is required to be non-null; an empty array is accepted and yields
                // an empty list.
                17 -> rechargeRecords = mutableListOfDefaultCardRecordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rechargeRecords", "rechargeRecords", reader)
                18 -> {
                    tac = nullableStringAdapter.fromJson(reader)
                    tacSet = true
                }
                19 -> {
                    tradeRecord = nullableStringAdapter.fromJson(reader)
                    tradeRecordSet = true
                }
                20 -> tradeRecords = mutableListOfDefaultCardRecordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tradeRecords", "tradeRecords", reader)
                // A JSON value that cannot be read as an int fails inside the delegate; a null
                // fails here.
                21 -> type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                22 -> version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader leaves the object fully consumed for
        // any enclosing parse.
        reader.endObject()
        
        // The card is built with its no-argument constructor, and each property is overwritten
        // only when the JSON supplied it. Any default set by WuHanTongCard therefore survives when
        // its key is missing.
        return WuHanTongCard().apply {
            // The elvis form works for non-nullable properties because a parsed value is never
            // null. {"balance":0} stores 0, while an absent key keeps the constructor's balance.
            this.balance = balance ?: this.balance
            this.cardEnable = if (cardEnableSet) cardEnable else this.cardEnable
            this.cardIndex = if (cardIndexSet) cardIndex else this.cardIndex
            this.cardLeft = if (cardLeftSet) cardLeft else this.cardLeft
            this.cardNumber = if (cardNumberSet) cardNumber else this.cardNumber
            this.cardType = if (cardTypeSet) cardType else this.cardType
            this.cityCode = if (cityCodeSet) cityCode else this.cityCode
            this.domNo = if (domNoSet) domNo else this.domNo
            this.effectiveDate = if (effectiveDateSet) effectiveDate else this.effectiveDate
            this.expiredDate = if (expiredDateSet) expiredDate else this.expiredDate
            this.issuerCode = if (issuerCodeSet) issuerCode else this.issuerCode
            this.keyVersion = if (keyVersionSet) keyVersion else this.keyVersion
            this.mac1 = if (mac1Set) mac1 else this.mac1
            this.mainFlag = if (mainFlagSet) mainFlag else this.mainFlag
            this.outApduRequest = if (outApduRequestSet) outApduRequest else this.outApduRequest
            this.physicsCardNumber = if (physicsCardNumberSet) physicsCardNumber else
                    this.physicsCardNumber
            this.rechargeRecord = if (rechargeRecordSet) rechargeRecord else this.rechargeRecord
            // The list instance produced by the delegate is stored directly rather than being
            // merged with any default list.
            this.rechargeRecords = rechargeRecords ?: this.rechargeRecords
            this.tac = if (tacSet) tac else this.tac
            this.tradeRecord = if (tradeRecordSet) tradeRecord else this.tradeRecord
            this.tradeRecords = tradeRecords ?: this.tradeRecords
            this.type = type ?: this.type
            this.version = version ?: this.version
        }
    }

    /**
     * Writes all 23 properties in the same order as the options table, regardless of their values.
     */
    override fun toJson(writer: JsonWriter, value: WuHanTongCard?) {
        if (value == null) {
            // A null card is refused here rather than written as JSON null; callers wanting null
            // output must use the nullSafe wrapper the message names.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is followed immediately by its value. For null strings, whether the name/null
        // pair appears depends on the writer's serializeNulls setting.
        writer.name("balance")
        longAdapter.toJson(writer, value.balance)
        writer.name("cardEnable")
        nullableStringAdapter.toJson(writer, value.cardEnable)
        writer.name("cardIndex")
        nullableStringAdapter.toJson(writer, value.cardIndex)
        writer.name("cardLeft")
        nullableStringAdapter.toJson(writer, value.cardLeft)
        writer.name("cardNumber")
        nullableStringAdapter.toJson(writer, value.cardNumber)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value.cardType)
        writer.name("cityCode")
        nullableStringAdapter.toJson(writer, value.cityCode)
        writer.name("domNo")
        nullableStringAdapter.toJson(writer, value.domNo)
        writer.name("effectiveDate")
        nullableStringAdapter.toJson(writer, value.effectiveDate)
        writer.name("expiredDate")
        nullableStringAdapter.toJson(writer, value.expiredDate)
        writer.name("issuerCode")
        nullableStringAdapter.toJson(writer, value.issuerCode)
        writer.name("keyVersion")
        nullableStringAdapter.toJson(writer, value.keyVersion)
        writer.name("mac1")
        nullableStringAdapter.toJson(writer, value.mac1)
        writer.name("mainFlag")
        nullableStringAdapter.toJson(writer, value.mainFlag)
        writer.name("outApduRequest")
        nullableStringAdapter.toJson(writer, value.outApduRequest)
        writer.name("physicsCardNumber")
        nullableStringAdapter.toJson(writer, value.physicsCardNumber)
        writer.name("rechargeRecord")
        nullableStringAdapter.toJson(writer, value.rechargeRecord)
        writer.name("rechargeRecords")
        // A null list passed here is handed to the delegate as is; the adapter does not check for
        // it.
        mutableListOfDefaultCardRecordAdapter.toJson(writer, value.rechargeRecords)
        writer.name("tac")
        nullableStringAdapter.toJson(writer, value.tac)
        writer.name("tradeRecord")
        nullableStringAdapter.toJson(writer, value.tradeRecord)
        writer.name("tradeRecords")
        mutableListOfDefaultCardRecordAdapter.toJson(writer, value.tradeRecords)
        writer.name("type")
        // type and version are always written as numbers, so a round trip through fromJson
        // restores them exactly.
        intAdapter.toJson(writer, value.type)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        // endObject closes the object opened above, leaving the writer ready for the caller's next
        // value.
        writer.endObject()
    }
}
