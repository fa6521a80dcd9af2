/*
 * Binds twenty-four child views of the fragment_home layout to typed public fields of a binding
 * rooted in a ConstraintLayout. The views include the banner, the grid and news lists, the notice
 * and weather flippers and the empty-state panel. Both inflate overloads inflate the layout
 * without attaching it, may add it to the parent, and hand the root to bind. bind looks up each ID
 * in a fixed sequence inside a labelled block and constructs the binding only when every lookup
 * succeeds. The first failure leaves the block and becomes a NullPointerException naming that ID.
 * Every field is final, so a binding never changes which views it refers to.
 */
package com.fenvolin.shijiazhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.shijiazhuang.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private; it is the same object bind received, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView banner2;

  /**
   * A nested ConstraintLayout, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final FrameLayout frTopBar;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final ImageView ivNoticeLogo;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final RelativeLayout llNineBtn;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llRvHomeGridView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHomeGridView;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSettingNetwork;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewFlipper vflWeather;

  @NonNull
  public final ViewFlipper vfNotice;

  /**
   * Private, so instances come only from bind, and every argument is a view that was found.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView banner2, @NonNull ConstraintLayout clEmpty,
      @NonNull FrameLayout frTopBar, @NonNull ImageView ivEmpty, @NonNull ImageView ivMore,
      @NonNull ImageView ivNoticeClose, @NonNull ImageView ivNoticeLogo,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llNews,
      @NonNull RelativeLayout llNineBtn, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llRvHomeGridView, @NonNull LinearLayout llSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvHomeGridView,
      @NonNull RecyclerView rvNews, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvRefresh,
      @NonNull TextView tvSettingNetwork, @NonNull View vDivider, @NonNull ViewFlipper vflWeather,
      @NonNull ViewFlipper vfNotice) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner2 = banner2;
    this.clEmpty = clEmpty;
    this.frTopBar = frTopBar;
    this.ivEmpty = ivEmpty;
    this.ivMore = ivMore;
    this.ivNoticeClose = ivNoticeClose;
    this.ivNoticeLogo = ivNoticeLogo;
    this.llMore = llMore;
    this.llNews = llNews;
    this.llNineBtn = llNineBtn;
    this.llNotice = llNotice;
    this.llRvHomeGridView = llRvHomeGridView;
    this.llSearch = llSearch;
    this.refreshLayout = refreshLayout;
    this.rvHomeGridView = rvHomeGridView;
    this.rvNews = rvNews;
    this.scrollView = scrollView;
    this.tvEmptyTips = tvEmptyTips;
    this.tvRefresh = tvRefresh;
    this.tvSettingNetwork = tvSettingNetwork;
    this.vDivider = vDivider;
    this.vflWeather = vflWeather;
    this.vfNotice = vfNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets the parent supply layout params without attaching. Attaching happens only below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the view that
    // failed. Lookups run top to bottom, so only the first missing view is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner2;
      // Typed as RecyclerView, unlike banner above. The lookup result is cast to RecyclerView, so
      // a view of another type under this ID throws ClassCastException.
      RecyclerView banner2 = rootView.findViewById(id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.fr_top_bar;
      FrameLayout frTopBar = rootView.findViewById(id);
      if (frTopBar == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_notice_close;
      ImageView ivNoticeClose = rootView.findViewById(id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.iv_notice_logo;
      ImageView ivNoticeLogo = rootView.findViewById(id);
      if (ivNoticeLogo == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout llNews = rootView.findViewById(id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_nine_btn;
      // Typed as RelativeLayout, although the other views with the ll prefix are LinearLayout. If
      // the layout holds a different type under this ID, the assignment throws ClassCastException.
      RelativeLayout llNineBtn = rootView.findViewById(id);
      if (llNineBtn == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_rv_home_gridView;
      LinearLayout llRvHomeGridView = rootView.findViewById(id);
      if (llRvHomeGridView == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_home_gridView;
      RecyclerView rvHomeGridView = rootView.findViewById(id);
      if (rvHomeGridView == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_setting_network;
      TextView tvSettingNetwork = rootView.findViewById(id);
      if (tvSettingNetwork == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // vf_notice is looked up before vfl_weather, the reverse of their constructor order. If both
      // are missing, the exception names vf_notice.
      id = R.id.vf_notice;
      ViewFlipper vfNotice = rootView.findViewById(id);
      if (vfNotice == null) {
        break missingId;
      }

      id = R.id.vfl_weather;
      ViewFlipper vflWeather = rootView.findViewById(id);
      if (vflWeather == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with vflWeather before vfNotice,
      // not the lookup order above. Both are ViewFlipper, so swapping them would still compile and
      // would cross the two fields.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, banner2, clEmpty,
          frTopBar, ivEmpty, ivMore, ivNoticeClose, ivNoticeLogo, llMore, llNews, llNineBtn,
          llNotice, llRvHomeGridView, llSearch, refreshLayout, rvHomeGridView, rvNews, scrollView,
          tvEmptyTips, tvRefresh, tvSettingNetwork, vDivider, vflWeather, vfNotice);
    }
    // Converts the numeric ID of the failed lookup into its resource name, so the message shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
