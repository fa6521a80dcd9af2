/*
 * Carries lists of POIs, lines and stations and implements Parcelable so it can be passed between
 * Android components. Only poiList is written to and read from the Parcel, so a rebuilt instance
 * has null lineList and stationList.
 */
package com.fenvolin.buslive.model

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.services.core.PoiItem

class SearchData() : Parcelable{
    var poiList: List<PoiItem>? = null
    var lineList: MutableList<SearchedLine>? = null
    var stationList: MutableList<SearchedStation>? = null

    constructor(parcel: Parcel) : this() {
        poiList = parcel.createTypedArrayList(PoiItem.CREATOR)

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(poiList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchData> {
        override fun createFromParcel(parcel: Parcel): SearchData {
            return SearchData(parcel)
        }

        override fun newArray(size: Int): Array<SearchData?> {
            return arrayOfNulls(size)
        }
    }
}
