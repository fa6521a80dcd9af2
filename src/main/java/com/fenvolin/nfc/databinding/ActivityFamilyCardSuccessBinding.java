/*
 * Wraps the family card success layout, a LinearLayout root with one Button found as btn_return.
 * inflate builds the tree and calls bind, which throws if that button is absent, so btnReturn is
 * never null on an instance.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

public final class ActivityFamilyCardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReturn;

  private ActivityFamilyCardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReturn) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent to get layout parameters but not attached; addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.activity_family_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCardSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With a single lookup, the break can only leave btn_return to be named in the exception
    // below.
    missingId: {
      id = R.id.btn_return;
      Button btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityFamilyCardSuccessBinding((LinearLayout) rootView, btnReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
