/*
 * Pages a list of drawable ids as guide screens, inflating one item_guide_page view per position
 * and showing the confirm button only on the last page.
 */
package com.fenvolin.shijiazhuang.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.fenvolin.shijiazhuang.R

/**
 * 新手引导页适配器
 */
class GuidePageAdapter(private var mData: List<Int>?): PagerAdapter() {

    private var mOnBtnClickListner: View.OnClickListener? = null

    fun setData(data: List<Int>?){
        mData = data
    }

    override fun getCount(): Int {
        // A null list counts as zero pages.
        return mData?.size ?:0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The identity check works because instantiateItem returns the inflated view itself as the
        // page key.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mContext = container.context
        val item = mData!![position]
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_guide_page, container, false)
        val iv = itemView.findViewById<ImageView>(R.id.iv_guide)
        val ivOk = itemView.findViewById<ImageView>(R.id.iv_confirm)
        iv.setImageResource(item)
        // With 3 pages, positions 0 and 1 hide the button and position 2 shows it.
        ivOk.visibility = if(position != mData!!.size -1) View.GONE else View.VISIBLE
        // The listener is read when a page is inflated, so pages created earlier keep whatever
        // listener was set then.
        ivOk.setOnClickListener(mOnBtnClickListner)
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }


    fun setOnBtnClickListner(listner: View.OnClickListener?){
        mOnBtnClickListner = listner
    }
}
