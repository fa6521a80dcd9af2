/*
 * Fills each function-entry row with an OperateBlock's title and its Glide-loaded icon, using the
 * layout id passed in.
 */
package com.fenvolin.shijiazhuang.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.shijiazhuang.R
import android.widget.ImageView
import android.widget.TextView

/**
 * 新首页功能分类
 */
class HomeFunsAdapter(layoutResId: Int)  : BaseQuickAdapter<OperateBlock,BaseViewHolder>(layoutResId){
    /**
     * The layout given to the constructor must contain tv_fun_btn and iv_fun_btn for these
     * lookups.
     */
    override fun convert(helper: BaseViewHolder, item: OperateBlock) {
        val tvTitle = helper.getView<TextView>(R.id.tv_fun_btn)
        val ivIcon = helper.getView<ImageView>(R.id.iv_fun_btn)
        tvTitle.text = item.title
        // A null imgUrl leaves the icon empty.
        Glide.with(ivIcon.context).load(item.imgUrl).into(ivIcon)
    }
}
