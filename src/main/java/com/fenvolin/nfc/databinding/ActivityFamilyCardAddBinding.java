/*
 * Holds typed references to the views of the family card add layout. The constructor is private,
 * so callers get instances only through inflate or bind, and inflate builds the view tree and
 * hands its root to bind. bind looks up nine child views by ID and throws if any is absent, so
 * every public field is non-null once an instance exists. getRoot returns the LinearLayout that
 * bind received.
 */
package com.fenvolin.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.nfc.R;

public final class ActivityFamilyCardAddBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so a root of any other type makes bind fail
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText edtCardName;

  @NonNull
  public final EditText edtCardNo;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvIdcard;

  @NonNull
  public final TextView tvName;

  private ActivityFamilyCardAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSearch, @NonNull EditText edtCardName, @NonNull EditText edtCardNo,
      @NonNull LinearLayout lin1, @NonNull LinearLayout lin2, @NonNull TextView tvCardNo,
      @NonNull TextView tvIdcard, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSearch = btnSearch;
    this.edtCardName = edtCardName;
    this.edtCardNo = edtCardNo;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.tvCardNo = tvCardNo;
    this.tvIdcard = tvIdcard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes produce no layout parameters, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater derive layout parameters for the root. false defers
    // attaching so that addView below does it, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_family_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCardAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before the check, so when a break leaves this block id names
    // the view that was missing. Reaching the return means all nine were found.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edt_card_name;
      EditText edtCardName = rootView.findViewById(id);
      if (edtCardName == null) {
        break missingId;
      }

      id = R.id.edt_card_no;
      EditText edtCardNo = rootView.findViewById(id);
      if (edtCardNo == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_idcard;
      TextView tvIdcard = rootView.findViewById(id);
      if (tvIdcard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityFamilyCardAddBinding((LinearLayout) rootView, btnAdd, btnSearch,
          edtCardName, edtCardNo, lin1, lin2, tvCardNo, tvIdcard, tvName);
    }
    // Turns the numeric ID into its full resource name, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
