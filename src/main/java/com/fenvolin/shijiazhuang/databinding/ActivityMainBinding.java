/*
 * View binding for activity_main: bind looks up the tab bar and the ViewPager2 by id and wraps
 * them with the LinearLayout root, and inflate creates the layout first. The lookups run tab_bar
 * first, so if both views are missing the error names tab_bar.
 */
package com.fenvolin.shijiazhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.common.widget.TabBarView;
import com.fenvolin.shijiazhuang.R;

/**
 * Binds activity_main: a vertical LinearLayout root with the tab pages above the tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabBarView tabBar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabBarView tabBar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView follows inflation; parent is passed to inflate
    // either way, so it can resolve the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_bar;
      TabBarView tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, tabBar, viewpager);
    }
    // id holds whichever lookup failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
