// Stand-in for PictureSelector (com.luck.picture.lib.basic.PictureSelector), which opens the camera
// or the system gallery: devices that are not here. See PictureSelectionModel for what it hands back.
package com.luck.picture.lib.basic;

import androidx.appcompat.app.AppCompatActivity;

public final class PictureSelector {
    private final AppCompatActivity activity;

    private PictureSelector(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(AppCompatActivity activity) {
        return new PictureSelector(activity);
    }

    /**
     * chooseMode is ignored here; the library uses it to choose between images, video and audio.
     */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    public PictureSelectionModel openSystemGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }
}
