/*
 * Draws a bus line as a row of stops, each with a name, a station marker, connector lines on both
 * sides and icons for buses arrived at or leaving that stop. onBindViewHolder derives all view
 * state from one BusStop's flags and counts plus its position. isNearest outranks isPassed when
 * colors are picked. updateStations refills the shared list and redraws, and taps reach the
 * listener set by setOnItemClickListener.
 */
package com.fenvolin.buslive.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenvolin.buslive.R
import com.fenvolin.buslive.model.BusStop

import java.lang.ref.WeakReference

class LineStationsAdapter(private val mData: MutableList<BusStop>) : RecyclerView.Adapter<LineStationsAdapter.StationViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Held weakly so the adapter does not keep the activity alive; it supplies the inflater and
     * color resources, and only the secondary constructor sets it.
     */
    private var mActivity: WeakReference<Activity>? = null
    /**
     * Vehicle label shown beside the bus icons; when it is null or empty those labels stay hidden.
     */
    private var mBusId: String? = null

    constructor(data: MutableList<BusStop>, busId: String? = null, activity: Activity) : this(data) {
        mActivity = WeakReference(activity)
        mBusId = busId
    }

    /**
     * Reads mActivity with !!, so the adapter has to be created through the secondary constructor
     * with a live activity.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        return StationViewHolder(LayoutInflater.from(mActivity!!.get())
                .inflate(R.layout.station_list_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: StationViewHolder, position: Int) {
        val station = mData[position]
        val isFirst = position == 0
        val isLast = position == itemCount - 1
        // The listener is read at click time, so one set after binding still gets taps; the
        // position is the one captured at this bind.
        viewHolder.llStation.setOnClickListener { v ->
            if (mOnItemClickListener != null) mOnItemClickListener!!.onItemClick(v, position)
        }
        val stationName = station.stopName
        viewHolder.tvStationName.text = stationName
        val leavedBus = station.leavedBusNum
        val arrivedBus = station.arrivedBusNum
        val isPass = station.isPassed
        val isNear = station.isNearest
        val carIsArrive: Int
        val carIsLeave: Int
        var lineLeftColor: Int
        var lineRightColor: Int
        var stationNameColor: Int
        // Every branch sets visibility explicitly, because holders are recycled and would
        // otherwise keep a previous stop's state.
        if (leavedBus > 0) {
            viewHolder.ivLeaveBus.visibility = View.VISIBLE
            viewHolder.tvLeaveBusCount.text = "" + leavedBus
            // The count label appears only for two or more buses: one leaving bus shows just the
            // icon, while three show the icon and "3".
            viewHolder.tvLeaveBusCount.visibility = if (leavedBus > 1) View.VISIBLE else View.INVISIBLE
        } else {
            viewHolder.ivLeaveBus.visibility = View.INVISIBLE
            viewHolder.tvLeaveBusCount.visibility = View.INVISIBLE
        }
        if (arrivedBus > 0) {
            viewHolder.ivArrveBus.visibility = View.VISIBLE
            viewHolder.tvArrveBusCount.text = "" + arrivedBus
            viewHolder.tvArrveBusCount.visibility = if (arrivedBus > 1) View.VISIBLE else View.INVISIBLE
        } else {
            viewHolder.ivArrveBus.visibility = View.INVISIBLE
            viewHolder.tvArrveBusCount.visibility = View.INVISIBLE
        }
        // At the nearest stop the line before it uses the theme color and the line after it the
        // disabled color; isRemind turns the name orange here and picks the remind icon below.
        if (isNear) {
            lineLeftColor = mActivity?.get()!!.resources.getColor(R.color.theme)
            lineRightColor = mActivity?.get()!!.resources.getColor(R.color.app_disable)
            carIsArrive = STATE_ARRIVED
            carIsLeave = STATE_LEAVED
            stationNameColor = Color.parseColor(if (station.isRemind) "#FE6D12" else "#222222")
        } else if (isPass) {
            lineLeftColor = mActivity?.get()!!.resources.getColor(R.color.app_disable)
            lineRightColor = mActivity?.get()!!.resources.getColor(R.color.app_disable)
            carIsArrive = STATE_LEAVED
            carIsLeave = STATE_LEAVED
            stationNameColor = mActivity?.get()!!.resources.getColor(R.color.common_text_black_40)
        } else {
            lineLeftColor = mActivity?.get()!!.resources.getColor(R.color.theme)
            lineRightColor = mActivity?.get()!!.resources.getColor(R.color.theme)
            carIsArrive = STATE_ARRIVED
            carIsLeave = STATE_ARRIVED
            stationNameColor = Color.parseColor("#cc222222")
        }
        viewHolder.tvStationName.setTextColor(stationNameColor)
        // Only the nearest stop's name is bold; assigning false clears bold left over from a
        // recycled row.
        viewHolder.tvStationName.paint.isFakeBoldText = isNear
        viewHolder.ivArrveBus.setImageResource(getBusRes(carIsArrive))
        viewHolder.ivLeaveBus.setImageResource(getBusRes(carIsLeave))
        viewHolder.vLeftLine.setBackgroundColor(lineLeftColor)
        viewHolder.vRightLine.setBackgroundColor(lineRightColor)
        // The first stop has no left line and the last no right line; INVISIBLE keeps the left
        // slot's width, while GONE drops the right one from layout.
        viewHolder.vLeftLine.visibility = if (isFirst) View.INVISIBLE else View.VISIBLE
        viewHolder.vRightLine.visibility = if (isLast) View.GONE else View.VISIBLE
        // The last stop shows no leaving bus at all, overriding the count logic above.
        if (isLast){
            viewHolder.ivLeaveBus.visibility = View.GONE
            viewHolder.tvLeaveBusCount.visibility = View.GONE
        }
        // Icon priority is first, then last, then nearest, then ordinary, so a nearest stop at
        // either end keeps its end icon.
        val stationIcon: Int = if (isFirst) {
            R.drawable.icon_end_stations
        } else if (isLast) {
            R.drawable.icon_start_stations

        } else if (isNear) {
            if (station.isRemind) R.drawable.icon_current_station_remind else R.drawable.icon_current_station_normal
        } else {
            R.drawable.icon_station_arrow
        }
        viewHolder.ivTagNearest.visibility = if (station.isRealyNearest) View.VISIBLE else View.GONE
        viewHolder.ivStation.setImageResource(stationIcon)
        // The bus number label needs both a non-empty mBusId and the stop's showArrivedBus flag;
        // the leaving label below follows the same rule with showLeavedBus.
        if (mBusId.isNullOrEmpty() || !station.showArrivedBus) {
            viewHolder.tvArriveBusNo.visibility = View.GONE
        } else {
            viewHolder.tvArriveBusNo.text = mBusId!!
            viewHolder.tvArriveBusNo.visibility = View.VISIBLE
        }
        if (mBusId.isNullOrEmpty() || !station.showLeavedBus){
            viewHolder.tvLeaveBusNo.visibility = View.GONE
        }else{
            viewHolder.tvLeaveBusNo.text = mBusId
            viewHolder.tvLeaveBusNo.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * A null list is ignored and the current stops stay shown; otherwise the constructor's list
     * object itself is cleared and refilled.
     */
    fun updateStations(lineDetailStations: List<BusStop>?) {
        if (lineDetailStations != null) {
            mData.clear()
            mData.addAll(lineDetailStations)
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Maps a car state constant to its drawable; any value outside the three states falls back to
     * bus_live_icon_bus.
     */
    private fun getBusRes(arriveState: Int): Int {
        var busRes = R.drawable.bus_live_icon_bus
        when (arriveState) {
            STATE_ARRIVED -> busRes =  R.drawable.bus_live_icon_bus
            STATE_ARRIVING -> busRes =  R.drawable.bus_live_icon_bus
            STATE_LEAVED -> busRes =  R.drawable.bus_live_icon_bus
        }
        return busRes
    }

    class StationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivArrveBus: ImageView = view.findViewById(R.id.iv_arrive_bus)
        var tvArrveBusCount: TextView = view.findViewById(R.id.tv_arrive_bus_count)
        var ivLeaveBus: ImageView = view.findViewById(R.id.iv_leave_bus)
        var tvLeaveBusCount: TextView = view.findViewById(R.id.tv_leave_bus_count)
        var vLeftLine: View = view.findViewById(R.id.v_left_line)
        var vRightLine: View = view.findViewById(R.id.v_right_line)
        var llStation: LinearLayout = view.findViewById(R.id.ll_station)
        var ivStation: ImageView = view.findViewById(R.id.iv_station)
        var tvStationName: TextView = view.findViewById(R.id.tv_station_name)
        var ivTagColleted: ImageView = view.findViewById(R.id.iv_tag_collected)
        var ivTagNearest: ImageView = view.findViewById(R.id.iv_tag_nearest)
        var tvArriveBusNo :TextView = view.findViewById(R.id.tv_arrive_bus_carno)
        var tvLeaveBusNo :TextView = view.findViewById(R.id.tv_leave_bus_carno)
    }

    companion object {
        private const val STATE_ARRIVING = 1
        private const val STATE_ARRIVED = 2
        private const val STATE_LEAVED = 3
    }
}
