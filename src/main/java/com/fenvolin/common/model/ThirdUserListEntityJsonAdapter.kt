/*
 * Converts ThirdUserListEntity to and from JSON and hands the nested user object to Moshi's
 * adapter for UserEntity. The three nullable fields track their presence with flags, as in the
 * other adapters. channelId is a primitive int instead: if the key is absent it keeps the default
 * 0, and an explicit null is an error. Writing always emits all four keys.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThirdUserListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdUserListEntity>() {
  /**
   * The names are in alphabetical order rather than the class's declaration order, and each index
   * must match its branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "createTime", "user",
      "userId")

  /**
   * The primitive int type makes this adapter reject a JSON null instead of returning it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "channelId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createTime")

  private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> = moshi.adapter(UserEntity::class.java,
      emptySet(), "user")

  /**
   * 41 is the 21-character prefix plus 19 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ThirdUserListEntity").append(')') }

  override fun fromJson(reader: JsonReader): ThirdUserListEntity {
      var channelId: Int? = null
      var createTime: String? = null
      var user: UserEntity? = null
      var userId: String? = null
      var createTime_set = false
      var user_set = false
      var userId_set = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // Example: {"channelId":5} stores 5, while {"channelId":null} makes the adapter
              // yield null and throws a JsonDataException that names channelId.
              0 -> channelId = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("channelId", "channelId", reader)
              1 -> {
                  createTime = nullableStringAdapter.fromJson(reader)
                  createTime_set = true
              }
              2 -> {
                  // A null user in the JSON is kept as null; any other value is parsed by the
                  // UserEntity adapter.
                  user = nullableUserEntityAdapter.fromJson(reader)
                  user_set = true
              }
              3 -> {
                  userId = nullableStringAdapter.fromJson(reader)
                  userId_set = true
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      val result = ThirdUserListEntity()
      // channelId needs no flag, because null here can only mean the key never appeared, so {}
      // yields 0.
      result.channelId = channelId ?: result.channelId
      result.createTime = if (createTime_set) createTime else result.createTime
      result.user = if (user_set) user else result.user
      result.userId = if (userId_set) userId else result.userId
      return result
  }

  override fun toJson(writer: JsonWriter, value_: ThirdUserListEntity?) {
      if (value_ == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("channelId")
      intAdapter.toJson(writer, value_.channelId)
      writer.name("createTime")
      nullableStringAdapter.toJson(writer, value_.createTime)
      writer.name("user")
      nullableUserEntityAdapter.toJson(writer, value_.user)
      writer.name("userId")
      nullableStringAdapter.toJson(writer, value_.userId)
      writer.endObject()
  }
}
