/*
 * Feeds ConfigBlock items to a banner carousel. Each page is a full-size, center-cropped ImageView
 * built in onCreateHolder, and onBindView loads the block's bannerImageUrl into it with Glide.
 * updateData replaces the whole list in place and refreshes every page.
 */
package com.fenvolin.code.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvolin.common.model.ConfigBlock
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(mDatas: List<ConfigBlock>?) :
        BannerAdapter<ConfigBlock, BannerImageAdapter.ImageHolder>(mDatas) {

    fun updateData(data: List<ConfigBlock>?) {
        mDatas.clear()
        // data must be non-null, and the old items are already cleared by the time the !! is
        // checked.
        mDatas.addAll(data!!)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, commonAdInfo: ConfigBlock?, position: Int, size: Int) {
        // A null or empty URL skips loading, so the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(commonAdInfo?.bannerImageUrl)) {
            if (holder != null) {
                holder.imageView?.context?.let {
                    Glide.with(it)
                            .load(commonAdInfo?.bannerImageUrl)
                            .into(holder.imageView!!)
                }
            }
        }
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes an ImageView.
         */
        var imageView: ImageView = view as ImageView
    }

}
