/*
 * Shows each marketing OperateBlock as a single image in iv_marketing, loaded from its imgUrl with
 * Glide; the row layout comes from the constructor.
 */
package com.fenvolin.shijiazhuang.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.shijiazhuang.R

/**
 * 营销活动
 */
class MarketingAdapter(layoutResId: Int) : BaseQuickAdapter<OperateBlock,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: OperateBlock) {
        val ivMarketing = helper.getView<ImageView>(R.id.iv_marketing)
        // A null imgUrl leaves the image empty.
        Glide.with(ivMarketing.context).load(item.imgUrl).into(ivMarketing)
    }
}
