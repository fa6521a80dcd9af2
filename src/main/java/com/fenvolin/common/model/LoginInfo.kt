/*
 * Holds login status, token, account, a new-user flag and a list of linked third-party entries,
 * and moves them both as Moshi JSON and as an Android Parcelable. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them. The bind helpers scan thirdUserList by
 * channelId.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginInfo() : Parcelable {
    var status: Int? = null
    var loginToken: String? = null
    var loginAccount: LoginAccount? = null

    /**
     * The JSON key is spelled thridUserList while the Kotlin property stays thirdUserList.
     */
    @Json(name = "thridUserList")
    var thirdUserList: MutableList<ThirdUserListEntity?>? = null
    var newUserFlag :Int? =null

    /**
     * Returns the first entry whose channelId matches, or null when the list is null, empty or has
     * no match; null entries never match.
     */
    fun getThirdUserInfo(channelId: Int): ThirdUserListEntity? {
        return this.thirdUserList?.firstOrNull {
            it?.channelId == channelId
        }
    }

    /**
     * True when any entry with channel id 1 exists.
     */
    fun getBindAlipay():Boolean{
        return getThirdUserInfo(1) != null
    }

    fun getBindWechat():Boolean{
        return getThirdUserInfo(2) != null
    }

    /**
     * Reads in the same order writeToParcel writes; readValue and writeValue keep a null Int
     * distinct from zero.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        loginToken = parcel.readString()
        loginAccount = parcel.readParcelable(LoginAccount::class.java.classLoader)
        thirdUserList = parcel.createTypedArrayList(ThirdUserListEntity)
        newUserFlag = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(status)
        parcel.writeString(loginToken)
        parcel.writeParcelable(loginAccount, flags)
        parcel.writeTypedList(thirdUserList)
        parcel.writeValue(newUserFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            return LoginInfo(parcel)
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }
}
