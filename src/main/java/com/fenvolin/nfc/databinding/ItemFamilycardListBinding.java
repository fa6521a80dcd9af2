/*
 * Wraps the item_familycard_list layout, exposing an ImageView, three TextViews and the root
 * LinearLayout as final fields. The inflate overloads create the views and delegate to bind. bind
 * resolves the four children by id in a fixed order and only then builds the instance, so a
 * returned binding always has every field set. A child that cannot be found ends bind with a
 * NullPointerException carrying that id's resource name.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

public final class ItemFamilycardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardDelete;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView cardRecord;

  private ItemFamilycardListBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardDelete,
      @NonNull TextView cardName, @NonNull TextView cardNo, @NonNull TextView cardRecord) {
    this.rootView = rootView;
    this.cardDelete = cardDelete;
    this.cardName = cardName;
    this.cardNo = cardNo;
    this.cardRecord = cardRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilycardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilycardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; addView below does it when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_familycard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilycardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.card_delete;
      ImageView cardDelete = rootView.findViewById(id);
      if (cardDelete == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_no;
      TextView cardNo = rootView.findViewById(id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.card_record;
      TextView cardRecord = rootView.findViewById(id);
      if (cardRecord == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemFamilycardListBinding((LinearLayout) rootView, cardDelete, cardName, cardNo,
          cardRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
