/*
 * Converts JiaoTongBu to and from a JSON object with 23 fixed keys, using one shared adapter per
 * value kind: Long, nullable String, List of DefaultCardRecord and Int. fromJson reads keys in any
 * order into locals, then copies them onto a freshly constructed JiaoTongBu, so keys missing from
 * the input keep that object's defaults. toJson writes every key in one fixed order, the same
 * order as the options table.
 */
package com.fenvolin.nfc.corelib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class JiaoTongBuJsonAdapter(moshi: Moshi) : JsonAdapter<JiaoTongBu>() {
  /**
   * A name's position here is the index selectName returns, so it must stay in step with branches
   * 0 to 22 in fromJson; inserting or reordering a name shifts every later branch onto the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "cardEnable",
      "cardIndex", "cardLeft", "cardNumber", "cardType", "cityCode", "domNo", "effectiveDate",
      "expiredDate", "issuerCode", "keyVersion", "mac1", "mainFlag", "outApduRequest",
      "physicsCardNumber", "rechargeRecord", "rechargeRecords", "tac", "tradeRecord", "tradeRecords",
      "type", "version")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "balance")

  /**
   * The third argument names cardEnable, but this one instance reads and writes all 18 nullable
   * String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardEnable")

  /**
   * Declared as MutableList but built for List<DefaultCardRecord>; rechargeRecords and
   * tradeRecords share it.
   */
  private val mutableListOfDefaultCardRecordAdapter:
      JsonAdapter<MutableList<DefaultCardRecord>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DefaultCardRecord::class.java), emptySet(), "rechargeRecords")

  /**
   * Like longAdapter this is requested for the primitive type, so a JSON null for balance, type or
   * version fails either inside the adapter or at the unexpectedNull check below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "JiaoTongBu" + ")"

  public override fun fromJson(reader: JsonReader): JiaoTongBu {
    // Nullable locals mark "not seen": for balance, the two lists, type and version, null after
    // the loop means the key was absent, since a null value for them throws instead.
    var balance: Long? = null
    var cardEnable: String? = null
    // String properties need a separate Set flag because null is a legal value: the flag tells an
    // explicit "cardEnable": null, which must clear the property, apart from a missing key, which
    // must keep the default.
    var cardEnableSet: Boolean = false
    var cardIndex: String? = null
    var cardIndexSet: Boolean = false
    var cardLeft: String? = null
    var cardLeftSet: Boolean = false
    var cardNumber: String? = null
    var cardNumberSet: Boolean = false
    var cardType: String? = null
    var cardTypeSet: Boolean = false
    var cityCode: String? = null
    var cityCodeSet: Boolean = false
    var domNo: String? = null
    var domNoSet: Boolean = false
    var effectiveDate: String? = null
    var effectiveDateSet: Boolean = false
    var expiredDate: String? = null
    var expiredDateSet: Boolean = false
    var issuerCode: String? = null
    var issuerCodeSet: Boolean = false
    var keyVersion: String? = null
    var keyVersionSet: Boolean = false
    var mac1: String? = null
    var mac1Set: Boolean = false
    var mainFlag: String? = null
    var mainFlagSet: Boolean = false
    var outApduRequest: String? = null
    var outApduRequestSet: Boolean = false
    var physicsCardNumber: String? = null
    var physicsCardNumberSet: Boolean = false
    var rechargeRecord: String? = null
    var rechargeRecordSet: Boolean = false
    var rechargeRecords: MutableList<DefaultCardRecord>? = null
    var tac: String? = null
    var tacSet: Boolean = false
    var tradeRecord: String? = null
    var tradeRecordSet: Boolean = false
    var tradeRecords: MutableList<DefaultCardRecord>? = null
    var type: Int? = null
    var version: Int? = null
    reader.beginObject()
    // If a key appears twice, its branch runs twice and the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws the exception built by Util.unexpectedNull, naming the property and
          // the reader's path, so the whole read fails rather than leaving balance unset.
          balance = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
              reader)
        }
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
        17 -> {
          // An empty array is accepted and replaces the default; only null is rejected.
          rechargeRecords = mutableListOfDefaultCardRecordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rechargeRecords", "rechargeRecords", reader)
        }
        18 -> {
          tac = nullableStringAdapter.fromJson(reader)
          tacSet = true
        }
        19 -> {
          tradeRecord = nullableStringAdapter.fromJson(reader)
          tradeRecordSet = true
        }
        20 -> {
          tradeRecords = mutableListOfDefaultCardRecordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradeRecords", "tradeRecords", reader)
        }
        21 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        22 -> {
          version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
        }
        -1 -> {
          // A key not in options yields -1; the name and then its whole value, nested or not, are
          // skipped so the loop resumes at the next key and unknown keys never fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The no-argument constructor supplies every default, so anything not read from JSON keeps the
    // value JiaoTongBu and DefaultCardInfo initialise it to.
    val result = JiaoTongBu()
    // For {"balance": 1500} this stores 1500; with no balance key the local is still null and the
    // constructor's value is written back unchanged.
    result.balance = balance ?: result.balance
    // With {"cardEnable": null} the flag is true and the property becomes null even if its default
    // is not; with the key absent it is reassigned its own default.
    result.cardEnable = if (cardEnableSet) cardEnable else result.cardEnable
    result.cardIndex = if (cardIndexSet) cardIndex else result.cardIndex
    result.cardLeft = if (cardLeftSet) cardLeft else result.cardLeft
    result.cardNumber = if (cardNumberSet) cardNumber else result.cardNumber
    result.cardType = if (cardTypeSet) cardType else result.cardType
    result.cityCode = if (cityCodeSet) cityCode else result.cityCode
    result.domNo = if (domNoSet) domNo else result.domNo
    result.effectiveDate = if (effectiveDateSet) effectiveDate else result.effectiveDate
    result.expiredDate = if (expiredDateSet) expiredDate else result.expiredDate
    result.issuerCode = if (issuerCodeSet) issuerCode else result.issuerCode
    result.keyVersion = if (keyVersionSet) keyVersion else result.keyVersion
    result.mac1 = if (mac1Set) mac1 else result.mac1
    result.mainFlag = if (mainFlagSet) mainFlag else result.mainFlag
    result.outApduRequest = if (outApduRequestSet) outApduRequest else result.outApduRequest
    result.physicsCardNumber = if (physicsCardNumberSet) physicsCardNumber else
        result.physicsCardNumber
    result.rechargeRecord = if (rechargeRecordSet) rechargeRecord else result.rechargeRecord
    // Lists use ?: rather than a flag because a null list never reaches this point.
    result.rechargeRecords = rechargeRecords ?: result.rechargeRecords
    result.tac = if (tacSet) tac else result.tac
    result.tradeRecord = if (tradeRecordSet) tradeRecord else result.tradeRecord
    result.tradeRecords = tradeRecords ?: result.tradeRecords
    result.type = type ?: result.type
    result.version = version ?: result.version
    return result
  }

  /**
   * Only non-null values are accepted; a null throws NullPointerException, so callers needing null
   * support must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: JiaoTongBu?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null ones included; whether a null String actually appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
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
    // Each DefaultCardRecord in the list is encoded by whatever adapter Moshi supplies for that
    // type, the same one used when reading.
    mutableListOfDefaultCardRecordAdapter.toJson(writer, value.rechargeRecords)
    writer.name("tac")
    nullableStringAdapter.toJson(writer, value.tac)
    writer.name("tradeRecord")
    nullableStringAdapter.toJson(writer, value.tradeRecord)
    writer.name("tradeRecords")
    mutableListOfDefaultCardRecordAdapter.toJson(writer, value.tradeRecords)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
