/*
 * Binding adapters for general views: visibility, enabled state, text color, debounced clicks,
 * rounded backgrounds with borders, and outline clipping. Most of them write a single View
 * property or delegate to an extension from the common extension package.
 */
package com.fenvolin.common.databinding

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.fenvolin.common.extension.clickWithTrigger
import com.fenvolin.common.extension.coverOutline
import com.fenvolin.common.extension.radiusBgWithBorder

object ViewBindingAdapter {


    /**
     * 设置view显示隐藏
     * @param view View
     * @param isVisible Boolean
     */
    @BindingAdapter("isVisible")
    @JvmStatic
    fun isVisible(view: View, isVisible: Boolean) {
        // false gives GONE, which removes the view from layout, unlike isInVisible, which keeps
        // its space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 设置view显示隐藏
     * @param view View
     * @param isInVisible Boolean
     */
    @BindingAdapter("isInVisible")
    @JvmStatic
    fun isInVisible(view: View, isInVisible: Boolean) {
        // true gives INVISIBLE, so the view keeps its layout space. If a view binds both this and
        // isVisible, whichever adapter runs last decides the visibility.
        view.visibility = if (isInVisible) View.INVISIBLE else View.VISIBLE
    }


    /**
     * On a TextView, resId sets the text color here, while on an ImageView the resId adapter in
     * ImageBindingAdapter sets the drawable instead. hexRes wins when both are given.
     */
    @BindingAdapter(value = ["hexRes", "resId"], requireAll = false)
    @JvmStatic
    fun setSrc(view: TextView, hexRes: String?, resId: Int?) {
        when {
            hexRes != null -> {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // "#FF0000", for example, gives red.
                view.setTextColor(Color.parseColor(hexRes))
            }
            resId != null -> {
                view.setTextColor(view.resources.getColor(resId))
            }
        }
    }


    /**
     * 设置onClick点击事件
     * [view] View
     * [onClickListener] View.OnClickListener
     */
    @BindingAdapter("android:onClick")
    @JvmStatic
    fun setOnClick(view: View, onClickListener: View.OnClickListener) {
        // Replaces the standard android:onClick binding, so every bound click passes through
        // clickWithTrigger before the listener runs.
        view.clickWithTrigger {
            onClickListener.onClick(it)
        }
    }

    /**
     * 设置圆角背景及边框
     * [view]
     * [color]
     */
    @BindingAdapter(
        value = ["bgRadius", "bgColor", "borderColor", "borderWidth"],
        requireAll = false
    )
    @JvmStatic
    fun setBackGround(
        view: View,
        radius: Int,
        color: Int,
        borderColor: Int,
        borderWidth: Int? = null
    ) {
        // Attributes left out of the layout arrive as their type's default: 0 for the Int values
        // and null for borderWidth.
        view.radiusBgWithBorder(radius, color, borderColor, borderWidth)
    }

    /**
     * view状态是否可点击
     * @param view View
     * @param isEnabled Boolean
     */
    @BindingAdapter("isEnabled")
    @JvmStatic
    fun isEnable(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
    }

    /**
     * view覆盖切圆角
     * @param view View
     * @param radius Int
     */
    @BindingAdapter("coverRadius")
    @JvmStatic
    fun coverOutline(view: View, radius: Int) {
        view.coverOutline(radius)
    }
}
