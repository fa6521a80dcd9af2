// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked or taken
// picture. The camera and gallery are devices that are not here; see PictureSelectionModel.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String cutPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    // The cropped copy, set once the crop engine has handed it back.
    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
