// Stand-in for PictureSelector's OnResultCallbackListener (com.luck.picture.lib.interfaces): how
// the picked pictures, or a cancel, come back to the caller.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
