/*
 * Feeds a banner carousel with full-size, center-cropped images, one per ConfigBlock. The base
 * BannerAdapter keeps the constructor list as mDatas. onCreateHolder builds a bare ImageView
 * holder, onBindView loads each block's bannerImageUrl into it with Glide, and updateData swaps
 * the whole list and redraws.
 */
package com.fenvolin.buslive.adapter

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

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, commonAdInfo: ConfigBlock?, position: Int, size: Int) {
        // A blank or null URL, or a holder without a context, is skipped, so a recycled view keeps
        // whatever image it last showed.
        if(!TextUtils.isEmpty(commonAdInfo?.bannerImageUrl) && holder?.imageView?.context != null){
            Glide.with(holder.imageView.context)
                    .load(commonAdInfo?.bannerImageUrl)
                    .into(holder.imageView)
        }
    }

    fun updateData(data: List<ConfigBlock>?) {
        mDatas.clear()
        // The list is replaced in place, and the !! throws on null, so callers must pass a list.
        mDatas.addAll(data!!)
        notifyDataSetChanged()
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view as ImageView
    }

}
