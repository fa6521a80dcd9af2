/*
 * Drives a ViewPager with one image page per OperateBlock. Taps on a page report that page's
 * position through an optional listener. instantiateItem returns the inflated view itself as the
 * page key. That is why isViewFromObject can compare by identity and destroyItem can remove the
 * key directly.
 */
package com.fenvolin.common.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.fenvolin.common.R
import com.fenvolin.common.model.OperateBlock

class NewActivitiesPageAdapter(private var mData: List<OperateBlock>?) : PagerAdapter() {

    interface OnButtonClickListener {
        fun onItemClick(position: Int?)
    }

    /**
     * Returns the adapter so it can be chained after construction.
     */
    fun setOnButtonClick(onButtonClick: OnButtonClickListener?): NewActivitiesPageAdapter {
        mButtonClick = onButtonClick
        return this
    }

    private var mButtonClick: OnButtonClickListener? = null

    /**
     * Only swaps the list; callers must call notifyDataSetChanged for the pager to see it.
     */
    fun setData(data: List<OperateBlock>?) {
        mData = data
    }

    override fun getCount(): Int {
        return mData?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        // Safe to assert here because getCount reports 0 for a null list, so no page is requested.
        val widgetInfo = mData!![position]
        val imgUrl = widgetInfo.imgUrl
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_activities, container, false)

        val iv_guide = view.findViewById<ImageView>(R.id.iv_guide)
        // An empty or null URL leaves the image view blank instead of starting a load.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(iv_guide.context)
                .load(imgUrl)
                .into(iv_guide)
        }
        iv_guide.setOnClickListener {
            mButtonClick?.onItemClick(position)
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
