/*
 * View-binding holder for the activity_about layout: bind looks up five LinearLayouts and one
 * TextView by ID under the given root and, only if every one is found, wraps them with the root
 * ScrollView. The inflate overloads load the layout and hand its root to bind, so both paths apply
 * the same checks.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is non-null once built, because bind throws before calling the
   * constructor if any lookup fails.
   */
  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llPrivateProtocol;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llPrivateProtocol, @NonNull LinearLayout llUpdate,
      @NonNull LinearLayout llUserProtocol, @NonNull LinearLayout llVersion,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llContact = llContact;
    this.llPrivateProtocol = llPrivateProtocol;
    this.llUpdate = llUpdate;
    this.llUserProtocol = llUserProtocol;
    this.llVersion = llVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only lends layout parameters; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block via break skips the return and reaches the throw with id still
    // set to the failed lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both ll_update and
      // tv_version were absent the message would name only ll_update.
      id = R.id.ll_contact;
      LinearLayout llContact = rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_private_protocol;
      LinearLayout llPrivateProtocol = rootView.findViewById(id);
      if (llPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_user_protocol;
      LinearLayout llUserProtocol = rootView.findViewById(id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new ActivityAboutBinding((ScrollView) rootView, llContact, llPrivateProtocol,
          llUpdate, llUserProtocol, llVersion, tvVersion);
    }
    // getResourceName gives the full name, in the form package:id/ll_contact, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
