/*
 * Reads and writes UserEntity as a JSON object through Moshi, using seventeen fixed field names.
 * fromJson walks the object once and routes each key through the options table to a typed adapter.
 * It records the value and a per-field flag, then copies only the flagged values onto a new
 * UserEntity, so absent keys keep its defaults. toJson writes every field in a fixed order. One
 * nullable String adapter serves sixteen fields and a Long adapter serves the refresh time.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UserEntity>() {
  /**
   * selectName returns a key's position in this list, so this order fixes the branch numbers in
   * fromJson; inserting a name shifts every later index, and a name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
      "accessTokenRefreshTime",
      "avatar",
      "birth",
      "city",
      "gender",
      "identityType",
      "isCertified",
      "isStudentCertified",
      "mobile",
      "name",
      "nickName",
      "province",
      "userId",
      "userStatus",
      "userType",
      "jalrodexUserId")
  /**
   * This one instance is reused for all sixteen String? fields; the trailing name is only the
   * field name handed to Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(),
      "accessToken")
  /**
   * Non-null Long adapter, guarded in branch 1 so a null is never stored.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, setOf(),
      "accessTokenRefreshTime")

  /**
   * 32 is only the builder's starting capacity for this fixed label.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("UserEntity").append(')') }

  /**
   * Precondition: the reader sits at a JSON object, else beginObject throws. A key appearing twice
   * is read twice and the later value wins.
   */
  override fun fromJson(reader: JsonReader): UserEntity {
    var accessToken: String? = null
    var accessTokenRefreshTime: Long? = null
    var avatar: String? = null
    var birth: String? = null
    var city: String? = null
    var gender: String? = null
    var identityType: String? = null
    var isCertified: String? = null
    var isStudentCertified: String? = null
    var mobile: String? = null
    var name: String? = null
    var nickName: String? = null
    var province: String? = null
    var userId: String? = null
    var userStatus: String? = null
    var userType: String? = null
    var jalrodexUserId: String? = null
    // Each flag separates an absent key from one present with null: {"avatar":null} sets the flag
    // and stores null, while a missing avatar leaves the flag false and the entity default
    // untouched.
    var `accessToken$set`: Boolean = false
    var `accessTokenRefreshTime$set`: Boolean = false
    var `avatar$set`: Boolean = false
    var `birth$set`: Boolean = false
    var `city$set`: Boolean = false
    var `gender$set`: Boolean = false
    var `identityType$set`: Boolean = false
    var `isCertified$set`: Boolean = false
    var `isStudentCertified$set`: Boolean = false
    var `mobile$set`: Boolean = false
    var `name$set`: Boolean = false
    var `nickName$set`: Boolean = false
    var `province$set`: Boolean = false
    var `userId$set`: Boolean = false
    var `userStatus$set`: Boolean = false
    var `userType$set`: Boolean = false
    var `jalrodexUserId$set`: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // For an unmatched key selectName returns -1 without consuming the name, which is why that
      // branch calls skipName before skipValue, so hasNext then sees the next key.
      when (reader.selectName(options)) {
        0 -> {
          accessToken = this.nullableStringAdapter.fromJson(reader)
          `accessToken$set` = true
        }
        1 -> {
          // A JSON null for the refresh time stops parsing with an exception naming the field and
          // reader path, so the variable is non-null whenever its flag is true.
          accessTokenRefreshTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessTokenRefreshTime", "accessTokenRefreshTime", reader)
          `accessTokenRefreshTime$set` = true
        }
        2 -> {
          avatar = this.nullableStringAdapter.fromJson(reader)
          `avatar$set` = true
        }
        3 -> {
          birth = this.nullableStringAdapter.fromJson(reader)
          `birth$set` = true
        }
        4 -> {
          city = this.nullableStringAdapter.fromJson(reader)
          `city$set` = true
        }
        5 -> {
          gender = this.nullableStringAdapter.fromJson(reader)
          `gender$set` = true
        }
        6 -> {
          identityType = this.nullableStringAdapter.fromJson(reader)
          `identityType$set` = true
        }
        7 -> {
          isCertified = this.nullableStringAdapter.fromJson(reader)
          `isCertified$set` = true
        }
        8 -> {
          isStudentCertified = this.nullableStringAdapter.fromJson(reader)
          `isStudentCertified$set` = true
        }
        9 -> {
          mobile = this.nullableStringAdapter.fromJson(reader)
          `mobile$set` = true
        }
        10 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          `name$set` = true
        }
        11 -> {
          nickName = this.nullableStringAdapter.fromJson(reader)
          `nickName$set` = true
        }
        12 -> {
          province = this.nullableStringAdapter.fromJson(reader)
          `province$set` = true
        }
        13 -> {
          userId = this.nullableStringAdapter.fromJson(reader)
          `userId$set` = true
        }
        14 -> {
          userStatus = this.nullableStringAdapter.fromJson(reader)
          `userStatus$set` = true
        }
        15 -> {
          userType = this.nullableStringAdapter.fromJson(reader)
          `userType$set` = true
        }
        16 -> {
          jalrodexUserId = this.nullableStringAdapter.fromJson(reader)
          `jalrodexUserId$set` = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before returning, so a caller reading an enclosing array or
    // object continues at the right token.
    reader.endObject()
    // Fields absent from the JSON keep the entity's defaults
    val result = UserEntity()
    // UserEntity needs a no-argument constructor and mutable properties; JSON holding only userId
    // yields an entity whose other sixteen fields keep their defaults.
    result.accessToken = if (`accessToken$set`) accessToken else result.accessToken
    // The !! cannot fail: the flag is set only after branch 1 stored a non-null Long.
    result.accessTokenRefreshTime = if (`accessTokenRefreshTime$set`) accessTokenRefreshTime!! else
      result.accessTokenRefreshTime
    result.avatar = if (`avatar$set`) avatar else result.avatar
    result.birth = if (`birth$set`) birth else result.birth
    result.city = if (`city$set`) city else result.city
    result.gender = if (`gender$set`) gender else result.gender
    result.identityType = if (`identityType$set`) identityType else result.identityType
    result.isCertified = if (`isCertified$set`) isCertified else result.isCertified
    result.isStudentCertified = if (`isStudentCertified$set`) isStudentCertified else
      result.isStudentCertified
    result.mobile = if (`mobile$set`) mobile else result.mobile
    result.name = if (`name$set`) name else result.name
    result.nickName = if (`nickName$set`) nickName else result.nickName
    result.province = if (`province$set`) province else result.province
    result.userId = if (`userId$set`) userId else result.userId
    result.userStatus = if (`userStatus$set`) userStatus else result.userStatus
    result.userType = if (`userType$set`) userType else result.userType
    result.jalrodexUserId = if (`jalrodexUserId$set`) jalrodexUserId else result.jalrodexUserId
    return result
  }

  /**
   * Writes all seventeen names in this order whatever order fromJson saw; null strings go out as
   * JSON nulls, whose keys appear only if the writer's serializeNulls is on. A null entity is
   * rejected; wrapping with nullSafe() handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: UserEntity?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    this.nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("accessTokenRefreshTime")
    this.longAdapter.toJson(writer, value_.accessTokenRefreshTime)
    writer.name("avatar")
    this.nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("birth")
    this.nullableStringAdapter.toJson(writer, value_.birth)
    writer.name("city")
    this.nullableStringAdapter.toJson(writer, value_.city)
    writer.name("gender")
    this.nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("identityType")
    this.nullableStringAdapter.toJson(writer, value_.identityType)
    writer.name("isCertified")
    this.nullableStringAdapter.toJson(writer, value_.isCertified)
    writer.name("isStudentCertified")
    this.nullableStringAdapter.toJson(writer, value_.isStudentCertified)
    writer.name("mobile")
    this.nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("nickName")
    this.nullableStringAdapter.toJson(writer, value_.nickName)
    writer.name("province")
    this.nullableStringAdapter.toJson(writer, value_.province)
    writer.name("userId")
    this.nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("userStatus")
    this.nullableStringAdapter.toJson(writer, value_.userStatus)
    writer.name("userType")
    this.nullableStringAdapter.toJson(writer, value_.userType)
    writer.name("jalrodexUserId")
    this.nullableStringAdapter.toJson(writer, value_.jalrodexUserId)
    writer.endObject()
  }
}
