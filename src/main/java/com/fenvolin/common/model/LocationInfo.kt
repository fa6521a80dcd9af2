/*
 * Holds a location as two coordinates plus nine address names and codes, and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor handle the eleven
 * fields in one fixed order. The CREATOR companion rebuilds instances through that constructor, so
 * all three must change together.
 */
package com.fenvolin.common.model

import android.os.Parcel
import android.os.Parcelable

class LocationInfo() : Parcelable {
    var latitude: Double = 0.0              // 纬度
    var longitude: Double = 0.0              // 经度
    var province: String = ""               // 省
    var city: String =""                    // 城市
    var cityCode: String =""                // 城市码
    var district: String =""                // 区县
    var adCode: String =""                  // 区县码
    var address: String =""                 // 地址
    var positionName: String =""            // 位置名称
    var street: String =""                  // 街道
    var aoiName: String =""                 // 兴趣点名称(如大厦、公园等名称)
    /**
     * Reads must mirror writeToParcel exactly, two doubles then nine strings in the same order;
     * one shifted read misassigns every later field. The !! throws if a string slot holds null,
     * which writeToParcel never writes because every property is a non-null String.
     */
    constructor (source: Parcel) : this() {
        latitude=source.readDouble()
        longitude=source.readDouble()
        province=source.readString()!!
        city=source.readString()!!
        cityCode=source.readString()!!
        district=source.readString()!!
        adCode=source.readString()!!
        address=source.readString()!!
        positionName=source.readString()!!
        street=source.readString()!!
        aoiName=source.readString()!!
    }
    /**
     * 0 because nothing written holds a file descriptor.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(province)
        dest.writeString(city)
        dest.writeString(cityCode)
        dest.writeString(district)
        dest.writeString(adCode)
        dest.writeString(address)
        dest.writeString(positionName)
        dest.writeString(street)
        dest.writeString(aoiName)
    }
    override fun toString(): String {
        return "LocationInfo(latitude=$latitude, longitude=$longitude, province='$province', city='$city', cityCode='$cityCode', district='$district', adCode='$adCode', address='$address', positionName='$positionName', street='$street', aoiName='$aoiName')"
    }

    /**
     * Named CREATOR so that Kotlin exposes it as the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): LocationInfo {
            return LocationInfo(source)
        }

    }
}
