/*
 * Title view that adds optional per-state text size and bold settings to a color-transition title;
 * a setting left null keeps the current value. create builds one and runs the configuration block
 * before returning it.
 */
package com.fenvolin.common.widget

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MagicIndicatorPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {

    var normalTextSize: Float? = null
    var selectedTextSize: Float? = null
    var normalBoldStyle: Boolean? = null
    var selectedBoldStyle: Boolean? = null

    override fun onSelected(index: Int, totalCount: Int) {
        selectedTextSize?.let {
            // The setter treats the value as sp, not pixels.
            textSize = it
        }
        selectedBoldStyle?.apply {

            paint.isFakeBoldText = this
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        normalTextSize?.let {
            textSize = it
        }
        normalBoldStyle?.apply {
            paint.isFakeBoldText = this
        }
    }
    companion object {
        fun create(context: Context, block: MagicIndicatorPagerTitleView.() -> Unit): MagicIndicatorPagerTitleView {
            val magicIndicatorPagerTitleView = MagicIndicatorPagerTitleView(context)
            // Runs with the new view as receiver, so fields set here are in place before the
            // caller gets it.
            block(magicIndicatorPagerTitleView)
            return magicIndicatorPagerTitleView
        }
    }

}
