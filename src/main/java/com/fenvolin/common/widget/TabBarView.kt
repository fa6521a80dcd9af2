/*
 * Draws a horizontal row of equal-width tabs and keeps the selected one in step with a ViewPager2.
 * Call setIcons before setTabTitles. setTabTitles inflates one item per title, indexes both icon
 * arrays by position and selects the first item. A tap sets the pager's page without animation,
 * marks the item and then calls the optional click listener. A page change from swiping marks its
 * item through the callback that setViewPager registers.
 */
package com.fenvolin.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.fenvolin.common.R
import com.fenvolin.common.databinding.TabBarViewBinding

/**
 * The main screen's bottom tab bar: one item per title with its normal and selected icon. A tap
 * selects the item's page of the pager, and a page change marks its item.
 */
class TabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var mSelectIcons = IntArray(0)
    private var mNormalIcons = IntArray(0)
    private val mItems = ArrayList<TabBarViewBinding>()
    private var mViewPager: ViewPager2? = null
    private var mOnTabClickListener: ((View, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setIcons(selectIcons: IntArray, normalIcons: IntArray): TabBarView {
        mSelectIcons = selectIcons
        mNormalIcons = normalIcons
        return this
    }

    /** Builds one item per title; the icons must be set first, in the same order. */
    fun setTabTitles(titles: Array<String>): TabBarView {
        removeAllViews()
        mItems.clear()
        titles.forEachIndexed { index, title ->
            val item = TabBarViewBinding.inflate(LayoutInflater.from(context), this, false)
            item.tvTabName.text = title
            // An icon array shorter than the titles throws ArrayIndexOutOfBoundsException here.
            // With the default empty arrays, setTabTitles fails on its first title.
            item.ivIconNormal.setImageResource(mNormalIcons[index])
            item.ivIconSelected.setImageResource(mSelectIcons[index])
            item.root.setOnClickListener {
                mViewPager?.setCurrentItem(index, false)
                select(index)
                mOnTabClickListener?.invoke(it, index)
            }
            // A width of 0 with weight 1 shares the bar's width equally among the items.
            addView(item.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            mItems.add(item)
        }
        select(0)
        return this
    }

    fun setViewPager(viewPager: ViewPager2): TabBarView {
        mViewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        return this
    }

    fun setOnTabClickListener(listener: (View, Int) -> Unit): TabBarView {
        mOnTabClickListener = listener
        return this
    }

    private fun select(position: Int) {
        mItems.forEachIndexed { index, item ->
            val selected = index == position
            // The normal icon is made INVISIBLE rather than GONE, so it still takes its layout
            // space while the selected icon is shown.
            item.ivIconSelected.visibility = if (selected) View.VISIBLE else View.GONE
            item.ivIconNormal.visibility = if (selected) View.INVISIBLE else View.VISIBLE
            item.tvTabName.setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.theme else R.color.common_text_black_50)
            )
        }
    }
}
