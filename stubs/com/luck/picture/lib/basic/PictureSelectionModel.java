// Stand-in for PictureSelector's camera and system-gallery requests (com.luck.picture.lib.basic).
// The camera and gallery are devices that are not here: the picture "taken" or "picked" is the file
// named by the Java system property "pictureselector.result"; when it is not set (or no such file)
// the request is cancelled. With a crop engine set, the picture goes through it as in the library:
// the engine is started with a fragment added to the activity, and the crop result that reaches
// that fragment's onActivityResult (UCrop.getOutput) becomes LocalMedia.cutPath.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public final class PictureSelectionModel {
    public static final String RESULT_PROPERTY = "pictureselector.result";
    private static final int REQUEST_CROP = 69;

    private final AppCompatActivity activity;
    private CropFileEngine cropEngine;

    PictureSelectionModel(AppCompatActivity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine cropEngine) {
        this.cropEngine = cropEngine;
        return this;
    }

    // Where a camera would save its picture: no camera here, so these are not used.
    public PictureSelectionModel setCameraImageFormat(String format) {
        return this;
    }

    public PictureSelectionModel setCameraImageFormatForQ(String format) {
        return this;
    }

    public PictureSelectionModel setOutputCameraDir(String dir) {
        return this;
    }

    public PictureSelectionModel setOutputCameraImageFileName(String fileName) {
        return this;
    }

    // One picture is handed back whatever the mode.
    public PictureSelectionModel setSelectionMode(int selectionMode) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        deliver(listener);
    }

    public void forSystemResult(OnResultCallbackListener<LocalMedia> listener) {
        deliver(listener);
    }

    private void deliver(OnResultCallbackListener<LocalMedia> listener) {
        String path = System.getProperty(RESULT_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            listener.onCancel();
            return;
        }
        LocalMedia media = new LocalMedia(path);
        if (cropEngine == null) {
            listener.onResult(one(media));
            return;
        }
        CropResultFragment fragment = new CropResultFragment();
        fragment.media = media;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PictureSelectorCrop").commitNow();
        File destination = new File(activity.getCacheDir(), "CROP_" + System.currentTimeMillis() + ".png");
        ArrayList<String> dataSource = new ArrayList<>();
        dataSource.add(path);
        cropEngine.onStartCrop(fragment, Uri.fromFile(new File(path)), Uri.fromFile(destination), dataSource, REQUEST_CROP);
    }

    private static ArrayList<LocalMedia> one(LocalMedia media) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        return result;
    }

    public static class CropResultFragment extends Fragment {
        LocalMedia media;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) return;
            Uri output = resultCode == Activity.RESULT_OK && data != null ? UCrop.getOutput(data) : null;
            if (output == null) {
                listener.onCancel();
                return;
            }
            media.setCutPath(output.getPath());
            listener.onResult(one(media));
        }
    }
}
