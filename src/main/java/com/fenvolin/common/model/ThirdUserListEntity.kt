/*
 * Holds one user entry with an embedded UserEntity. Moshi can read it from JSON, and Android
 * components can pass it to each other as a Parcelable.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ThirdUserListEntity() : Parcelable{
    var userId: String? = null
    var channelId: Int = 0
    var createTime: String? = null
    var user: UserEntity? = null

    /**
     * Fields must be read in exactly the order writeToParcel writes them (string, int, string,
     * parcelable); reordering either side corrupts every value that follows.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        channelId = parcel.readInt()
        createTime = parcel.readString()
        user = parcel.readParcelable(UserEntity::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeInt(channelId)
        parcel.writeString(createTime)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ThirdUserListEntity> {
        override fun createFromParcel(parcel: Parcel): ThirdUserListEntity {
            return ThirdUserListEntity(parcel)
        }

        override fun newArray(size: Int): Array<ThirdUserListEntity?> {
            return arrayOfNulls(size)
        }
    }


}
