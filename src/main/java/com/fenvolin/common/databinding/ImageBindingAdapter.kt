/*
 * Binds images into an ImageView from a remote URL, a drawable resource, a bitmap or an animated
 * GIF resource. URLs are loaded with Coil and can be cropped to a circle or given rounded corners.
 * GIFs are loaded with Glide, and resources and bitmaps are set directly. Each adapter is a static
 * method on the object, so the generated binding code can call it without an instance.
 */
package com.fenvolin.common.databinding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenvolin.common.extension.getPx

object ImageBindingAdapter {


    /**
     * 加载网络图片，coil加载，支持圆角，圆形设置,placeholder
     * @param imageView ImageView
     * @param url String
     * @param placeholder Drawable
     * @param circle Boolean
     * @param roundRadius Int
     */
    @BindingAdapter(
        value = ["imageUrl", "placeholder", "circle", "roundRadius", "centerCrop"],
        requireAll = false
    )
    @JvmStatic
    fun setImageUrl(
        imageView: ImageView,
        url: String?,
        placeholder: Drawable?,
        circle: Boolean,
        roundRadius: Int,
        isCenterCrop: Boolean = true
    ) {
        // Uses the context's shared Coil loader. The request is asynchronous: enqueue returns at
        // once and the image reaches the target view later, with a crossfade.
        val imageLoader = imageView.context.imageLoader
        val builderL = ImageRequest.Builder(imageView.context).data(url).target(imageView)
        builderL.crossfade(true)
        builderL.placeholder(placeholder)
        // circle takes precedence over roundRadius, so a view with both set gets only the circle
        // crop. A roundRadius of 0 means no transformation at all.
        if (circle) {
            builderL.transformations(CircleCropTransformation())
        } else if (roundRadius != 0) {
            // The radius is passed through getPx before it becomes the corner radius.
            builderL.transformations(RoundedCornersTransformation(roundRadius.getPx().toFloat()))
        }
        imageLoader.enqueue(builderL.build())
    }


    /**
     * 设置drawable资源
     * [view] imageView
     * [resId] drawable资源id
     */
    @BindingAdapter("resId")
    @JvmStatic
    fun setSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId) // 设置drawable
    }


    @BindingAdapter(value = ["loadGif"])
    @JvmStatic
    fun loadGif(view: ImageView, resId: Int) {
        // Decodes the resource as an animated GIF and lets Glide choose the disk caching
        // automatically.
        Glide.with(view).asGif().load(resId)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view)
    }

    /**
     * 设置bitmap资源
     * [view] ImageView
     * [bitmap] bitmap
     */
    @BindingAdapter("bitmap")
    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }
}
