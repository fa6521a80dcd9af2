/*
 * Holds the profile and login token of a user as plain mutable properties, which Moshi fills from
 * JSON through a generated adapter and which Android passes between components as a Parcelable.
 * writeToParcel writes the seventeen values in declaration order. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so adding, removing or
 * moving a field means changing both lists at the same place. Every value is a nullable String
 * except accessTokenRefreshTime, which is a Long.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The user of a third-party account bound to the login.
 */
@JsonClass(generateAdapter = true)
class UserEntity() : Parcelable {
    var accessToken: String? = null
    /**
     * Defaults to 0 when unset. It is the only field carried with writeLong and readLong, so its
     * slot in the parcel order must stay a long.
     */
    var accessTokenRefreshTime: Long = 0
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

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        accessToken = parcel.readString()
        accessTokenRefreshTime = parcel.readLong()
        avatar = parcel.readString()
        birth = parcel.readString()
        city = parcel.readString()
        gender = parcel.readString()
        identityType = parcel.readString()
        isCertified = parcel.readString()
        isStudentCertified = parcel.readString()
        mobile = parcel.readString()
        name = parcel.readString()
        nickName = parcel.readString()
        province = parcel.readString()
        userId = parcel.readString()
        userStatus = parcel.readString()
        userType = parcel.readString()
        jalrodexUserId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeLong(accessTokenRefreshTime)
        parcel.writeString(avatar)
        parcel.writeString(birth)
        parcel.writeString(city)
        parcel.writeString(gender)
        parcel.writeString(identityType)
        parcel.writeString(isCertified)
        parcel.writeString(isStudentCertified)
        parcel.writeString(mobile)
        parcel.writeString(name)
        parcel.writeString(nickName)
        parcel.writeString(province)
        parcel.writeString(userId)
        parcel.writeString(userStatus)
        parcel.writeString(userType)
        parcel.writeString(jalrodexUserId)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        /**
         * Gives an array of the requested size with every slot null, as Parcelable.Creator expects
         * when it builds arrays of this type.
         */
        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
