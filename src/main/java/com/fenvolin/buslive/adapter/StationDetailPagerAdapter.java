/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each view is added to the container
 * at full size when its page is instantiated and removed when the page is destroyed. The view
 * itself is the page's key, and during a data set change every page is reported as gone, so the
 * pager rebuilds all of them from the list.
 */
package com.fenvolin.buslive.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class StationDetailPagerAdapter extends PagerAdapter {

    private boolean isNotify;

    private List<View> mPagerViews;

    public StationDetailPagerAdapter(List<View> pagerViews) {
        mPagerViews = pagerViews;
    }

    @Override
    public int getCount() {
        return mPagerViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mPagerViews.get(position);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated while a data set change is being dispatched
        if (isNotify) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The flag is true only around the superclass call. getItemPosition therefore answers
        // POSITION_NONE just for the refresh that call triggers, and gives the default answer at
        // every other time.
        isNotify = true;
        super.notifyDataSetChanged();
        isNotify = false;
    }
}
