/*
 * Fills one railway leg of a route plan's step list: the walk or transfer text leading into it,
 * and the train's name, direction, stops and travel time. It also tints the label with a colour
 * matched from the step name. bindData uses stepInfo.isFirst to choose between showing the
 * walk-to-entrance block and showing a transfer description built from the previous step. Tapping
 * the navigation text builds a route URI from the walk's origin and destination and opens it in
 * the Amap app, or shows a toast when no app can handle it.
 */
package com.fenvolin.buslineplan.adapter.viewholder

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.amap.api.services.route.RouteBusWalkItem
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.PlanDetailStepListAdapter
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.model.SubwayLine
import com.fenvolin.buslineplan.utils.LinePlanUtil
import com.fenvolin.common.extension.radiusBg

class RailwayViewHolder(itemView: View) : PlanDetailStepListAdapter.AbstractViewHolder(itemView) {
    var llEntrance: LinearLayout = itemView.findViewById(R.id.ll_entrance)
    var vEntrancePoint: View = itemView.findViewById(R.id.v_entrance_point)
    var tvEntranceName: TextView = itemView.findViewById(R.id.tv_entrance_name)

    var transView: View = itemView.findViewById(R.id.trans_view)
    var tvTo: TextView = itemView.findViewById(R.id.tv_to)
    var tvTransDesc: TextView = transView.findViewById(R.id.tv_trans_desc)
    var tvTransNavigation: TextView = transView.findViewById(R.id.tv_trans_navigation)

    var vLine: View = itemView.findViewById(R.id.v_line)

    var tvDepname: TextView = itemView.findViewById(R.id.tv_depname)

    var llLineInfo: LinearLayout = itemView.findViewById(R.id.ll_line_info)
    var ivLine: ImageView = itemView.findViewById(R.id.iv_line)
    var tvLineContent: TextView = itemView.findViewById(R.id.tv_line_content)
    var vBottomBg: View = itemView.findViewById<View>(R.id.v_bottom_bg)
    var tvLineEndStop: TextView = itemView.findViewById(R.id.tv_line_end_stop)
    var tvTimeDesc: TextView = itemView.findViewById(R.id.tv_time_desc)

    var tvArrName: TextView = itemView.findViewById(R.id.tv_arrname)

    var ivDep: ImageView = itemView.findViewById(R.id.iv_dep)
    var ivArr: ImageView = itemView.findViewById(R.id.iv_arr)
    override fun bindData(
        stepInfo: LinePlanInfo.LinePlanStepInfo?,
        preData: LinePlanInfo.LinePlanStepInfo?,
        position: Int,
        currentBusLinePositon: Int
    ) {

        val walk = stepInfo?.walk

        // On the first step, the transfer block and the entrance row show only when there is a
        // walk to reach the station. Later steps always show the transfer block and hide the
        // entrance row.
        if (stepInfo?.isFirst == true) {
            transView.visibility = if (walk != null) View.VISIBLE else View.GONE
            llEntrance.visibility = if (walk != null) View.VISIBLE else View.GONE

            tvTransDesc.text = LinePlanUtil.getWalkDesc(walk)
        } else {
            transView.visibility = View.VISIBLE
            llEntrance.visibility = View.GONE

            val transDesc = LinePlanUtil.getTransDesc(stepInfo, preData)

            tvTransDesc.text = transDesc
        }

        // The listener is set again on every bind, and a tap does nothing when the step has no
        // walk.
        tvTransNavigation.setOnClickListener {
            walk?.let {
                getPropDialog(it)
            }
        }


        tvEntranceName.text = mDepName

        // A step bound here must carry originalData, because the railway fields below are read
        // from it without checks.
        val originalData = stepInfo?.originalData!!

        val railway = originalData.railway

        val time = railway.time

        val bgResId = R.drawable.icon_railway_gray
        ivLine.setImageResource(bgResId)
        tvTimeDesc.text = LinePlanUtil.getTimeDesc(time)
        // Only the text before the first opening bracket is shown, so a name "A(B)" shows as "A".
        // A name without a bracket shows in full.
        tvLineContent.text = railway.name.run {
            if (contains("(")) {
                substring(0, indexOf("("))
            } else {
                this
            }
        }
        tvLineEndStop.text = LinePlanUtil.getRailwayEndName(railway)

        val departurestop = railway.departurestop
        val arrivalstop = railway.arrivalstop
        tvDepname.text = departurestop?.name?:""
        tvArrName.text = arrivalstop?.name?:""

        // The line matched from the step name tints the label; a step without a name leaves it
        // as it is.
        val sub = stepInfo!!.stepName?.let { SubwayLine.matchSubLine(it) }
        if (sub != null) {
            tvTo.radiusBg(sub.color, 11)
            // The background uses the line colour at low alpha, 25 out of 255, while the text
            // takes the full colour.
            tvTo.background.alpha = 25
            tvTo.setTextColor(Color.parseColor(sub.color))
        }
    }



    private fun getPropDialog(walk: RouteBusWalkItem?) {
        val mapIntent = Intent().apply {
            action = Intent.ACTION_VIEW
        }

        // The walk origin goes in as slat/slon and the destination as dlat/dlon, and the app that
        // opens the URI plans the route.
        var builder = ("amapuri://route/plan/?"
                + "slat=" + walk?.origin?.latitude)
        builder += "&slon=" + walk?.origin?.longitude
        builder += "&dlat=" + walk?.destination?.latitude
        builder += "&dlon=" + walk?.destination?.longitude + "&dev=" + 0 + "&t=" + 2

        mapIntent.data = Uri.parse(builder)
        // resolveActivity is checked first because startActivity throws when no installed app
        // handles the URI.
        if (mapIntent.resolveActivity(mContext.packageManager) != null) {
            mContext.startActivity(mapIntent)
        } else {
            Toast.makeText(mContext, "请安装高德地图app", Toast.LENGTH_SHORT).show()
        }
    }
}
