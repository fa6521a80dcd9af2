/*
 * Binds one taxi segment of a route plan into a list row. The row holds a connector describing how
 * the rider reaches this step, an entrance row on the first step, and the taxi's boarding name,
 * ride time and drop-off name. bindData fills every view on each bind. Its navigation link passes
 * the step's walk coordinates to getPropDialog, which either opens the route in the external map
 * app or shows a toast.
 */
package com.fenvolin.buslineplan.adapter.viewholder

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.amap.api.services.route.RouteBusWalkItem
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.PlanDetailStepListAdapter
import com.fenvolin.buslineplan.model.LinePlanInfo
import com.fenvolin.buslineplan.utils.LinePlanUtil
import com.fenvolin.buslineplan.utils.UIUtil

class TaxiViewHolder(itemView: View) :
    PlanDetailStepListAdapter.AbstractViewHolder(itemView) {
    /**
     * View references are looked up once in init and reused on every bindData call as the row is
     * recycled.
     */
    var llEntrance: LinearLayout
    var vEntrancePoint: View
    var tvEntranceName: TextView
    var transView: View
    var tvTransDesc: TextView
    var tvTransNavigation: TextView
    var vLine: View
    var tvDepname: TextView
    var tvTimeDesc: TextView
    var tvArrName: TextView
    var ivDep: ImageView
    var ivArr: ImageView

    init {
        llEntrance = itemView.findViewById(R.id.ll_entrance)
        vEntrancePoint = itemView.findViewById(R.id.v_entrance_point)
        tvEntranceName = itemView.findViewById(R.id.tv_entrance_name)
        transView = itemView.findViewById(R.id.trans_view)
        // The two connector texts are searched inside transView rather than the whole row, so they
        // must be children of trans_view in the layout.
        tvTransDesc = transView.findViewById(R.id.tv_trans_desc)
        tvTransNavigation = transView.findViewById(R.id.tv_trans_navigation)
        vLine = itemView.findViewById(R.id.v_line)
        tvDepname = itemView.findViewById(R.id.tv_depname)
        tvTimeDesc = itemView.findViewById(R.id.tv_time_desc)
        tvArrName = itemView.findViewById(R.id.tv_arrname)
        ivDep = itemView.findViewById(R.id.iv_dep)
        ivArr = itemView.findViewById(R.id.iv_arr)
    }

    override fun bindData(
        stepInfo: LinePlanInfo.LinePlanStepInfo?,
        preData: LinePlanInfo.LinePlanStepInfo?,
        position: Int,
        currentBusLinePositon: Int
    ) {
        val walk = stepInfo?.walk
        // The first step has no previous step to transfer from, so the connector describes only
        // the walk. Both the connector and the entrance row hide when the step has no walk.
        if (stepInfo?.isFirst == true) {
            transView.visibility = if (walk != null) View.VISIBLE else View.GONE
            llEntrance.visibility = if (walk != null) View.VISIBLE else View.GONE

            val transDesc = LinePlanUtil.getWalkDesc(walk)
            tvTransDesc.text = transDesc
        } else {
            transView.visibility = View.VISIBLE
            tvTransDesc.text = LinePlanUtil.getTransDesc(
                stepInfo, preData
            )
            llEntrance.visibility = View.GONE
        }
        // Setting the listener on each bind replaces the one from the row's earlier binding, so a
        // click uses this step's walk. With no walk, the click does nothing.
        tvTransNavigation.setOnClickListener {
            if (walk != null) {
                getPropDialog(walk)
            }
        }
        tvEntranceName.text = mDepName

        // Both stepInfo and its originalData must be non-null here, or the !! operators throw.
        val step = stepInfo!!.originalData!!
        val taxi = step.taxi
        // Without taxi data, the three labels keep whatever text they already had.
        taxi?.let {
            tvDepname.text = if (TextUtils.isEmpty(taxi.getmSname())) "上车" else taxi.getmSname()
            tvTimeDesc.text = UIUtil.getFriendlyTime(taxi.duration.toLong())
            // An empty end name shows mArrName on the last step and the fixed label 下车 on any
            // other step.
            tvArrName.text = if (TextUtils.isEmpty(taxi.getmTname())) if (stepInfo.isLast) mArrName else "下车" else taxi.getmTname()
        }
    }

    // Opens the route in the AMap app, or asks the user to install it
    private fun getPropDialog(walkItem: RouteBusWalkItem?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data =
            Uri.parse("amapuri://route/plan/?slat=" + walkItem?.origin?.latitude + "&slon=" + walkItem?.origin?.longitude + "&dlat=" + walkItem?.destination?.latitude + "&dlon=" + walkItem?.destination?.longitude + "&dev=0&t=2")
        // resolveActivity returns null when no installed app handles the amapuri scheme. In that
        // case a toast is shown instead of calling startActivity, which would throw.
        if (intent.resolveActivity(mContext.packageManager) != null) {
            mContext.startActivity(intent)
        } else Toast.makeText(mContext, "请安装高德地图app", Toast.LENGTH_SHORT).show()
    }
}
