/*
 * Binds one walking segment of a route plan into a list row. The row shows the walk's distance and
 * time, an entrance row only on the first step and an exit row only on the last. The navigation
 * link passes the walk to getPropDialog, which opens the route in the external map app or shows a
 * toast when no app can handle it.
 */
package com.fenvolin.buslineplan.adapter.viewholder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.amap.api.services.route.RouteBusWalkItem
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.PlanDetailStepListAdapter
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.utils.UIUtil

class WalkViewHolder(itemView: View) :
    PlanDetailStepListAdapter.AbstractViewHolder(itemView) {
    var llEntrance: LinearLayout
    var vEntrancePoint: View
    var tvEntranceName: TextView
    var transView: View
    var tvTransDesc: TextView
    var tvTransNavigation: TextView
    var llExit: LinearLayout
    var vExitPoint: View
    var tvExitName: TextView

    init {
        llEntrance = itemView.findViewById(R.id.ll_entrance)
        vEntrancePoint = itemView.findViewById(R.id.v_entrance_point)
        tvEntranceName = itemView.findViewById(R.id.tv_entrance_name)
        transView = itemView.findViewById(R.id.trans_view)
        // Unlike the taxi row, the connector texts are found anywhere in the row, not only inside
        // transView.
        tvTransDesc = itemView.findViewById(R.id.tv_trans_desc)
        tvTransNavigation = itemView.findViewById(R.id.tv_trans_navigation)
        llExit = itemView.findViewById(R.id.ll_exit)
        vExitPoint = itemView.findViewById(R.id.v_exit_point)
        tvExitName = itemView.findViewById(R.id.tv_exit_name)
    }

    override fun bindData(
        data: LinePlanInfo.LinePlanStepInfo?,
        preData: LinePlanInfo.LinePlanStepInfo?,
        position: Int,
        currentBusLinePositon: Int
    ) {
        val walk = data?.walk
        // A single-step plan shows both the entrance and the exit rows, because its only step is
        // both first and last.
        llEntrance.visibility = if (data?.isFirst == true) View.VISIBLE else View.GONE
        // Entrance and exit names are set on every bind, even while their rows are hidden.
        tvEntranceName.text = mDepName
        tvExitName.text = mArrName
        llExit.visibility = if (data?.isLast == true) View.VISIBLE else View.GONE
        walk?.let {
            // Distance is truncated to whole metres, so 350.7 becomes 350 inside the 步行…米 text,
            // followed by getFriendlyTime's text in parentheses.
            val transDesc =
                String.format("步行%d米(%s)", walk.distance.toInt(), UIUtil.getFriendlyTime(walk.duration))
            tvTransDesc.text = transDesc
        }
        // Rebinding replaces the listener, so a recycled row never navigates with an earlier
        // step's walk. A click does nothing when the step has no walk.
        tvTransNavigation.setOnClickListener {
            if (walk != null) {
                getPropDialog(walk)
            }
        }
    }

    // Opens the route in the AMap app, or asks the user to install it
    private fun getPropDialog(walkItem: RouteBusWalkItem?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data =
            Uri.parse("amapuri://route/plan/?slat=" + walkItem?.origin?.latitude + "&slon=" + walkItem?.origin?.longitude + "&dlat=" + walkItem?.destination?.latitude + "&dlon=" + walkItem?.destination?.longitude + "&dev=0&t=2")
        // When no app resolves the intent, the toast is shown instead of startActivity, which
        // would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(mContext.packageManager) != null) {
            mContext.startActivity(intent)
        } else Toast.makeText(mContext, "请安装高德地图app", Toast.LENGTH_SHORT).show()
    }
}
