/*
 * Binds one StationLineInfo per row into a data-bound card showing the line's negative-direction
 * end station, stop count text and next station, and colours the card header from
 * negativeStopsFromCurrentStation; "暂无数据" is shown when a station name is null or empty.
 */
package com.fenvolin.buslive.adapter

import android.annotation.SuppressLint
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenvolin.buslive.R
import com.fenvolin.buslive.databinding.ItemStationDetailDownBinding
import com.fenvolin.buslive.model.StationLineInfo

class NegativeStationDetailAdapter(layoutResId: Int) : BaseQuickAdapter<StationLineInfo, BaseDataBindingHolder<ItemStationDetailDownBinding>>(layoutResId) {
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun convert(holder: BaseDataBindingHolder<ItemStationDetailDownBinding>, item: StationLineInfo) {
        // Every write goes through a safe call, so a holder without a data binding is left
        // unchanged. The tvPositive* and ivPositive* views are reused here to show
        // negative-direction values.
        holder.dataBinding?.lineName?.text = item.lineName
        holder.dataBinding?.tvPositiveDesc?.text = if (item.negativeEndStationName.isNullOrEmpty()) "暂无数据" else item.negativeEndStationName
        holder.dataBinding?.tvPositiveFirstBusDesc?.text = item.getNegativeStopsFromCurrentStationText()
        holder.dataBinding?.nextStation?.text = if (!item.negativeNextStationName.isNullOrEmpty()) "下一站 ${item.negativeNextStationName}" else "暂无数据"
        // Exactly 0 gives orange with the signal icon hidden; -1 or any positive count gives green
        // with the signal shown; anything else, such as -3, falls to gray. For example, 4 is green
        // and -2 is gray.
        when (item.negativeStopsFromCurrentStation) {
            0 -> {
                holder.dataBinding?.llHeader?.setBackgroundResource(R.drawable.top_radius12_orange_bg)
                holder.dataBinding?.tvPositiveFirstBusDesc?.setTextColor(context.resources.getColor(R.color.app_orange))
                holder.dataBinding?.ivPositiveFirstSignal?.visibility = View.GONE
            }
            -1, in 1..Int.MAX_VALUE -> {
                holder.dataBinding?.llHeader?.setBackgroundResource(R.drawable.top_radius12_green_bg)
                holder.dataBinding?.tvPositiveFirstBusDesc?.setTextColor(context.resources.getColor(R.color.app_green))
                holder.dataBinding?.ivPositiveFirstSignal?.visibility = View.VISIBLE
            }
            else -> {
                //回归灰色
                holder.dataBinding?.llHeader?.setBackgroundResource(R.drawable.top_radius12_gray_bg)
                holder.dataBinding?.tvPositiveFirstBusDesc?.setTextColor(context.resources.getColor(R.color.text_dark_gray))
                holder.dataBinding?.ivPositiveFirstSignal?.visibility = View.GONE
            }
        }
    }
}
