/*
 * Binds saved search history rows, using the entry's type to pick the icon, subtitle and whether
 * the "到这去" button row is shown. Type 1 hides the button and uses the stored desc. Type 2 shows a
 * fixed subtitle and the button. Type 3 shows the stored desc and the button.
 */
package com.fenvolin.buslive.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.buslive.R
import com.fenvolin.buslive.model.SearchHistoryItemData
import com.fenvolin.buslive.utils.AMapUtil
import com.fenvolin.common.manager.LocationManager

class SearchHistoryAdapter(layoutResId: Int) : BaseQuickAdapter<SearchHistoryItemData?, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, itemData: SearchHistoryItemData?) {
        // Views are looked up by id on every bind. Each branch below sets all of them again,
        // because the row may be recycled from another type.
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)
        val llGoHere = holder.getView<LinearLayout>(R.id.ll_go_here)
        val tvGoDesc = holder.getView<TextView>(R.id.tv_go_desc)

        // A null item, or a type other than 1, 2 or 3, matches no branch, so nothing is set on the
        // row.
        val searchHistory = itemData?.mData
        when (searchHistory?.type) {
            1 -> {//公交线路
                ivType.setImageResource(R.drawable.icon_search_line)
                tvTitle.text = searchHistory.title
                tvSubTitle.text = searchHistory.desc
                // Line entries get no "go here" action, so the row is hidden and its text is
                // cleared.
                llGoHere.visibility = View.GONE
                tvGoDesc.text = ""
            }
            2 -> {//公交站点
                ivType.setImageResource(R.drawable.icon_search_station)
                tvTitle.text = searchHistory.title
                tvSubTitle.text = "点击查看站点详情"
                llGoHere.visibility = View.VISIBLE
                if (searchHistory.latitude != 0.0 && searchHistory.longitude != 0.0) {
                    val lineDistance = AMapUtil.calculateLineDistance(searchHistory.longitude, searchHistory.latitude, LocationManager.mLongitude, LocationManager.mLatitude)
                    val formatDistance = AMapUtil.getFormatDistance(lineDistance)
                }
                tvGoDesc.text = "到这去"
            }
            3 -> {//地图poi
                ivType.setImageResource(R.drawable.icon_search_poi)
                tvTitle.text = searchHistory.title
                tvSubTitle.text = searchHistory.desc
                llGoHere.visibility = View.VISIBLE
                tvGoDesc.text = "到这去"
            }
        }
    }
}
