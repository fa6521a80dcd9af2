/*
 * Tab title for a pager indicator that inflates custom_tab and switches text color, icon and tab
 * background when the selection changes. The selected icon travels through the view's tag, set by
 * bindIcons and read back in onSelected. The deselected icon is looked up by tab position in
 * normalIcons.
 */
package com.fenvolin.common.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenvolin.common.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class CustomPagerTitleView(context: Context) : CommonPagerTitleView(context) {
    private val normalIcons = intArrayOf(R.drawable.icon_near_unselected, R.drawable.icon_collected_unselected, R.drawable.icon_history_unselected, R.drawable.realtime_bus_list_normal)
    private val selectedIcons = intArrayOf(R.drawable.icon_near_selected, R.drawable.icon_collected_selected, R.drawable.icon_history_selected, R.drawable.realtime_bus_list_selected)
    lateinit var iconView: ImageView
    lateinit var titleView: TextView
    lateinit var llTav: LinearLayout

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.custom_tab, this, true)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        llTav = findViewById(R.id.ll_tab)
    }

    fun bindIcons(normalIcon: Int, selectedIcon: Int) {
        iconView.setImageResource(normalIcon)
        tag = selectedIcon
    }

    override fun onSelected(index: Int, totalCount: Int) {
        titleView.setTextColor(Color.WHITE)
        // If bindIcons was never called, the tag is not an Int and the icon stays as it is.
        val resId = tag as? Int
        if (resId != null) {
            iconView.setImageResource(resId)
        }
        llTav.background = ContextCompat.getDrawable(context, R.drawable.icon_tab_selected)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleView.setTextColor(Color.BLACK)
        // The index must be 0 to 3 or this lookup throws; the icon passed to bindIcons is not used
        // here.
        iconView.setImageResource(normalIcons[index])
        llTav.background = ContextCompat.getDrawable(context, R.drawable.icon_tab_default)
    }
}
