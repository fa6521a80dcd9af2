/*
 * Gives typed access to the NFC home layout, a LinearLayout root holding four LinearLayouts found
 * as family_card, nfc_detail, year and year_card. inflate builds the tree and hands its root to
 * bind. bind looks the four up in that order and throws on the first one absent, so every public
 * field is non-null on a constructed instance.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

public final class ActivityNfcHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout familyCard;

  @NonNull
  public final LinearLayout nfcDetail;

  @NonNull
  public final LinearLayout year;

  @NonNull
  public final LinearLayout yearCard;

  private ActivityNfcHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout familyCard,
      @NonNull LinearLayout nfcDetail, @NonNull LinearLayout year,
      @NonNull LinearLayout yearCard) {
    this.rootView = rootView;
    this.familyCard = familyCard;
    this.nfcDetail = nfcDetail;
    this.year = year;
    this.yearCard = yearCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The optional addView below does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_nfc_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if year is absent, the break leaves id at R.id.year and year_card is never
    // looked up.
    missingId: {
      id = R.id.family_card;
      LinearLayout familyCard = rootView.findViewById(id);
      if (familyCard == null) {
        break missingId;
      }

      id = R.id.nfc_detail;
      LinearLayout nfcDetail = rootView.findViewById(id);
      if (nfcDetail == null) {
        break missingId;
      }

      id = R.id.year;
      LinearLayout year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_card;
      LinearLayout yearCard = rootView.findViewById(id);
      if (yearCard == null) {
        break missingId;
      }

      return new ActivityNfcHomeBinding((LinearLayout) rootView, familyCard, nfcDetail, year,
          yearCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
