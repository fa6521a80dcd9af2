/*
 * View binding for activity_ad_info: inflate builds the view tree, and bind looks up four child
 * views by id, failing at once if any is absent. The result holds them in final public fields,
 * with the root available from getRoot(). Nothing is reassigned after construction, so one binding
 * stays valid for as long as its view tree.
 */
package com.fenvolin.shijiazhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.shijiazhuang.R;

/**
 * Binds activity_ad_info: a FrameLayout root with the ad image and the skip countdown.
 */
public final class ActivityAdInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvCountDown;

  private ActivityAdInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAd,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llCountDown, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.llAd = llAd;
    this.llCountDown = llCountDown;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then attaches
    // by hand; attachToParent true with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.activity_ad_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block breaks out on the first missing view, leaving id set to that view's id; a
    // layout without tv_count_down, for instance, fails naming tv_count_down.
    missingId: {
      id = R.id.iv_ad;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = rootView.findViewById(id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityAdInfoBinding((FrameLayout) rootView, ivAd, llAd, llCountDown, tvCountDown);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
