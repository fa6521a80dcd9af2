// Stands in for the AMap search SDK class com.amap.api.services.route.TaxiItem (no registry serves the AMap
// SDK): a taxi ride within a way, from where it is taken to where it is left.
package com.amap.api.services.route;

public class TaxiItem {

    private final String mSname;
    private final String mTname;
    private final float duration;

    TaxiItem(String mSname, String mTname, float duration) {
        this.mSname = mSname;
        this.mTname = mTname;
        this.duration = duration;
    }

    public String getmSname() {
        return mSname;
    }

    public String getmTname() {
        return mTname;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }
}
