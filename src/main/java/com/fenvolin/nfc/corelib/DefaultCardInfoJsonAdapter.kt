/*
 * Converts DefaultCardInfo to and from JSON with Moshi. The constructor fetches four Moshi
 * adapters once: long, nullable string, record list and int. fromJson matches each key against
 * options by index and reads it with the matching adapter into a local. It then copies those
 * locals onto a freshly built DefaultCardInfo, so absent keys keep that object's defaults. toJson
 * writes every property under the same names, in the same order as options.
 */
package com.fenvolin.nfc.corelib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DefaultCardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultCardInfo>() {
    /**
     * Name positions matter: selectName returns a key's index in this list, and each index from 0
     * to 22 is the fromJson branch with the same number, so inserting or reordering a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance",
        "cardEnable", "cardIndex", "cardLeft", "cardNumber", "cardType", "cityCode", "domNo",
        "effectiveDate", "expiredDate", "issuerCode", "keyVersion", "mac1", "mainFlag",
        "outApduRequest", "physicsCardNumber", "rechargeRecord", "rechargeRecords", "tac",
        "tradeRecord", "tradeRecords", "type", "version")

    /**
     * Backs balance only; the third argument is the property name Moshi uses when it reports a
     * failed adapter lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "balance")

    /**
     * One nullable-String adapter serves all eighteen string properties, even though it is
     * requested under the name cardEnable.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cardEnable")

    /**
     * Shared by rechargeRecords and tradeRecords; it reads a List of DefaultCardRecord, which the
     * final step of fromJson copies into mutable lists.
     */
    private val recordListAdapter: JsonAdapter<List<DefaultCardRecord>> = moshi.adapter(Types.newParameterizedType(List::class.java, DefaultCardRecord::class.java), emptySet(), "rechargeRecords")

    /**
     * Shared by type and version, the two Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    /**
     * The capacity 37 matches the result exactly: 21 characters for the prefix with its opening
     * parenthesis, 15 for DefaultCardInfo and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DefaultCardInfo").append(')') }

    override fun fromJson(reader: JsonReader): DefaultCardInfo {
        // A null local means the key has not been seen; for balance, type, version and the two
        // lists null keeps that meaning throughout, because their branches reject a JSON null.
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
        var rechargeRecords: List<DefaultCardRecord>? = null
        var tac: String? = null
        var tradeRecord: String? = null
        var tradeRecords: List<DefaultCardRecord>? = null
        var type: Int? = null
        var version: Int? = null
        // String properties accept JSON null, so a null local cannot tell a missing key from an
        // explicit null; each flag becomes 1 once its key is read, e.g. {"cardIndex":null} sets
        // cardIndexSet and later stores null, while omitting cardIndex keeps the default.
        var cardEnableSet = 0
        var cardIndexSet = 0
        var cardLeftSet = 0
        var cardNumberSet = 0
        var cardTypeSet = 0
        var cityCodeSet = 0
        var domNoSet = 0
        var effectiveDateSet = 0
        var expiredDateSet = 0
        var issuerCodeSet = 0
        var keyVersionSet = 0
        var mac1Set = 0
        var mainFlagSet = 0
        var outApduRequestSet = 0
        var physicsCardNumberSet = 0
        var rechargeRecordSet = 0
        var tacSet = 0
        var tradeRecordSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again, so the last occurrence in the input wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields in the input do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = longAdapter.fromJson(reader)
                    // A JSON null for balance, type or version raises unexpectedNull, naming the
                    // property and the reader's path, instead of leaving the default in place.
                    if (_v == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                    balance = _v
                }
                1 -> {
                    cardEnable = stringAdapter.fromJson(reader)
                    cardEnableSet = 1
                }
                2 -> {
                    cardIndex = stringAdapter.fromJson(reader)
                    cardIndexSet = 1
                }
                3 -> {
                    cardLeft = stringAdapter.fromJson(reader)
                    cardLeftSet = 1
                }
                4 -> {
                    cardNumber = stringAdapter.fromJson(reader)
                    cardNumberSet = 1
                }
                5 -> {
                    cardType = stringAdapter.fromJson(reader)
                    cardTypeSet = 1
                }
                6 -> {
                    cityCode = stringAdapter.fromJson(reader)
                    cityCodeSet = 1
                }
                7 -> {
                    domNo = stringAdapter.fromJson(reader)
                    domNoSet = 1
                }
                8 -> {
                    effectiveDate = stringAdapter.fromJson(reader)
                    effectiveDateSet = 1
                }
                9 -> {
                    expiredDate = stringAdapter.fromJson(reader)
                    expiredDateSet = 1
                }
                10 -> {
                    issuerCode = stringAdapter.fromJson(reader)
                    issuerCodeSet = 1
                }
                11 -> {
                    keyVersion = stringAdapter.fromJson(reader)
                    keyVersionSet = 1
                }
                12 -> {
                    mac1 = stringAdapter.fromJson(reader)
                    mac1Set = 1
                }
                13 -> {
                    mainFlag = stringAdapter.fromJson(reader)
                    mainFlagSet = 1
                }
                14 -> {
                    outApduRequest = stringAdapter.fromJson(reader)
                    outApduRequestSet = 1
                }
                15 -> {
                    physicsCardNumber = stringAdapter.fromJson(reader)
                    physicsCardNumberSet = 1
                }
                16 -> {
                    rechargeRecord = stringAdapter.fromJson(reader)
                    rechargeRecordSet = 1
                }
                17 -> {
                    rechargeRecords = recordListAdapter.fromJson(reader)
                    // Unlike the string properties, a null list is rejected rather than stored;
                    // the same holds for tradeRecords below.
                    if (rechargeRecords == null) {
                        throw Util.unexpectedNull("rechargeRecords", "rechargeRecords", reader)
                    }
                }
                18 -> {
                    tac = stringAdapter.fromJson(reader)
                    tacSet = 1
                }
                19 -> {
                    tradeRecord = stringAdapter.fromJson(reader)
                    tradeRecordSet = 1
                }
                20 -> {
                    tradeRecords = recordListAdapter.fromJson(reader)
                    if (tradeRecords == null) {
                        throw Util.unexpectedNull("tradeRecords", "tradeRecords", reader)
                    }
                }
                21 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    type = _v
                }
                22 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                    version = _v
                }
            }
        }
        // Runs only after hasNext reports no more keys, consuming the closing brace of this
        // object.
        reader.endObject()
        // The result starts from DefaultCardInfo's no-argument construction, so every absent key
        // falls back to that object's own initial value rather than to null.
        return DefaultCardInfo().apply {
            // For balance, type and version a null local means the key was absent, so the elvis
            // keeps the default; input without balance leaves the constructed balance untouched.
            this.balance = balance ?: this.balance
            // Tests the flag rather than the value, so an explicit JSON null replaces the default
            // while a missing key does not.
            this.cardEnable = if (cardEnableSet == 0) this.cardEnable else cardEnable
            this.cardIndex = if (cardIndexSet == 0) this.cardIndex else cardIndex
            this.cardLeft = if (cardLeftSet == 0) this.cardLeft else cardLeft
            this.cardNumber = if (cardNumberSet == 0) this.cardNumber else cardNumber
            this.cardType = if (cardTypeSet == 0) this.cardType else cardType
            this.cityCode = if (cityCodeSet == 0) this.cityCode else cityCode
            this.domNo = if (domNoSet == 0) this.domNo else domNo
            this.effectiveDate = if (effectiveDateSet == 0) this.effectiveDate else effectiveDate
            this.expiredDate = if (expiredDateSet == 0) this.expiredDate else expiredDate
            this.issuerCode = if (issuerCodeSet == 0) this.issuerCode else issuerCode
            this.keyVersion = if (keyVersionSet == 0) this.keyVersion else keyVersion
            this.mac1 = if (mac1Set == 0) this.mac1 else mac1
            this.mainFlag = if (mainFlagSet == 0) this.mainFlag else mainFlag
            this.outApduRequest = if (outApduRequestSet == 0) this.outApduRequest else outApduRequest
            this.physicsCardNumber = if (physicsCardNumberSet == 0) this.physicsCardNumber else physicsCardNumber
            this.rechargeRecord = if (rechargeRecordSet == 0) this.rechargeRecord else rechargeRecord
            // toMutableList copies the parsed list into a new mutable list before assigning it; a
            // missing key keeps the existing list.
            this.rechargeRecords = rechargeRecords?.toMutableList() ?: this.rechargeRecords
            this.tac = if (tacSet == 0) this.tac else tac
            this.tradeRecord = if (tradeRecordSet == 0) this.tradeRecord else tradeRecord
            this.tradeRecords = tradeRecords?.toMutableList() ?: this.tradeRecords
            this.type = type ?: this.type
            this.version = version ?: this.version
        }
    }

    /**
     * Writes all twenty-three properties in the order of options, whether or not they came from
     * JSON.
     */
    override fun toJson(writer: JsonWriter, value: DefaultCardInfo?) {
        // Moshi's nullSafe wrapper handles a null value before this method runs; called directly
        // with null, it throws.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        longAdapter.toJson(writer, value.balance)
        writer.name("cardEnable")
        // A null string goes through stringAdapter as a JSON null; whether the name-value pair
        // appears in the output depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value.cardEnable)
        writer.name("cardIndex")
        stringAdapter.toJson(writer, value.cardIndex)
        writer.name("cardLeft")
        stringAdapter.toJson(writer, value.cardLeft)
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("cardType")
        stringAdapter.toJson(writer, value.cardType)
        writer.name("cityCode")
        stringAdapter.toJson(writer, value.cityCode)
        writer.name("domNo")
        stringAdapter.toJson(writer, value.domNo)
        writer.name("effectiveDate")
        stringAdapter.toJson(writer, value.effectiveDate)
        writer.name("expiredDate")
        stringAdapter.toJson(writer, value.expiredDate)
        writer.name("issuerCode")
        stringAdapter.toJson(writer, value.issuerCode)
        writer.name("keyVersion")
        stringAdapter.toJson(writer, value.keyVersion)
        writer.name("mac1")
        stringAdapter.toJson(writer, value.mac1)
        writer.name("mainFlag")
        stringAdapter.toJson(writer, value.mainFlag)
        writer.name("outApduRequest")
        stringAdapter.toJson(writer, value.outApduRequest)
        writer.name("physicsCardNumber")
        stringAdapter.toJson(writer, value.physicsCardNumber)
        writer.name("rechargeRecord")
        stringAdapter.toJson(writer, value.rechargeRecord)
        writer.name("rechargeRecords")
        recordListAdapter.toJson(writer, value.rechargeRecords)
        writer.name("tac")
        stringAdapter.toJson(writer, value.tac)
        writer.name("tradeRecord")
        stringAdapter.toJson(writer, value.tradeRecord)
        writer.name("tradeRecords")
        recordListAdapter.toJson(writer, value.tradeRecords)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        // Closes the object opened by beginObject; each name written above must be followed by its
        // value before this call.
        writer.endObject()
    }
}
