/*
 * Ties the activity_nfc_year_inspection layout to its LinearLayout root and one ScrollView.
 * inflate builds the tree and hands it to bind, which returns a binding only if a view with ID
 * sv_content exists and otherwise throws with that ID's name.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

/**
 * Holds the views of activity_nfc_year_inspection.
 */
public final class ActivityNfcYearInspectionBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView svContent;

  private ActivityNfcYearInspectionBinding(@NonNull LinearLayout rootView, @NonNull ScrollView svContent) {
    this.rootView = rootView;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcYearInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcYearInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfc_year_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcYearInspectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The only lookup, so a failure here is always for sv_content.
      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      // sv_content was found; a root that is not a LinearLayout fails this cast with a
      // ClassCastException.
      return new ActivityNfcYearInspectionBinding((LinearLayout) rootView, svContent);
    }
    // Converts the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
