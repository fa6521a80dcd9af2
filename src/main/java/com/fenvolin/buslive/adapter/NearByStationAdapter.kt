/*
 * Binds each row of a nearby-station list: the station item, its distance from the current
 * location, and the bus lines that serve it. convert fills the header and the expand control, then
 * hands off to createLinesView, which rebuilds the line sub-rows. For each direction whose vehicle
 * flag is true, createLinesView calls startRoutePlanning, whose asynchronous driving-route
 * callback later writes a time estimate into that sub-row. One expand flag is shared by the whole
 * adapter and read by both convert and createLinesView, so it must be set before the lines are
 * rebuilt. createOtherLinesView fills a flex layout with line-name chips instead, capped at
 * MAX_SHOW_LINE_COUNT.
 */
package com.fenvolin.buslive.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayout
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.R
import com.fenvolin.buslive.databinding.ItemNearbyStationBinding
import com.fenvolin.buslive.databinding.ItemNearbyStationLineBinding
import com.fenvolin.buslive.databinding.LayoutTvLineNameBinding
import com.fenvolin.buslive.model.NearStationData
import com.fenvolin.buslive.model.StationLineInfo
import com.fenvolin.buslive.utils.AMapUtil
import com.fenvolin.common.manager.LocationManager
import unnamed.CoordinateConverter

/**
 * The row layout comes from the caller, and its binding must be ItemNearbyStationBinding, because
 * every view used below is reached through that binding.
 */
class NearByStationAdapter(layoutResId : Int) : BaseQuickAdapter<NearStationData, BaseDataBindingHolder<ItemNearbyStationBinding>>(layoutResId) {

    /**
     * Caps the number of chips createOtherLinesView adds to a flex layout, including the "..."
     * chip when lines are cut off.
     */
    private val MAX_SHOW_LINE_COUNT = 18

    /**
     * A single flag for the whole adapter rather than one per item, so tapping the control on one
     * row also decides how many lines other rows show when they are next bound.
     */
    private var mIsExpandFirst = false


    /**
     * Rows are recycled, so every visibility set here is written on each bind in both branches; a
     * value left over from an earlier item would otherwise stay on screen.
     */
    override fun convert(holder : BaseDataBindingHolder<ItemNearbyStationBinding>, item : NearStationData) {

        holder.dataBinding?.setVariable(BR.item, item)
        // Replace the last character of the distance with a 0
        val calculateLineDistance = AMapUtil.calculateLineDistance(
                LocationManager.mLongitude, LocationManager.mLatitude,
                item.longitude, item.latitude
        ).toString().let {
            it.dropLast(1) + "0".toInt()
        }
        holder.dataBinding?.tvDistance?.text = "距您约${AMapUtil.getFormatDistanceByMi(calculateLineDistance.toLong())}"
        getItemPosition(item)
        holder.dataBinding?.llLeftDistance?.visibility = View.VISIBLE
        // The flex chip area starts hidden on every bind, and only the linear list of line
        // sub-rows is filled here.
        holder.dataBinding?.flLines?.visibility = View.GONE

        // A station with a null or empty line list hides both the divider and the line container.
        if (item.stationLineInfoDataList.isNullOrEmpty()) {
            holder.dataBinding?.vDivider?.visibility = View.GONE
            holder.dataBinding?.llLines?.visibility = View.GONE
        } else {
            holder.dataBinding?.vDivider?.visibility = View.VISIBLE
            holder.dataBinding?.llLines?.visibility = View.VISIBLE
        }
        item.stationLineInfoDataList?.run {
            // The expand/collapse control only appears when there are more than three lines,
            // because the collapsed view already shows up to three.
            holder.dataBinding?.llControl?.visibility = if (size > 3) View.VISIBLE else View.GONE

        } ?: run {
            holder.dataBinding?.llControl?.visibility = View.GONE
        }
        holder.dataBinding?.tvControl?.text = if (mIsExpandFirst) "收起" else "展开全部"
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its intrinsic size first, or the icon would not be drawn at its size.
        context.getDrawable(if (mIsExpandFirst) R.drawable.bus_live_icon_fold else R.drawable.bus_live_icon_expand)!!.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            holder.dataBinding?.tvControl?.setCompoundDrawables(null, null, it, null)
        }
        createLinesView(holder.dataBinding?.llLines, item)
        // Flips the shared flag, refreshes this row's label and icon, and rebuilds only this row's
        // lines; other rows pick up the new flag on their next bind.
        holder.dataBinding?.llControl?.setOnClickListener {
            mIsExpandFirst = !mIsExpandFirst
            holder.dataBinding?.tvControl?.text = if (mIsExpandFirst) "收起" else "展开全部"
            context.getDrawable(if (mIsExpandFirst) R.drawable.bus_live_icon_fold else R.drawable.bus_live_icon_expand)!!.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                holder.dataBinding?.tvControl?.setCompoundDrawables(null, null, it, null)
            }
            createLinesView(holder.dataBinding?.llLines, item)
        }
    }

    private fun createLinesView(parent : LinearLayout?, item : NearStationData) {
        // The container keeps the sub-rows of whatever item it showed before, so it is emptied
        // before new lines are added.
        parent?.run {
            if (childCount > 0) {
                removeAllViews()
            }
        }
        if (item.stationLineInfoDataList.isNullOrEmpty()) {
            return
        }
        // Collapsed shows at most three lines and expanded shows all. For example, 5 lines give 3
        // when collapsed and 5 when expanded, and 2 lines give 2 either way.
        val count = if (mIsExpandFirst) item.stationLineInfoDataList?.size ?: 0 else 3.coerceAtMost(item.stationLineInfoDataList?.size
                ?: 0)
        item.stationLineInfoDataList?.forEach { stationLineInfo ->
            val index = item.stationLineInfoDataList?.indexOf(stationLineInfo) ?: return@forEach

            if (index < count) {
                // Passing true for attachToParent adds each inflated sub-row straight into the
                // container in list order.
                val linesViewBinding : ItemNearbyStationLineBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent?.context), R.layout.item_nearby_station_line, parent,
                        true
                )

                linesViewBinding.setVariable(BR.line, stationLineInfo)
                Glide.with(context).asGif().load(R.drawable.icon_signal).into(linesViewBinding.positiveArrivalStatusIcon)
                Glide.with(context).asGif().load(R.drawable.icon_signal).into(linesViewBinding.negativeArrivalStatusIcon)

                // The positive-direction start point is the last bus in positiveBusList. It is
                // null when that list is empty or that bus lacks a coordinate; otherwise it is
                // passed through CoordinateConverter.wgs84ToGcj02.
                val startPointsFirst = stationLineInfo.positiveBusList?.let {
                    it.lastOrNull()?.run {
                        val lat = latitude ?: return@run null
                        val lng = longitude ?: return@run null
                        LatLng(lat.toDouble(), lng.toDouble())
                    }
                }?.run {
                    CoordinateConverter.wgs84ToGcj02(this)
                }
                val startPointsSecond = stationLineInfo.negativeBusList?.let {
                    it.lastOrNull()?.run {
                        val lat = latitude ?: return@run null
                        val lng = longitude ?: return@run null
                        LatLng(lat.toDouble(), lng.toDouble())
                    }
                }?.run {
                    CoordinateConverter.wgs84ToGcj02(this)
                }
                // The station's own coordinates are used as they are, without conversion, and are
                // null if either one is missing.
                val endPoints = if (stationLineInfo.latitude == null || stationLineInfo.longitude == null) {
                    null
                } else {
                    LatLng(stationLineInfo.latitude!!, stationLineInfo.longitude!!)
                }

                // Comparing with == true treats a null flag like false, which hides the time.
                // Route planning runs only when both end points exist.
                if (stationLineInfo.getPositiveStopsFromCurrentStationIsV() == true) {
                    if (startPointsFirst != null && endPoints != null) {
                        startRoutePlanning(startPointsFirst, endPoints, "first", linesViewBinding)
                    }
                } else {
                    linesViewBinding.positiveArrivalTime.visibility = View.GONE
                }
                val positiveArrivalStatus = linesViewBinding.positiveArrivalStatus.text.trim()
                // The time is hidden for the statuses "arrived", "arriving soon", "not yet
                // departed" and "no data", and shown for any other status text.
                if (positiveArrivalStatus == "已到站" ||
                        positiveArrivalStatus == "即将到站" ||
                        positiveArrivalStatus == "暂未发车" ||
                        positiveArrivalStatus == "暂无数据") {
                    linesViewBinding.positiveArrivalTime.visibility = View.GONE
                } else {
                    linesViewBinding.positiveArrivalTime.visibility = View.VISIBLE
                }

                if (stationLineInfo.getNegativeStopsFromCurrentStationIsV() == true) {
                    if (startPointsSecond != null && endPoints != null) {
                        startRoutePlanning(startPointsSecond, endPoints, "second", linesViewBinding)
                    }
                } else {
                    linesViewBinding.negativeArrivalTime.visibility = View.GONE
                }

                val negativeArrivalStatus = linesViewBinding.negativeArrivalStatus.text.trim()
                if (negativeArrivalStatus == "已到站" ||
                        negativeArrivalStatus == "即将到站" ||
                        negativeArrivalStatus == "暂未发车" ||
                        negativeArrivalStatus == "暂无数据") {
                    linesViewBinding.negativeArrivalTime.visibility = View.GONE
                } else {
                    linesViewBinding.negativeArrivalTime.visibility = View.VISIBLE
                }
                // Tapping a line opens its map detail with the station id and line name, passing
                // the positive line id or, if that is null, the negative one.
                linesViewBinding.root.setOnClickListener {
                    ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
                            .withString("station_id", item.stationId)
                            .withString("line_name", stationLineInfo.lineName)
                            .withString("line_id", stationLineInfo.positiveLineId ?: stationLineInfo.negativeLineId).navigation()


                }

            }
        }
    }

    /**
     * Each call creates its own RouteSearch and listener. cardType "first" targets the positive
     * time view and "second" the negative one; any other value writes nothing.
     */
    private fun startRoutePlanning(startPoints : LatLng, endPoints : LatLng, cardType : String, linesViewBinding : ItemNearbyStationLineBinding) {
        RouteSearch(context).run {
            setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
                override fun onDriveRouteSearched(driveRouteResult : DriveRouteResult?, i : Int) {
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        if (cardType == "first" && driveRouteResult?.paths != null) {
                            // Only the first returned path is used. Its duration in seconds is
                            // divided by 60 into whole minutes, so 450 seconds shows ",约7分钟".
                            val duration = driveRouteResult.paths[0].duration
                            println("驾车时间：${duration}秒")
                            val drivingTime = ",约${duration / 60}分钟"
                            linesViewBinding.positiveArrivalTime.text = drivingTime
                            if (TextUtils.isEmpty(drivingTime)) {
                                linesViewBinding.positiveArrivalTime.visibility = View.GONE
                            } else {
                                linesViewBinding.positiveArrivalTime.visibility = View.VISIBLE
                            }
                        }
                        if (cardType == "second" && driveRouteResult?.paths != null) {
                            val duration = driveRouteResult.paths[0].duration
                            println("驾车时间：${duration}秒")
                            val drivingTime = ",约${duration / 60}分钟"
                            linesViewBinding.negativeArrivalTime.text = drivingTime
                            if (TextUtils.isEmpty(drivingTime)) {
                                linesViewBinding.negativeArrivalTime.visibility = View.GONE
                            } else {
                                linesViewBinding.negativeArrivalTime.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // Only a driving query is issued below, so the bus, ride and walk callbacks have
                // nothing to do.
                override fun onBusRouteSearched(busRouteResult : BusRouteResult?, i : Int) {

                }

                override fun onRideRouteSearched(rideRouteResult : RideRouteResult?, i : Int) {
                }

                override fun onWalkRouteSearched(walkRouteResult : WalkRouteResult?, i : Int) {

                }
            })
            val fromAndTo = RouteSearch.FromAndTo(
                    LatLonPoint(startPoints.latitude, startPoints.longitude),
                    LatLonPoint(endPoints.latitude, endPoints.longitude)
            )
            val driveRouteQuery = RouteSearch.DriveRouteQuery(
                    fromAndTo, 16, null, null, ""
            )
            // The result arrives later through onDriveRouteSearched, after createLinesView has
            // already set the time view's visibility.
            calculateDriveRouteAsyn(driveRouteQuery)// 异步路径规划驾车模式查询
        }


    }

    private fun createOtherLinesView(parent : FlexboxLayout?, item : NearStationData) {
        parent?.run {
            if (childCount > 0)
                removeAllViews()
        }
        if (item.stationLineInfoDataList.isNullOrEmpty()) {
            return
        }
        // The elvis operator binds tighter than the comparison, so this reads as (size ?: 0) >
        // MAX_SHOW_LINE_COUNT.
        val hasHiddenPlace = item.stationLineInfoDataList?.size ?: 0 > MAX_SHOW_LINE_COUNT
        val allCount = (item.stationLineInfoDataList?.size ?: 0).coerceAtMost(MAX_SHOW_LINE_COUNT)
        item.stationLineInfoDataList?.forEach {
            val index = item.stationLineInfoDataList?.indexOf(it) ?: return@forEach
            if (index < allCount) {
                val linesViewBinding : LayoutTvLineNameBinding = DataBindingUtil.inflate(LayoutInflater.from(parent?.context), R.layout.layout_tv_line_name, parent, true)
                linesViewBinding.tvLineName.run {
                    text = it.lineName
                    setBackgroundResource(R.drawable.bg_nearby_line_name)
                }
                // When lines are cut off, the last shown chip becomes "..." on a white background.
                // For example, 25 lines give 17 names plus "...", while exactly 18 give 18 names.
                if (index == allCount - 1 && hasHiddenPlace) {
                    linesViewBinding.tvLineName.text = "..."
                    linesViewBinding.tvLineName.setBackgroundResource(R.color.white)
                }
            }
        }
    }

}
