/*
 * Fills each news row with a NewsBlock's banner image, its title and a time line.
 */
package com.fenvolin.shijiazhuang.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.common.model.NewsBlock
import com.fenvolin.shijiazhuang.R

/**
 * 首页资讯条目适配器
 */
class HomeNewsAdapter(
    layoutResId: Int
) : BaseQuickAdapter<NewsBlock, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: NewsBlock) {
        val ivImg = helper.getView<ImageView>(R.id.iv_news_img)
        val tvTitle = helper.getView<TextView>(R.id.tv_news_title)
        val tvTime = helper.getView<TextView>(R.id.tv_time)


        Glide.with(ivImg.context).load(item.banner).into(ivImg)
        tvTitle.text = item.title
        // The time line shows addTime, or content when addTime is null or empty; when both are
        // empty, the text is not set in this call.
        if (!TextUtils.isEmpty(item.addTime)) {
            tvTime.text = item.addTime
        } else if (!TextUtils.isEmpty(item.content)) {
            tvTime.text = item.content
        }

    }
}
