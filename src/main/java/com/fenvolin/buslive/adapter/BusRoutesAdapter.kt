/*
 * Binds each SearchedLine into a row of the layout passed in, with its line number in tv_title and
 * "开往 " plus its endStation in tv_desc.
 */
package com.fenvolin.buslive.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.buslive.R
import com.fenvolin.buslive.model.SearchedLine

class BusRoutesAdapter(layoutResId: Int) : BaseQuickAdapter<SearchedLine, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SearchedLine) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        tvTitle.text = item?.lineNum
        tvDesc.text = "开往 ${item?.endStation}"
    }
}
