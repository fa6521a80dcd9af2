/*
 * Holds a logged-in account as Moshi reads it from JSON, with the key real mapped to isRealName,
 * and can be placed in a Parcel to pass between components. A parcel stores no field names, so any
 * new field must be added at the same position in writeToParcel and in the Parcel constructor. The
 * CREATOR companion lets Android rebuild the object.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginAccount() : Parcelable {
    var appkey: String? = null
    var avatar: String? = null
    var defaultPayChannel: String? = null
    var deviceType: Int? = null
    var gender: String? = null
    @Json(name = "real")
    var isRealName: Boolean? = null
    var level: String? = null
    var loginAccountId: String? = null
    var loginName: String? = null
    var nickName: String? = null
    var remark: String? = null
    var signature: String? = null
    var source: String? = null
    var status: Int? = null

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        appkey = parcel.readString()
        avatar = parcel.readString()
        defaultPayChannel = parcel.readString()
        // The nullable numbers and the Boolean go through writeValue and readValue, which write a
        // type tag so that null survives the round trip. readString already handles null strings.
        deviceType = parcel.readValue(Int::class.java.classLoader) as? Int
        gender = parcel.readString()
        isRealName = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        level = parcel.readString()
        loginAccountId = parcel.readString()
        loginName = parcel.readString()
        nickName = parcel.readString()
        remark = parcel.readString()
        signature = parcel.readString()
        source = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appkey)
        parcel.writeString(avatar)
        parcel.writeString(defaultPayChannel)
        parcel.writeValue(deviceType)
        parcel.writeString(gender)
        parcel.writeValue(isRealName)
        parcel.writeString(level)
        parcel.writeString(loginAccountId)
        parcel.writeString(loginName)
        parcel.writeString(nickName)
        parcel.writeString(remark)
        parcel.writeString(signature)
        parcel.writeString(source)
        parcel.writeValue(status)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginAccount> {
        override fun createFromParcel(parcel: Parcel): LoginAccount {
            return LoginAccount(parcel)
        }

        /**
         * Only allocates the array; every element stays null until it is filled.
         */
        override fun newArray(size: Int): Array<LoginAccount?> {
            return arrayOfNulls(size)
        }
    }
}
