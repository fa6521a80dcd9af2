/*
 * Holds one saved address: a name, longitude and latitude kept as strings, city name and code, and
 * a detail line. It is mapped to JSON through Moshi and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must list the same eight values in the same
 * order and types, because a Parcel is read back by position.
 */
package com.fenvolin.buslineplan.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvolin.common.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * 常用地址
 */
@JsonClass(generateAdapter = true)
class CommonlyAddress(
    var id: Int = 0,
    var locationType: Int = 1,//地址类型
    var locationName: String? = null,
    var longitudeInfo: String? = null,//经度
    var latitudeInfo: String? = null,//纬度
    var cityName: String? = null,
    var cityCode: String? = null,
    var locationDetail: String? = null
) : BaseRequest(), Parcelable {
    /**
     * Reads two ints and then six strings, mirroring writeToParcel exactly. A string that was
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes only the eight constructor values. Properties that live outside the primary
     * constructor are not written, so an unparceled copy has them as a new instance sets them.
     */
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
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field, and naming the companion CREATOR provides it.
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
