package com.fenvolin.common.extension

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.LayoutRes
import com.fenvolin.common.R

/**
 * 获取 item的view
 * @recy ViewGroup recycleView的实例
 * @layoutResId Int 模板布局的id
 * @return View 返回itemView
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // Passing the parent with attachToRoot false lets the root's layout_ attributes resolve
    // against the parent without adding the view to it.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
/**
 * 设置控件的height
 * @view View 控件实例
 * @height Int 目标高度
 * @return View 返回控件
 */
fun View.height(height: Int) = apply {
    // Reassigning layoutParams, not only mutating them, requests a new layout; this throws if the
    // view has no layoutParams yet.
    layoutParams = layoutParams.apply {
        this.height = height
    }
}
/**
 * 控件的height 和屏幕宽度 ratio的比值
 * @view View 控件实例
 * @width Int 比例的宽度， 默认是屏幕宽度
 * @ratio Float 目标比例
 * @return View 返回控件
 */
fun View.ratio(width: Int = resources.displayMetrics.widthPixels, ratio: Float) =
    height((width / ratio).toInt())
/**
 * 设置控件的height范围，不在范围内则取极值
 * @view View 控件实例
 * @h Int 目标高度
 * @min Int 最小高度
 * @max Int 最大高度
 * @return View 返回控件
 */
fun View.limitHeight(h: Int, min: Int, max: Int) = apply {
    layoutParams = layoutParams.apply {
        // If min is greater than max, a value below min returns min, so min wins.
        when {
            h < min -> this.height = min
            h > max -> this.height = max
            else -> this.height = h
        }
    }
}
/**
 * 设置控件的width
 * @view View 控件实例
 * @width Int 目标宽度
 * @return View 返回控件
 */
fun View.width(width: Int) = apply {
    layoutParams = layoutParams.apply {
        this.width = width
    }
}
/**
 * 设置控件的width范围，不在范围内则取极值
 * @view View 控件实例
 * @w Int 目标宽度
 * @min Int 最小宽度
 * @max Int 最大宽度
 * @return View 返回控件
 */
fun View.limitWidth(w: Int, min: Int, max: Int) = apply {
    layoutParams = layoutParams.apply {
        when {
            w < min -> this.width = min
            w > max -> this.width = max
            else -> this.width = w
        }
    }
}
/**
 * 设置控件的width 和 height
 * @view View 控件实例
 * @width Int 目标宽度
 * @height Int 目标高度
 * @return View 返回控件
 */
fun View.widthAndHeight(width: Int, height: Int) = apply {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}
/**
 * 设置控件的margin
 * @view View 控件实例
 * @leftMargin 左边距
 * @topMargin 上边距
 * @rightMargin 右边距
 * @bottomMargin 下边距
 * @return View 返回控件
 */
fun View.margin(
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0
) = apply {
    (layoutParams as ViewGroup.MarginLayoutParams).let {
        it.leftMargin = leftMargin
        it.topMargin = topMargin
        it.rightMargin = rightMargin
        it.bottomMargin = bottomMargin
        layoutParams = it
    }
}
/**
 * 控件的点击
 * @view View 控件实例
 * @action 点击事件回调
 */
fun View.click(action: (itemView: View) -> Unit) =
    setOnClickListener { action(it) }
/**
 * 控件开启圆角，背景用颜色值
 * @color String 颜色值
 * @radius Int 圆角值
 */
fun View.radiusBg(color: String, radius: Int) {
    val drawable = GradientDrawable()
    // parseColor throws on a string it cannot read as a color.
    drawable.setColor(Color.parseColor(color))
    drawable.cornerRadius = getPx(radius).toFloat()
    this.background = drawable
}
/**
 * 控件开启圆角，背景color
 * @color Int 背景
 * @radius Int 圆角值
 */
fun View.radiusBg(color: Int, radius: Int) {
    val drawable = GradientDrawable()
    drawable.setColor(color)
    drawable.cornerRadius = getPx(radius).toFloat()
    this.background = drawable
}
/**
 * 控件开启圆角，背景color 描边颜色 注意描边粗细默认是1，可以根据需求手动传入
 * @bgColor Int 背景
 * @radius Int 圆角值
 * @borderColor Int 描边颜色
 * @borderWidth Int 描边宽度
 */
fun View.radiusBgWithBorder(
    radius: Int,
    bgColor: Int,
    borderColor: Int,
    borderWidth: Int? = null
) {
    val drawable = GradientDrawable().apply {
        setColor(bgColor)
        // The stroke width is used as given in pixels; only the default of 1 goes through getPx.
        setStroke(borderWidth ?: getPx(1), borderColor)
        cornerRadius = getPx(radius).toFloat()
    }
    this.background = drawable
}
/**
 * 控件的背景圆环
 * @bgColor String 背景
 * @strokeColor String 描边颜色
 * @outerRadius Int 圆环尺寸
 * @innerRadius Int 描边宽度
 */
fun View.ringBg(bgColor: String, strokeColor: String, outerRadius: Int, innerRadius: Int) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.OVAL
    drawable.setColor(Color.parseColor(bgColor)) // 背景颜色
    // The width of the ring comes from innerRadius, and outerRadius sets the drawable's intrinsic
    // size on both axes.
    drawable.setStroke(innerRadius, Color.parseColor(strokeColor))
    drawable.setSize(outerRadius, outerRadius);
    this.background = drawable
}
/**
 * 控件的背景圆环
 * @bgColor Int 背景
 * @strokeColor Int 描边颜色
 * @outerRadius Int 圆环尺寸
 * @innerRadius Int 描边宽度
 */
fun View.ringBg(bgColor: Int, strokeColor: Int, outerRadius: Int, innerRadius: Int) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.OVAL
    drawable.setColor(bgColor) // 背景颜色
    drawable.setStroke(innerRadius, strokeColor)
    drawable.setSize(outerRadius, outerRadius);
    this.background = drawable
}

/**
 * 解决圆角失效 视频等控件会用到
 * @radius Int 圆角
 */
fun View.coverOutline(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The outline spans the view's current width and height each time it is asked for, so
            // it follows later size changes.
            outline?.setRoundRect(
                0,
                0,
                view!!.width,
                view.height,
                getPx(radius).toFloat()
            )
        }
    }
    // Clipping to the outline makes the rounded rect cut the view's own drawing, which a
    // background's corner radius alone does not do.
    clipToOutline = true
}

/**
 * 添加状态 切换Drawable
 * @normalDrawable Int 初始资源文件
 * @selectedDrawable Int 按压状态资源文件文件
 */
fun View.statusDrawable(normalDrawable: Int, selectedDrawable: Int) {
    val stateListDrawable = StateListDrawable()
    val normaleDrawable = resources.getDrawable(normalDrawable, null)
    val pressedlDrawable = resources.getDrawable(selectedDrawable, null)
    // 添加状态和对应的Drawable
    stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedlDrawable)
    // An empty state set matches every state, so it must be added after the pressed entry;
    // StateListDrawable picks the first match, and added first it would hide the pressed drawable.
    stateListDrawable.addState(intArrayOf(), normaleDrawable)
    // 将StateListDrawable设置为控件的背景
    background = stateListDrawable
}

/**
 * 防重复点击：两次点击间隔小于 time 毫秒时，后一次被忽略
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        val last = getTag(R.id.click_trigger_time) as? Long ?: 0L
        if (now - last >= time) {
            setTag(R.id.click_trigger_time, now)
            block(it as T)
        }
    }
}
