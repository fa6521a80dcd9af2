// Stand-in for PictureSelector's CropFileEngine (com.luck.picture.lib.engine): the app's crop step,
// started for the picked picture with the fragment whose onActivityResult gets the crop result.
package com.luck.picture.lib.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface CropFileEngine {
    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
