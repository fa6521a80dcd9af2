/*
 * Tab title built in code: an icon stacked above a centered label, tinted and bolded by selection
 * state.
 */
package com.fenvolin.common.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class IconTabView(context: Context) : LinearLayout(context), IPagerTitleView {
    val iconIv = ImageView(context).apply {
        // Raw integers here are pixels, so the icon size does not scale with screen density.
        layoutParams = LayoutParams(
            254, //宽度
            54 // 高度
        )
    }
    val titleTv = TextView(context).apply {
        textSize = 14f
        gravity = Gravity.CENTER
    }

    init {
/** * 默认实现水平方向布局, 所以给当前指定布局 */
        orientation = VERTICAL;
        addView(iconIv) // 添加 ImageView 图标
        addView(titleTv) // 添加 TextView 标题
    }

    override fun onSelected(index: Int, totalCount: Int) {
        // 选中时, 将图标设置为绿色, 并加粗文本
        iconIv.setColorFilter(Color.GREEN)
        // Fake bold draws thicker glyphs with the current typeface instead of switching to a bold
        // one.
        titleTv.paint.isFakeBoldText = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
// 未选中时, 将图标设置为灰色, 去除文本粗体效果
        iconIv.setColorFilter(Color.GRAY)
        titleTv.paint.isFakeBoldText = false
    }

    /**
     * Left empty, so nothing changes during a swipe; the look switches only when onSelected or
     * onDeselected fires.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }
}
