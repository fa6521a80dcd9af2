/*
 * Renders a station's lines for one travel direction, fixed per adapter by mIsPositive. Each row
 * takes its collect state, end station, stop count, next station and line id from the matching
 * positive or negative fields of StationLineInfo. Holder creation sets the direction icon once,
 * and convert fills each row, rounds the last row's corners and wires its clicks. Collect taps go
 * out through OnCollectClickListener, and taps elsewhere on the row navigate to the line map
 * screen with the station id given at construction.
 */
package com.fenvolin.buslive.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.buslive.R
import com.fenvolin.buslive.model.StationLineInfo
import com.fenvolin.common.utils.DimenUtil
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout

class StationLineListAdapter(
    layoutResId: Int,
    private val mIsPositive: Boolean,
    private val mStationId: String
) : BaseQuickAdapter<StationLineInfo?, BaseViewHolder>(layoutResId) {

    companion object {
        const val TEXT_COLOR = "text_color"
        const val INTERNAL_STATIONS_INFO = "internal_stations_info"
        const val SHOW_SIGNAL = "show_signal"
    }

    /**
     * Optional; while it is null, collect taps do nothing.
     */
    private var onCollectClickListener: OnCollectClickListener? = null

    fun setOnCollectClickListener(onCollectClickListener: OnCollectClickListener?) {
        this.onCollectClickListener = onCollectClickListener
    }

    /**
     * Runs once per created holder rather than per bind, which is enough because the icon depends
     * only on the adapter's fixed direction. The view is looked up with getViewOrNull, so a layout
     * without tv_arrive_desc skips this step.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<TextView>(R.id.tv_arrive_desc)?.apply {
            ContextCompat.getDrawable(
                this@StationLineListAdapter.context,
                if (mIsPositive) R.drawable.icon_line_direction_positive else R.drawable.icon_line_direction_negative
            )!!
                .let {
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to the intrinsic size first or the icon would not show.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    setCompoundDrawables(it, null, null, null)
                    compoundDrawablePadding = DimenUtil.dip2px(6f)
                }
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, lineInfo: StationLineInfo?) {
        lineInfo ?: return
        // The position comes from looking the item up in data. With five rows, only index 4 is
        // last and gets a 12 dp radius, and every other row is set back to 0 because holders are
        // recycled.
        val isLast = getItemPosition(lineInfo) == data.size - 1
        baseViewHolder.getView<RCRelativeLayout>(R.id.rc_root).apply {
            val radius = if (isLast) DimenUtil.dip2px(12f) else 0
            setRadius(radius)
        }
        val isCollect = if (mIsPositive) {
            lineInfo.isPositiveCollect
        } else lineInfo.isNegativeCollect
        val ivCollect = baseViewHolder.getView<ImageView>(R.id.iv_collect)
        val tvLineName = baseViewHolder.getView<TextView>(R.id.tv_line_name)
        val tvFirstBusDesc = baseViewHolder.getView<TextView>(R.id.tv_first_bus_desc)
        val ivFirstSignal = baseViewHolder.getView<ImageView>(R.id.iv_first_signal)
        val tvArriveDesc = baseViewHolder.getView<TextView>(R.id.tv_arrive_desc)
        val tvBusNextStation = baseViewHolder.getView<TextView>(R.id.tv_bus_next_station)

        ivCollect.setImageResource(
            if (isCollect) R.drawable.icon_collect_focus
            else R.drawable.icon_collect_default
        )
        tvLineName.text = lineInfo.lineName
        val endStationName = if (mIsPositive) {
            lineInfo.positiveEndStationName ?: ""
        } else {
            lineInfo.negativeEndStationName ?: ""
        }
        tvArriveDesc.text = context.getString(R.string.to_station, endStationName)
        // A null stop count becomes -3 before it is passed to getInternalStationsParams, whose map
        // supplies the description text, its colour string and the signal flag read below.
        val stopsFromCurrentStation = if (mIsPositive) {
            lineInfo.positiveStopsFromCurrentStation.getSafeInt(-3)
        } else
            lineInfo.negativeStopsFromCurrentStation.getSafeInt(-3)
        lineInfo.getInternalStationsParams(stopsFromCurrentStation).run {
            tvFirstBusDesc.text = get(INTERNAL_STATIONS_INFO)
            tvFirstBusDesc.setTextColor(Color.parseColor(get(TEXT_COLOR)))
            // The signal icon shows only when the flag equals the string "1"; a missing flag hides
            // it.
            ivFirstSignal.visibility =
                if (TextUtils.equals(get(SHOW_SIGNAL), "1")) View.VISIBLE else View.GONE
        }
        val nextStation = if (mIsPositive) {
            lineInfo.positiveNextStationName ?: ""
        } else lineInfo.negativeNextStationName ?: ""
        // A missing next station name was already turned into an empty string, so it falls through
        // to the no-data text.
        if (!TextUtils.isEmpty(nextStation)) {
            tvBusNextStation.text = String.format("下一站 %s", nextStation)
        } else {
            tvBusNextStation.text = "暂无数据"
        }
        // Set again on every convert so the listener receives the item now shown in this recycled
        // holder.
        ivCollect.setOnClickListener {
            if (null != onCollectClickListener) {
                onCollectClickListener!!.onCollectClick(it, lineInfo)
            }
        }

        baseViewHolder.itemView.setOnClickListener {
            // A missing line id for the adapter's direction is sent as an empty string rather than
            // null.
            val lineId = if (mIsPositive) lineInfo.positiveLineId ?: ""
            else lineInfo.negativeLineId ?: ""
            ARouter.getInstance()
                .build("/bus_live/LineMapDetailActivity")
                .withString("station_id", mStationId)
                .withString("line_name", lineInfo.lineName)
                .withString("line_id", lineId)
                .navigation()
        }
    }

    private fun Int?.getSafeInt(default: Int): Int {
        return this ?: default
    }

    /**
     * Implemented by the host screen to react to collect taps; it receives the tapped view and
     * that row's item.
     */
    interface OnCollectClickListener {
        fun onCollectClick(view: View?, data: StationLineInfo)
    }

}
