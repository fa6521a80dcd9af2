/*
 * Shows a station's lines through a data-binding layout and turns taps on each row's two direction
 * areas into navigation to the line map screen. Each tap sends the station id, the line name and
 * the tapped direction's line id. Call setStationId before taps happen, because the listeners read
 * mStationId when tapped, not when bound.
 */
package com.fenvolin.buslive.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenvolin.buslive.BR
import com.fenvolin.buslive.databinding.ItemStationDetailUpBinding
import com.fenvolin.buslive.model.StationLineInfo

class StationDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<StationLineInfo, BaseDataBindingHolder<ItemStationDetailUpBinding>>(layoutResId) {

    fun setStationId(stationId: String) {
        this.mStationId = stationId
    }

    var mStationId: String = ""

    override fun convert(
        holder: BaseDataBindingHolder<ItemStationDetailUpBinding>, item: StationLineInfo,
    ) {
        // If the holder has no binding, the safe calls make this whole method do nothing.
        holder.dataBinding?.setVariable(BR.line, item)
        // Set again on every bind so a recycled holder routes with its current item; the negative
        // area sends negativeLineId and the positive area below sends positiveLineId.
        holder.dataBinding?.llNegativeLine?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
                    .withString("station_id", mStationId)
                    .withString("line_name", item.lineName)
                    .withString("line_id", item.negativeLineId)
                    .navigation()
            }

        })
        holder.dataBinding?.llPositiveLine?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ARouter.getInstance().build("/bus_live/LineMapDetailActivity")
                    .withString("station_id", mStationId)
                    .withString("line_name", item.lineName)
                    .withString("line_id", item.positiveLineId)
                    .navigation()
            }

        })
    }

}
