/*
 * Turns startActivityForResult into callbacks. startActivityForResult(Intent, callback) picks an
 * unused random request code, stores the callback under it and launches the activity.
 * onActivityResult looks the code up, invokes its callback, then forgets it. The fragment is
 * retained across configuration changes, so pending callbacks outlive a rotation.
 */
package com.fenvolin.common.core;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

public class ResultHelperFragment extends Fragment {
    public static final String TAG = "ResultHelperFragment";

    private SparseArray<ActivityResultCallBack> mActivityCallBacks = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保证在屏幕旋转时，Fragment不会被重新初始化
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallBack callBack = mActivityCallBacks.get(requestCode);
        if (callBack != null) {
            callBack.onActivityResult(resultCode, data);
        }
        //清除请求回调
        mActivityCallBacks.remove(requestCode);
    }

    public final void startActivityForResult(Intent intent, ActivityResultCallBack callBack) {
        int requestCode = generateRequestCode();
        mActivityCallBacks.put(requestCode, callBack);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 生成随机请求code
     */
    private int generateRequestCode() {
        // Codes fall in 1..60000; a collision with a pending code makes the method retry
        // recursively until a free code is found.
        int requestCode = new Random().nextInt(60000) + 1;
        //避免requestCode重复
        if (mActivityCallBacks.indexOfKey(requestCode) >= 0) {
            requestCode = generateRequestCode();
        }
        return requestCode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivityCallBacks != null) {
            mActivityCallBacks.clear();
            mActivityCallBacks = null;
        }
    }
}
