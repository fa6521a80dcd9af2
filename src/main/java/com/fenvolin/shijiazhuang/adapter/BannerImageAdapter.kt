/*
 * Binds a list of OperateBlock items to full-size image pages of a banner, loading each item's
 * imgUrl with Glide.
 */
package com.fenvolin.shijiazhuang.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvolin.common.model.OperateBlock
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播图适配器
 */
class BannerImageAdapter(mDatas: List<OperateBlock?>) :
    BannerAdapter<OperateBlock?, BannerImageAdapter.ImageHolder>(mDatas) {
    fun updateData(data: MutableList<OperateBlock?>?) {
        // Replaces the list contents in place; data must not be null, since !! throws.
        mDatas.clear()
        mDatas.addAll(data!!)
        notifyDataSetChanged()
    }

    //创建图片条目
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // CENTER_CROP fills the page and trims the overflow while keeping the image's aspect
        // ratio.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    //绑定数据
    override fun onBindView(
        holder: ImageHolder?,
        data: OperateBlock?,
        i: Int,
        size: Int
    ) {
        // Items with a null or empty imgUrl, or a null holder, are skipped, so no load is started
        // for them.
        if (!TextUtils.isEmpty(data?.imgUrl) && holder != null) {
            val imageView = holder.imageView
            Glide.with(imageView.context)
                .load(data?.imgUrl)
                .into(imageView)
        }
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes an ImageView.
         */
        var imageView: ImageView = view as ImageView
    }
}
