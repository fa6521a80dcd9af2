/*
 * Converts LoginInfo to and from a JSON object with the keys loginAccount, loginToken,
 * newUserFlag, status and thridUserList. Each value goes through a per-type adapter taken from
 * Moshi in the constructor. Reading matches names against a prebuilt options table, records which
 * keys appeared, and only then copies those values onto a fresh LoginInfo. Writing emits all five
 * keys in a fixed order, null values included.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginInfo>() {
    /**
     * Index order here drives the when branches in fromJson, running from 0 for loginAccount to 4
     * for thridUserList, so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginAccount", "loginToken",
            "newUserFlag", "status", "thridUserList")

    private val nullableLoginAccountAdapter: JsonAdapter<LoginAccount?> =
            moshi.adapter(LoginAccount::class.java, emptySet(), "loginAccount")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "loginToken")

    /**
     * Shared by newUserFlag and status; javaObjectType asks for the boxed Integer type so a JSON
     * null is accepted.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "newUserFlag")

    /**
     * Built as a parameterized MutableList<ThirdUserListEntity> type so Moshi returns a list
     * adapter that uses the element adapter for each item.
     */
    private val nullableListOfNullableThirdUserListEntityAdapter:
            JsonAdapter<MutableList<ThirdUserListEntity?>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ThirdUserListEntity::class.java), emptySet(), "thirdUserList")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginInfo {
        var loginAccount: LoginAccount? = null
        var loginToken: String? = null
        var newUserFlag: Int? = null
        var status: Int? = null
        var thirdUserList: MutableList<ThirdUserListEntity?>? = null
        // The seen flags tell a key present with an explicit null apart from an absent key; absent
        // keys leave the LoginInfo defaults untouched.
        var seenLoginAccount = false
        var seenLoginToken = false
        var seenNewUserFlag = false
        var seenStatus = false
        var seenThirdUserList = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for any other name, so an extra key
            // such as foo is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    loginAccount = nullableLoginAccountAdapter.fromJson(reader)
                    seenLoginAccount = true
                }
                1 -> {
                    loginToken = nullableStringAdapter.fromJson(reader)
                    seenLoginToken = true
                }
                2 -> {
                    newUserFlag = nullableIntAdapter.fromJson(reader)
                    seenNewUserFlag = true
                }
                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    seenStatus = true
                }
                4 -> {
                    thirdUserList = nullableListOfNullableThirdUserListEntityAdapter.fromJson(reader)
                    seenThirdUserList = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Values are assigned only after the whole object is read; a duplicate key therefore keeps
        // the last value read.
        val result = LoginInfo().apply {
            if (seenLoginAccount) {
                this.loginAccount = loginAccount
            }
            if (seenLoginToken) {
                this.loginToken = loginToken
            }
            if (seenNewUserFlag) {
                this.newUserFlag = newUserFlag
            }
            if (seenStatus) {
                this.status = status
            }
            if (seenThirdUserList) {
                this.thirdUserList = thirdUserList
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: LoginInfo?) {
        // A null value is rejected here; callers wrap the adapter with nullSafe() to write JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("loginAccount")
        nullableLoginAccountAdapter.toJson(writer, value.loginAccount)
        writer.name("loginToken")
        nullableStringAdapter.toJson(writer, value.loginToken)
        writer.name("newUserFlag")
        nullableIntAdapter.toJson(writer, value.newUserFlag)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("thridUserList")
        nullableListOfNullableThirdUserListEntityAdapter.toJson(writer, value.thirdUserList)
        writer.endObject()
    }
}
