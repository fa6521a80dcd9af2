/*
 * Wraps the activity_unsubscribe layout, whose LinearLayout root must contain a Button with ID
 * return_home. inflate builds the tree, and bind looks that button up, then either returns a
 * binding or throws if the button is missing.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class ActivityUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button returnHome;

  private ActivityUnsubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull Button returnHome) {
    this.rootView = rootView;
    this.returnHome = returnHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the root's layout params here. Attaching happens in the next step, so
    // the root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.return_home;
      Button returnHome = (Button) rootView.findViewById(id);
      if (returnHome == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the view passed in is not a LinearLayout.
      return new ActivityUnsubscribeBinding((LinearLayout) rootView, returnHome);
    }
    // Reached only after the break, when id still holds R.id.return_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
