// Stand-in for PictureSelector's SelectMimeType (com.luck.picture.lib.config); the library drives
// the camera and gallery, devices that are not here. Only images are asked for.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
