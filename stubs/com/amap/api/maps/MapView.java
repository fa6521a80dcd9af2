// Stands in for the AMap SDK class com.amap.api.maps.MapView: the AMap map SDK is a renderer that no
// registry serves, so this view draws nothing; it holds one AMap and reports it loaded after onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = map::loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        handler.post(loaded);
    }

    // Nothing is drawn, so there is nothing to resume, pause or save.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        handler.removeCallbacks(loaded);
    }
}
