/*
 * Fills each notice row from a NewsBlock: its title, an optional time row, and a point marker
 * driven by pointFlag.
 */
package com.fenvolin.shijiazhuang.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.common.model.NewsBlock
import com.fenvolin.shijiazhuang.R

/**
 * 公告适配器
 */
class NoticeAdapter(layoutResId:Int) : BaseQuickAdapter<NewsBlock,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: NewsBlock) {
        val tvTitle = helper.getView<TextView>(R.id.notice_title)
        val tvContent = helper.getView<TextView>(R.id.notice_content)
        val tvDate = helper.getView<TextView>(R.id.notice_date)
        val ivPoint = helper.getView<ImageView>(R.id.notice_point)
        val llTime = helper.getView<LinearLayout>(R.id.ll_time)

        // A null title shows as empty text.
        tvTitle.text = item.title ?:""
        // The row is hidden only on a null addTime, yet the text shown comes from addTimeStr.
        if (item.addTime == null){
            llTime.visibility = View.GONE
        }else{
            llTime.visibility = View.VISIBLE
            tvDate.text = item.addTimeStr
        }

        // A null pointFlag counts as false; INVISIBLE still keeps the marker's space in the
        // layout.
        if (item.pointFlag == true){
            ivPoint.visibility = View.VISIBLE
        }else{
            ivPoint.visibility = View.INVISIBLE
        }
    }
}
