/*
 * Binds each place result to a data-bound row and adds its straight-line distance from the stored
 * device position. setList records whether the rows come from history before it hands the list to
 * the base adapter. Then convert, which runs for each row, passes that flag into the binding.
 */
package com.fenvolin.buslineplan.adapter

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.databinding.SearchPoiItemBinding
import com.fenvolin.buslineplan.utils.formatDistance
import com.fenvolin.common.manager.LocationManager

class SearchPoiAdapter :
    BaseQuickAdapter<PoiItem, BaseDataBindingHolder<SearchPoiItemBinding>>(R.layout.search_poi_item) {


    private var isHistory = false

    override fun convert(holder: BaseDataBindingHolder<SearchPoiItemBinding>, item: PoiItem) {
        holder.dataBinding?.setVariable(BR.item, item)
        holder.dataBinding?.setVariable(BR.isHistory, isHistory)
        val searchLatitude = item.latLonPoint.run {
            this.latitude
        }
        val searchLongitude = item.latLonPoint.run {
            this.longitude
        }
        val latlng = LatLng(
            searchLatitude,
            searchLongitude
        )
        // The distance is measured from LocationManager's stored coordinates, read when each row
        // binds, to the place's point. It is then turned into text by formatDistance before it is
        // bound.
        val mLatitude = LocationManager.mLatitude
        val mLongitude = LocationManager.mLongitude
        val mLatLng = LatLng(
            mLatitude,
            mLongitude,
        )

        val calculateLineDistance = AMapUtils.calculateLineDistance(mLatLng, latlng)
        val formatDistance = calculateLineDistance.formatDistance
        holder.dataBinding?.setVariable(BR.distance, formatDistance)
    }


    fun setList(isHistory: Boolean, list: Collection<PoiItem>?) {
        this.isHistory = isHistory
        super.setList(list)

    }


}
