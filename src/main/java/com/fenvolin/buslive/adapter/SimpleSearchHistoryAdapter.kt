/*
 * Binds a short history row: the title, plus "开往 " followed by the text after " - " in the entry's
 * desc.
 */
package com.fenvolin.buslive.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.buslive.R
import com.fenvolin.buslive.model.SearchHistoryItemData

class SimpleSearchHistoryAdapter(layoutResId: Int) : BaseQuickAdapter<SearchHistoryItemData?, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, itemData: SearchHistoryItemData?) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)

        val searchHistory = itemData?.mData
        tvTitle.text = searchHistory?.title
        // For desc "A - B" this shows "开往 B". If there is no " - ", substringAfter returns the
        // whole desc. A null desc leaves only the prefix.
        tvSubTitle.text = "开往 " + (searchHistory?.desc?.substringAfter(" - ")?.trim() ?: "")
    }


}
