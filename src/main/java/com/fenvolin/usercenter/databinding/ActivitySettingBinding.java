/*
 * View-binding holder for activity_setting: a LinearLayout root plus five LinearLayouts and seven
 * TextViews, all required. bind looks each up by ID in a fixed order inside a labeled block,
 * breaking out on the first null so the shared id variable still names the failed lookup, and only
 * then constructs the holder. The inflate overloads load the layout and delegate to bind, so
 * inflated and pre-existing views get the same validation.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are final and set once; none can be null, since bind refuses to construct
   * with a missing view.
   */
  @NonNull
  public final LinearLayout llBusRemind;

  @NonNull
  public final LinearLayout llLocationState;

  @NonNull
  public final LinearLayout llPushState;

  @NonNull
  public final LinearLayout llRefreshFrquency;

  @NonNull
  public final LinearLayout llRemindRing;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBusRemind;

  @NonNull
  public final TextView tvLocationState;

  @NonNull
  public final TextView tvPushState;

  @NonNull
  public final TextView tvRefreshFrquency;

  @NonNull
  public final TextView tvRemindRing;

  @NonNull
  public final TextView tvUnregister;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBusRemind, @NonNull LinearLayout llLocationState,
      @NonNull LinearLayout llPushState, @NonNull LinearLayout llRefreshFrquency,
      @NonNull LinearLayout llRemindRing, @NonNull TextView tvAction,
      @NonNull TextView tvBusRemind, @NonNull TextView tvLocationState,
      @NonNull TextView tvPushState, @NonNull TextView tvRefreshFrquency,
      @NonNull TextView tvRemindRing, @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.llBusRemind = llBusRemind;
    this.llLocationState = llLocationState;
    this.llPushState = llPushState;
    this.llRefreshFrquency = llRefreshFrquency;
    this.llRemindRing = llRemindRing;
    this.tvAction = tvAction;
    this.tvBusRemind = tvBusRemind;
    this.tvLocationState = tvLocationState;
    this.tvPushState = tvPushState;
    this.tvRefreshFrquency = tvRefreshFrquency;
    this.tvRemindRing = tvRemindRing;
    this.tvUnregister = tvUnregister;
  }

  /**
   * Returns the root that bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here prevents double-adding: the root is attached below only when attachToParent is
    // true, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block skips construction and falls through to the exception.
    missingId: {
      // First check; each step sets id before its lookup so a failure reports exactly that ID.
      id = R.id.ll_bus_remind;
      LinearLayout llBusRemind = rootView.findViewById(id);
      if (llBusRemind == null) {
        break missingId;
      }

      id = R.id.ll_location_state;
      LinearLayout llLocationState = rootView.findViewById(id);
      if (llLocationState == null) {
        break missingId;
      }

      id = R.id.ll_push_state;
      LinearLayout llPushState = rootView.findViewById(id);
      if (llPushState == null) {
        break missingId;
      }

      id = R.id.ll_refresh_frquency;
      LinearLayout llRefreshFrquency = rootView.findViewById(id);
      if (llRefreshFrquency == null) {
        break missingId;
      }

      id = R.id.ll_remind_ring;
      LinearLayout llRemindRing = rootView.findViewById(id);
      if (llRemindRing == null) {
        break missingId;
      }

      // A view found under tv_action that is not a TextView throws ClassCastException on
      // assignment instead of the missing-view error.
      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_bus_remind;
      TextView tvBusRemind = rootView.findViewById(id);
      if (tvBusRemind == null) {
        break missingId;
      }

      id = R.id.tv_location_state;
      TextView tvLocationState = rootView.findViewById(id);
      if (tvLocationState == null) {
        break missingId;
      }

      id = R.id.tv_push_state;
      TextView tvPushState = rootView.findViewById(id);
      if (tvPushState == null) {
        break missingId;
      }

      id = R.id.tv_refresh_frquency;
      TextView tvRefreshFrquency = rootView.findViewById(id);
      if (tvRefreshFrquency == null) {
        break missingId;
      }

      id = R.id.tv_remind_ring;
      TextView tvRemindRing = rootView.findViewById(id);
      if (tvRemindRing == null) {
        break missingId;
      }

      // Final lookup; for example, if both ll_push_state and tv_unregister were missing, the
      // earlier ll_push_state is the one reported.
      id = R.id.tv_unregister;
      TextView tvUnregister = rootView.findViewById(id);
      if (tvUnregister == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the root cast needs activity_setting's top
      // view to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, llBusRemind, llLocationState,
          llPushState, llRefreshFrquency, llRemindRing, tvAction, tvBusRemind, tvLocationState,
          tvPushState, tvRefreshFrquency, tvRemindRing, tvUnregister);
    }
    // getResourceName yields a package:id/name string, giving a message such as one ending in
    // id/tv_unregister.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
