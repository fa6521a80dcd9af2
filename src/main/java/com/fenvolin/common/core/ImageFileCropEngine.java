/*
 * Supplies the picture selector library's crop step. Each onStartCrop call builds fresh UCrop
 * options and creates a UCrop request from the source URI, destination URI and data source list.
 * It then plugs in a Glide-backed image loader and launches the crop screen from the fragment's
 * activity under the caller's request code.
 */
package com.fenvolin.common.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvolin.common.base.BaseApp;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

public class ImageFileCropEngine implements CropFileEngine {

  @Override
  public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
    UCrop.Options options = buildOptions();
    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
    uCrop.withOptions(options);
    uCrop.setImageEngine(new UCropImageEngine() {
      @Override
      public void loadImage(Context context, String url, ImageView imageView) {
        if (context == null) return;
        // Thumbnails are resized to 180x180 pixels; a null context skips the load and leaves the
        // ImageView unchanged.
        Glide.with(context).load(url).override(180, 180).into(imageView);
      }

      @Override
      public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
        // Decodes the Uri into a Bitmap within the requested bounds and passes it to the callback.
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (call != null) {
              call.onCall(resource);
            }
          }

          @Override
          public void onLoadCleared(Drawable placeholder) {
            // When Glide clears the target the callback receives null, so listeners must accept a
            // null bitmap.
            if (call != null) {
              call.onCall(null);
            }
          }
        });
      }
    });
    uCrop.start(fragment.requireActivity(), fragment, requestCode);
  }

  /**
   * 配制UCrop，可根据需求自我扩展
   */
  private UCrop.Options buildOptions() {
    UCrop.Options options = new UCrop.Options();
    options.setCropOutputPathDir(BaseApp.Companion.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
    // The millisecond timestamp gives crops started at different moments distinct names in the
    // shared output directory.
    options.setCropOutputFileName("crop" + System.currentTimeMillis() + ".png");
    options.setMaxScaleMultiplier(100);
    // Caps the cropped result at 480x480 pixels.
    options.withMaxResultSize(480, 480);
    return options;
  }
}
