/*
 * Holds an address with coordinates and city fields that Moshi can serialize and that Android can
 * pass between components as a Parcelable. It also extends BaseRequest. The Parcel constructor and
 * writeToParcel must stay in lockstep: two ints, then six strings in the same order.
 */
package com.fenvolin.buslive.model

import android.os.Parcel
import android.os.Parcelable

import com.fenvolin.common.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommonlyAddress(var id: Int = 0,
                           var locationType: Int = 1,
                           var locationName: String? = null,
                           var longitudeInfo: String? = null,
                           var latitudeInfo: String? = null,
                           var cityName: String? = null,
                           var cityCode: String? = null,
                           var locationDetail: String? = null) : BaseRequest(), Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value; readString may return null, which fits the nullable properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(locationType)
        parcel.writeString(locationName)
        parcel.writeString(longitudeInfo)
        parcel.writeString(latitudeInfo)
        parcel.writeString(cityName)
        parcel.writeString(cityCode)
        parcel.writeString(locationDetail)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR, which the companion
     * object's name provides; newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<CommonlyAddress> {
        override fun createFromParcel(parcel: Parcel): CommonlyAddress {
            return CommonlyAddress(parcel)
        }

        override fun newArray(size: Int): Array<CommonlyAddress?> {
            return arrayOfNulls(size)
        }
    }

}
